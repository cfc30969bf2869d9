/*
 * Binds the views of MyTxjlFra's layout to its fields and sends clicks on tvSearch, tvStateTime
 * and tvEndTime to target.onViewClicked. The constructor looks up each view in source. It also
 * keeps the three clickable views in this class's own fields, so that unbind can later null the
 * target's fields and detach those listeners. The constructor must finish before unbind is called,
 * and unbind can succeed once per instance.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTxjlFra_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null after that marks the bindings as cleared.
   */
  private MyTxjlFra target;

  /**
   * Kept only so unbind can remove the listener set on tvSearch; the next two fields do the same
   * for tvStateTime and tvEndTime.
   */
  private View view7f0b01fe;

  private View view7f0b01fc;

  private View view7f0b01fd;

  @UiThread
  public MyTxjlFra_ViewBinding(final MyTxjlFra target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, so a
    // layout change fails here at bind time rather than leaving a null field for later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noDataLinView = Utils.findRequiredViewAsType(source, R.id.noDataLinView, "field 'noDataLinView'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragmen_fragment, "field 'mFrameLayout'", FrameLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view7f0b01fe = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its pending re-enable
    // has run, so a fast double tap reaches onViewClicked once. All three views share one handler,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStateTime, "field 'tvStateTime' and method 'onViewClicked'");
    target.tvStateTime = Utils.castView(view, R.id.tvStateTime, "field 'tvStateTime'", TextView.class);
    view7f0b01fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view7f0b01fd = view;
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
    MyTxjlFra target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.noDataLinView = null;
    target.mFrameLayout = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvSearch = null;
    target.tvStateTime = null;
    target.tvEndTime = null;

    view7f0b01fe.setOnClickListener(null);
    view7f0b01fe = null;
    view7f0b01fc.setOnClickListener(null);
    view7f0b01fc = null;
    view7f0b01fd.setOnClickListener(null);
    view7f0b01fd = null;
  }
}
