/*
 * Connects an order detail fragment's fields to the views of its layout and routes three clickable
 * views to its onViewClicked. The constructor looks up every view by id inside source and assigns
 * it to the matching field on target. For callPhone, callPhoneShop and okID1 it also keeps the raw
 * view and attaches a click listener. unbind reverses this: it nulls every field, detaches the
 * three listeners and marks the binding as cleared, so it may run only once.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.view.View;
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Each instance belongs to one target and one inflated view tree.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null then marks the bindings as cleared.
   */
  private OrderDetailFragment target;

  /**
   * The three clickable views are held here, apart from the target's fields, so unbind can still
   * reach them after those fields are nulled.
   */
  private View viewCallPhone;

  private View viewCallPhoneShop;

  private View viewOkID1;

  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // Reused for each of the three views that need both a field and a click listener.
    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // Looked up as a plain View first because the same reference is needed for the cast field, the
    // stored copy and the listener.
    view = Utils.findRequiredView(source, R.id.callPhone, "field 'callPhone' and method 'onViewClicked'");
    target.callPhone = Utils.castView(view, R.id.callPhone, "field 'callPhone'", LinearLayout.class);
    viewCallPhone = view;
    // Debounced so a rapid repeat click is dropped before it reaches the target; all three
    // listeners call the same onViewClicked, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.huoDongView = Utils.findRequiredViewAsType(source, R.id.huoDongView, "field 'huoDongView'", RelativeLayout.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    // Same pattern as callPhone: field, stored view and debounced click forwarding.
    view = Utils.findRequiredView(source, R.id.callPhoneShop, "field 'callPhoneShop' and method 'onViewClicked'");
    target.callPhoneShop = Utils.castView(view, R.id.callPhoneShop, "field 'callPhoneShop'", TextView.class);
    viewCallPhoneShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    target.songDaView = Utils.findRequiredViewAsType(source, R.id.songDaView, "field 'songDaView'", RelativeLayout.class);
    target.materialRatingBar = Utils.findRequiredViewAsType(source, R.id.materialRatingBar, "field 'materialRatingBar'", MaterialRatingBar.class);
    target.tv17 = Utils.findRequiredViewAsType(source, R.id.tv17, "field 'tv17'", TextView.class);
    target.tv18 = Utils.findRequiredViewAsType(source, R.id.tv18, "field 'tv18'", TextView.class);
    target.peiSongView = Utils.findRequiredViewAsType(source, R.id.peiSongView, "field 'peiSongView'", LinearLayout.class);
    // Same pattern again for okID1.
    view = Utils.findRequiredView(source, R.id.okID1, "field 'okID1' and method 'onViewClicked'");
    target.okID1 = Utils.castView(view, R.id.okID1, "field 'okID1'", TextView.class);
    viewOkID1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xianView1 = Utils.findRequiredViewAsType(source, R.id.xianView1, "field 'xianView1'", RelativeLayout.class);
    target.yiPingJia = Utils.findRequiredViewAsType(source, R.id.yiPingJia, "field 'yiPingJia'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", LinearLayout.class);
  }

  /**
   * Must be called once, on the main thread, when the target's views go away; subclasses
   * overriding it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even if a later step fails.
    this.target = null;

    target.tvState = null;
    target.tv1 = null;
    target.tv2 = null;
    target.callPhone = null;
    target.tv3 = null;
    target.recyclerView = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.huoDongView = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.callPhoneShop = null;
    target.tv15 = null;
    target.tv16 = null;
    target.songDaView = null;
    target.materialRatingBar = null;
    target.tv17 = null;
    target.tv18 = null;
    target.peiSongView = null;
    target.okID1 = null;
    target.xianView1 = null;
    target.yiPingJia = null;
    target.tvNumber = null;
    target.setting = null;

    // Each listener holds the target captured by the constructor, so detaching them drops that
    // reference from the views.
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewCallPhoneShop.setOnClickListener(null);
    viewCallPhoneShop = null;
    viewOkID1.setOnClickListener(null);
    viewOkID1 = null;
  }
}
