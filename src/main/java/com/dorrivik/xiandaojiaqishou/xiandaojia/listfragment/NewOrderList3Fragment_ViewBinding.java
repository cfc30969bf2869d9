/*
 * Binds five views of NewOrderList3Fragment's layout to its fields: the list, its refresh layout
 * and the three empty-state views. No click listeners are set, so unbind only nulls these fields.
 * unbind can succeed once per instance.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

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

public class NewOrderList3Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private NewOrderList3Fragment target;

  @UiThread
  public NewOrderList3Fragment_ViewBinding(NewOrderList3Fragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. Subclasses
    // such as NewOrderList1Fragment rely on their layouts having all five ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    target.noDataLinView = Utils.findRequiredViewAsType(source, R.id.noDataLinView, "field 'noDataLinView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderList3Fragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.noData = null;
    target.noDataText = null;
    target.noDataLinView = null;
  }
}
