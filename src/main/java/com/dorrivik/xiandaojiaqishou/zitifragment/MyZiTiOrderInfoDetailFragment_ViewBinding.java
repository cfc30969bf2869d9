/*
 * Connects a MyZiTiOrderInfoDetailFragment to an inflated view hierarchy. The constructor looks up
 * each required view by id and stores it in a field of the fragment. It also gives ten of those
 * views a debounced click listener that forwards to the fragment's onClick. It keeps its own
 * references to the fragment and to the ten clicked views, because unbind needs them to null every
 * field and detach every listener. Build it on the UI thread once the layout exists, and call
 * unbind exactly once, because a second call throws.
 */
package com.dorrivik.xiandaojiaqishou.zitifragment;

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

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object releases the bindings through
 * unbind().
 */
public class MyZiTiOrderInfoDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind. A null value is how unbind detects
   * that the bindings were already released.
   */
  private MyZiTiOrderInfoDetailFragment target;

  /**
   * Each view field in this class holds one view that received a click listener. unbind can
   * therefore still remove the listener after the fragment's own field for that view has been
   * nulled.
   */
  private View view7f0b0235;

  private View view7f0b0237;

  private View view7f0b025a;

  private View view7f0b025b;

  private View view7f0b025c;

  private View view7f0b025d;

  private View view7f0b025e;

  private View view7f0b02fb;

  private View view7f0b02f2;

  private View view7f0b02f6;

  /**
   * source must be the root that contains every id below. A missing id, or a view of the wrong
   * type, throws IllegalStateException partway through. The fields assigned before that point stay
   * set on the fragment.
   */
  @UiThread
  public MyZiTiOrderInfoDetailFragment_ViewBinding(final MyZiTiOrderInfoDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the exception message when the view is missing or mistyped;
    // it plays no part in the lookup.
    target.imageShopLogo = Utils.findRequiredViewAsType(source, R.id.imageShopLogo, "field 'imageShopLogo'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    // allButtonView is bound as a RelativeLayout, so the view with this id in the layout must be
    // one or a subclass, or the cast fails.
    target.allButtonView = Utils.findRequiredViewAsType(source, R.id.allButtonView, "field 'allButtonView'", RelativeLayout.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    // The three xinXiView containers are bound as LinearLayout; like every field here, they are
    // required and cannot be absent from the layout.
    target.xinXiView1 = Utils.findRequiredViewAsType(source, R.id.xinXiView1, "field 'xinXiView1'", LinearLayout.class);
    target.xinXiView2 = Utils.findRequiredViewAsType(source, R.id.xinXiView2, "field 'xinXiView2'", LinearLayout.class);
    target.xinXiView3 = Utils.findRequiredViewAsType(source, R.id.xinXiView3, "field 'xinXiView3'", LinearLayout.class);
    // Only the RecyclerView reference is stored here; its adapter and layout manager are set
    // somewhere else.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Clickable views are fetched untyped first, so the same View object can both get the listener
    // and be kept for unbind. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onClick'");
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    // Kept here because unbind nulls target.tvButton1 before it detaches the listeners.
    view7f0b0235 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after
    // the first. Its enabled flag is shared by all such listeners, so a tap on another button in
    // the same moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners forward to the same onClick with the clicked view. That method
        // therefore has to tell the buttons apart by the view it receives.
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
    view = Utils.findRequiredView(source, R.id.tvButton6, "field 'tvButton6' and method 'onClick'");
    target.tvButton6 = Utils.castView(view, R.id.tvButton6, "field 'tvButton6'", TextView.class);
    view7f0b025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton7, "field 'tvButton7' and method 'onClick'");
    target.tvButton7 = Utils.castView(view, R.id.tvButton7, "field 'tvButton7'", TextView.class);
    view7f0b025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCall follows the same pattern as the buttons: it is bound, kept for unbind, and forwarded
    // to onClick.
    view = Utils.findRequiredView(source, R.id.tvCall, "field 'tvCall' and method 'onClick'");
    target.tvCall = Utils.castView(view, R.id.tvCall, "field 'tvCall'", TextView.class);
    view7f0b02fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvKuaiDi and fuKuanView sit between clickable views but get no listener, so unbind only
    // nulls their fields.
    target.tvKuaiDi = Utils.findRequiredViewAsType(source, R.id.tvKuaiDi, "field 'tvKuaiDi'", TextView.class);
    target.fuKuanView = Utils.findRequiredViewAsType(source, R.id.fuKuanView, "field 'fuKuanView'", LinearLayout.class);
    // The two tvFuZhi views also go to onClick, so one handler serves them together with the
    // buttons and tvCall.
    view = Utils.findRequiredView(source, R.id.tvFuZhi, "field 'tvFuZhi' and method 'onClick'");
    target.tvFuZhi = Utils.castView(view, R.id.tvFuZhi, "field 'tvFuZhi'", TextView.class);
    view7f0b02f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFuZhi2, "field 'tvFuZhi2' and method 'onClick'");
    target.tvFuZhi2 = Utils.castView(view, R.id.tvFuZhi2, "field 'tvFuZhi2'", TextView.class);
    view7f0b02f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZiTiOrderInfoDetailFragment target = this.target;
    // A second call fails here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later line throws, a repeat call still reports
    // the bindings as cleared.
    this.target = null;

    // Nulling every bound field leaves the fragment with no references into a hierarchy it no
    // longer shows. Fragment code that uses these fields after unbind gets a NullPointerException.
    target.imageShopLogo = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv8 = null;
    target.allButtonView = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;
    target.tvRemarks = null;
    target.xinXiView1 = null;
    target.xinXiView2 = null;
    target.xinXiView3 = null;
    target.recyclerView = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.tvButton3 = null;
    target.tvButton4 = null;
    target.tvButton5 = null;
    target.tvButton6 = null;
    target.tvButton7 = null;
    target.tvCall = null;
    target.tvKuaiDi = null;
    target.fuKuanView = null;
    target.tvFuZhi = null;
    target.tvFuZhi2 = null;

    // The listeners need their own removal step. Each anonymous listener captured the
    // constructor's final target parameter, not this.target, so only detaching it drops that
    // reference to the fragment.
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
    view7f0b025d.setOnClickListener(null);
    view7f0b025d = null;
    view7f0b025e.setOnClickListener(null);
    view7f0b025e = null;
    view7f0b02fb.setOnClickListener(null);
    view7f0b02fb = null;
    view7f0b02f2.setOnClickListener(null);
    view7f0b02f2 = null;
    view7f0b02f6.setOnClickListener(null);
    view7f0b02f6 = null;
  }
}
