/*
 * Binds MessageFragment's five views by required lookup and type cast, installing no click
 * listeners: recyclerView, the noData image, noDataText, noDataLinView and smartRefreshLayout.
 * unbind nulls those five fields and can be called only once.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    // Each lookup throws if its id is missing from source or has another type, so the layout must
    // contain all five views.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    target.noDataLinView = Utils.findRequiredViewAsType(source, R.id.noDataLinView, "field 'noDataLinView'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners, nothing else needs to be detached.
    target.recyclerView = null;
    target.noData = null;
    target.noDataText = null;
    target.noDataLinView = null;
    target.smartRefreshLayout = null;
  }
}
