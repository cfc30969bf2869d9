/*
 * A ButterKnife binder for ShoppingFra. It finds and type-checks three required views, a TextView,
 * a RecyclerView and a SmartRefreshLayout, and assigns them to the fragment's fields, then nulls
 * them in unbind. Calling unbind twice throws because target is already null.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingFra_ViewBinding implements Unbinder {
  private ShoppingFra target;

  @UiThread
  public ShoppingFra_ViewBinding(ShoppingFra target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    // The field ShopRecycle starts with a capital letter and uses the same spelling as its id.
    target.ShopRecycle = Utils.findRequiredViewAsType(source, R.id.ShopRecycle, "field 'ShopRecycle'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null marks the binding as cleared for the check above.
    this.target = null;

    target.tvSearch = null;
    target.ShopRecycle = null;
    target.smart = null;
  }
}
