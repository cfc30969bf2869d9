/*
 * Binds the views of TuanZhangOrderDetailInfoFragment's layout to its fields and routes clicks to
 * its onClick, following ButterKnife's Unbinder contract. The constructor looks up each required
 * view in source, casts it and stores it on the target. Six of those views also get a debouncing
 * click listener and are kept in private fields so unbind can detach them later. unbind clears the
 * target's view fields and those listeners, and may run only once per binding.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

public class TuanZhangOrderDetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that null to detect a second call.
   */
  private TuanZhangOrderDetailInfoFragment target;

  /**
   * This field and the five View fields below hold the clickable views (tvFuZhi, tiShi, tvButton1
   * to tvButton4, in that order). They are kept apart from the target's fields so unbind can still
   * remove the listeners after nulling those fields.
   */
  private View view7f0b0176;

  private View view7f0b02c5;

  private View view7f0b0254;

  private View view7f0b0256;

  private View view7f0b0277;

  private View view7f0b0278;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root. The required
   * lookups throw if an id is absent, so a layout change that drops any of these ids fails here
   * rather than later with a null field.
   */
  @UiThread
  public TuanZhangOrderDetailInfoFragment_ViewBinding(final TuanZhangOrderDetailInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
    // The description names both the field and the onClick method, so a lookup failure on a
    // clickable view points at both.
    view = Utils.findRequiredView(source, R.id.tvFuZhi, "field 'tvFuZhi' and method 'onClick'");
    target.tvFuZhi = Utils.castView(view, R.id.tvFuZhi, "field 'tvFuZhi'", TextView.class);
    view7f0b0176 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. All six
    // views share the target's single onClick, which receives the clicked view so it can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiShi, "field 'tiShi' and method 'onClick'");
    target.tiShi = Utils.castView(view, R.id.tiShi, "field 'tiShi'", TextView.class);
    view7f0b02c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only fields with no listener. Each id must resolve to a TextView, or the typed
    // lookup fails.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    // The three containers must be LinearLayouts in the layout for this typed lookup to succeed.
    target.xinXiView1 = Utils.findRequiredViewAsType(source, R.id.xinXiView1, "field 'xinXiView1'", LinearLayout.class);
    target.xinXiView2 = Utils.findRequiredViewAsType(source, R.id.xinXiView2, "field 'xinXiView2'", LinearLayout.class);
    target.xinXiView3 = Utils.findRequiredViewAsType(source, R.id.xinXiView3, "field 'xinXiView3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onClick'");
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    view7f0b0254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton2, "field 'tvButton2' and method 'onClick'");
    target.tvButton2 = Utils.castView(view, R.id.tvButton2, "field 'tvButton2'", TextView.class);
    view7f0b0256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton3, "field 'tvButton3' and method 'onClick'");
    target.tvButton3 = Utils.castView(view, R.id.tvButton3, "field 'tvButton3'", TextView.class);
    view7f0b0277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton4, "field 'tvButton4' and method 'onClick'");
    target.tvButton4 = Utils.castView(view, R.id.tvButton4, "field 'tvButton4'", TextView.class);
    view7f0b0278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two bindings are typed lookups without listeners.
    target.allButtonView = Utils.findRequiredViewAsType(source, R.id.allButtonView, "field 'allButtonView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and nulling it first makes a second unbind throw IllegalStateException
    // instead of touching stale views.
    TuanZhangOrderDetailInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to its destroyed view hierarchy. After this,
    // any fragment code that reads these fields sees null.
    target.imageLogo = null;
    target.tvFuZhi = null;
    target.tiShi = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tvDay = null;
    target.tvRemarks = null;
    target.xinXiView1 = null;
    target.xinXiView2 = null;
    target.xinXiView3 = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.tvButton3 = null;
    target.tvButton4 = null;
    target.allButtonView = null;
    target.recyclerView = null;

    // Listeners are removed through the stored views because the target's fields are already null.
    // Each anonymous listener captures target, so leaving them attached would keep the fragment
    // reachable from those views.
    view7f0b0176.setOnClickListener(null);
    view7f0b0176 = null;
    view7f0b02c5.setOnClickListener(null);
    view7f0b02c5 = null;
    view7f0b0254.setOnClickListener(null);
    view7f0b0254 = null;
    view7f0b0256.setOnClickListener(null);
    view7f0b0256 = null;
    view7f0b0277.setOnClickListener(null);
    view7f0b0277 = null;
    view7f0b0278.setOnClickListener(null);
    view7f0b0278 = null;
  }
}
