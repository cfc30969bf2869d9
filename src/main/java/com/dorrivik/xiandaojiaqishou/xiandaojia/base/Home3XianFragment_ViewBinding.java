/*
 * Binds Home3XianFragment's views in one pass over source. Eight views get debouncing listeners
 * that forward to target.onViewClicked: imageTemp, tvButton1, relView1 to relView5 and llView0.
 * Eight others, tvTemp through tvOpen, are only stored. The types differ from view to view:
 * relView1, relView3, relView4 and relView5 are RelativeLayout, relView2 and llView0 are
 * LinearLayout, and circleImageView1 is a CircleImageView. unbind nulls all sixteen fragment
 * fields and then the eight listeners, and can run only once.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Home3XianFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private Home3XianFragment target;

  /**
   * These eight fields keep the clickable views for unbind; they are declared in binding order,
   * which differs from the relView numbering.
   */
  private View view7f0b0189;

  private View view7f0b018d;

  private View view7f0b0192;

  private View view7f0b0194;

  private View view7f0b0193;

  private View view7f0b0191;

  private View view7f0b018e;

  private View view7f0b0185;

  @UiThread
  public Home3XianFragment_ViewBinding(final Home3XianFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageTemp, "field 'imageTemp' and method 'onViewClicked'");
    target.imageTemp = Utils.castView(view, R.id.imageTemp, "field 'imageTemp'", ImageView.class);
    view7f0b0189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTemp through tvOpen are plain bindings; clicks on them are not forwarded.
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.imageOpen = Utils.findRequiredViewAsType(source, R.id.imageOpen, "field 'imageOpen'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onViewClicked'");
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    view7f0b018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relView3, relView4 and relView5 are bound before relView1 and relView2. Each lookup is
    // independent, so this order does not change behaviour, but unbind clears them in the same
    // order.
    view = Utils.findRequiredView(source, R.id.relView3, "field 'relView3' and method 'onViewClicked'");
    target.relView3 = Utils.castView(view, R.id.relView3, "field 'relView3'", RelativeLayout.class);
    view7f0b0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView4, "field 'relView4' and method 'onViewClicked'");
    target.relView4 = Utils.castView(view, R.id.relView4, "field 'relView4'", RelativeLayout.class);
    view7f0b0194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView5, "field 'relView5' and method 'onViewClicked'");
    target.relView5 = Utils.castView(view, R.id.relView5, "field 'relView5'", RelativeLayout.class);
    view7f0b0193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onViewClicked'");
    target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    view7f0b0191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView2, "field 'relView2' and method 'onViewClicked'");
    // relView2 is cast to LinearLayout, unlike the other relView fields, so the layout must
    // declare it as one.
    target.relView2 = Utils.castView(view, R.id.relView2, "field 'relView2'", LinearLayout.class);
    view7f0b018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llView0 is the last clickable view; all eight share the single onViewClicked entry point,
    // which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.llView0, "field 'llView0' and method 'onViewClicked'");
    target.llView0 = Utils.castView(view, R.id.llView0, "field 'llView0'", LinearLayout.class);
    view7f0b0185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Home3XianFragment target = this.target;
    // A repeated unbind throws instead of touching the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTemp = null;
    target.tvTemp = null;
    target.tvState = null;
    target.circleImageView1 = null;
    target.tvName = null;
    target.userPhone = null;
    target.tvNumber = null;
    target.imageOpen = null;
    target.tvOpen = null;
    target.tvButton1 = null;
    target.relView3 = null;
    target.relView4 = null;
    target.relView5 = null;
    target.relView1 = null;
    target.relView2 = null;
    target.llView0 = null;

    // Listeners are detached after the fragment fields are nulled; this works because the private
    // view fields still hold the views.
    view7f0b0189.setOnClickListener(null);
    view7f0b0189 = null;
    view7f0b018d.setOnClickListener(null);
    view7f0b018d = null;
    view7f0b0192.setOnClickListener(null);
    view7f0b0192 = null;
    view7f0b0194.setOnClickListener(null);
    view7f0b0194 = null;
    view7f0b0193.setOnClickListener(null);
    view7f0b0193 = null;
    view7f0b0191.setOnClickListener(null);
    view7f0b0191 = null;
    view7f0b018e.setOnClickListener(null);
    view7f0b018e = null;
    view7f0b0185.setOnClickListener(null);
    view7f0b0185 = null;
  }
}
