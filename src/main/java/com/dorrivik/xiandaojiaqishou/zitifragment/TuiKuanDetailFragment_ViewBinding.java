/*
 * Connects a TuiKuanDetailFragment to an inflated view hierarchy. It stores each required view in
 * the fragment's fields and gives seven of them a debounced listener that forwards to the
 * fragment's single onClick. It also binds a CountdownView from the cn.iwgang countdownview
 * library. It keeps its own references to the fragment and the seven clicked views, so unbind can
 * null every field and detach every listener. It must be built on the UI thread, and unbind may
 * run only once.
 */
package com.dorrivik.xiandaojiaqishou.zitifragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import cn.iwgang.countdownview.CountdownView;

/**
 * Implements Butter Knife's Unbinder, so the holder of this object releases the bindings by
 * calling unbind().
 */
public class TuiKuanDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to refuse a
   * second call.
   */
  private TuiKuanDetailFragment target;

  /**
   * Each view field here keeps a view that got a click listener, so the listener can be removed
   * after the fragment's field has been nulled.
   */
  private View view7f0b02f2;

  private View view7f0b0392;

  private View view7f0b0235;

  private View view7f0b0237;

  private View view7f0b025a;

  private View view7f0b025b;

  private View view7f0b025c;

  /**
   * source must contain every id below. The first missing or mistyped view throws
   * IllegalStateException, and the fields assigned before it stay set on the fragment.
   */
  @UiThread
  public TuiKuanDetailFragment_ViewBinding(final TuiKuanDetailFragment target, View source) {
    this.target = target;

    View view;
    // The quoted field text appears only in the exception message for a failed lookup.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    // Clickable views are looked up as a plain View so the same object can be kept for unbind.
    // castView then checks the TextView type.
    view = Utils.findRequiredView(source, R.id.tvFuZhi, "field 'tvFuZhi' and method 'onClick'");
    target.tvFuZhi = Utils.castView(view, R.id.tvFuZhi, "field 'tvFuZhi'", TextView.class);
    view7f0b02f2 = view;
    // DebouncingOnClickListener drops clicks until the main thread has run after the first one.
    // Its flag is shared, so a quick second tap on any debounced view is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners reach the same onClick with the clicked view, so that method must
        // distinguish the buttons by the view it gets.
        target.onClick(p0);
      }
    });
    // tvButton0 is handled like tvButton1 to tvButton5; each one is kept in its own field so that
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tvButton0, "field 'tvButton0' and method 'onClick'");
    target.tvButton0 = Utils.castView(view, R.id.tvButton0, "field 'tvButton0'", TextView.class);
    view7f0b0392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onClick'");
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    view7f0b0235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton2, "field 'tvButton2' and method 'onClick'");
    target.tvButton2 = Utils.castView(view, R.id.tvButton2, "field 'tvButton2'", TextView.class);
    view7f0b0237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton3, "field 'tvButton3' and method 'onClick'");
    target.tvButton3 = Utils.castView(view, R.id.tvButton3, "field 'tvButton3'", TextView.class);
    view7f0b025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton4, "field 'tvButton4' and method 'onClick'");
    target.tvButton4 = Utils.castView(view, R.id.tvButton4, "field 'tvButton4'", TextView.class);
    view7f0b025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton5, "field 'tvButton5' and method 'onClick'");
    target.tvButton5 = Utils.castView(view, R.id.tvButton5, "field 'tvButton5'", TextView.class);
    view7f0b025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener, so unbind only nulls their fields.
    target.llViewBig = Utils.findRequiredViewAsType(source, R.id.llViewBig, "field 'llViewBig'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    target.llViewTuiTime = Utils.findRequiredViewAsType(source, R.id.llViewTuiTime, "field 'llViewTuiTime'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The countdownView field is bound as a CountdownView, so the layout must use that view class
    // under this id.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiKuanDetailFragment target = this.target;
    // A repeat call lands here, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields gets a NullPointerException rather than
    // a view from a released hierarchy.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tvFuZhi = null;
    target.tvButton0 = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.tvButton3 = null;
    target.tvButton4 = null;
    target.tvButton5 = null;
    target.llViewBig = null;
    target.topView = null;
    target.llViewTuiTime = null;
    target.recyclerView = null;
    target.countdownView = null;

    // Each anonymous listener captured the constructor's final target, not this.target, so
    // detaching the listeners is what drops their hold on the fragment.
    view7f0b02f2.setOnClickListener(null);
    view7f0b02f2 = null;
    view7f0b0392.setOnClickListener(null);
    view7f0b0392 = null;
    view7f0b0235.setOnClickListener(null);
    view7f0b0235 = null;
    view7f0b0237.setOnClickListener(null);
    view7f0b0237 = null;
    view7f0b025a.setOnClickListener(null);
    view7f0b025a = null;
    view7f0b025b.setOnClickListener(null);
    view7f0b025b = null;
    view7f0b025c.setOnClickListener(null);
    view7f0b025c = null;
  }
}
