/*
 * Connects each ShoppingCar view field to the view with the matching id in the inflated layout,
 * and clears those fields again when unbound. The constructor runs once per binding, and unbind
 * may run only once after it.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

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

public class ShoppingCar_ViewBinding implements Unbinder {
  private ShoppingCar target;

  @UiThread
  public ShoppingCar_ViewBinding(ShoppingCar target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType fail when an id is missing from source or its
    // view has the wrong type, naming the quoted field in the error; each type passed matches the
    // field's declared type.
    target.tvDeatil = Utils.findRequiredViewAsType(source, R.id.tvDeatil, "field 'tvDeatil'", TextView.class);
    target.vwDeatil = Utils.findRequiredView(source, R.id.vwDeatil, "field 'vwDeatil'");
    target.llDeatils = Utils.findRequiredViewAsType(source, R.id.llDeatils, "field 'llDeatils'", LinearLayout.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    target.vwEvaluate = Utils.findRequiredView(source, R.id.vwEvaluate, "field 'vwEvaluate'");
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.llEvaluate, "field 'llEvaluate'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageSel = Utils.findRequiredViewAsType(source, R.id.imageSel, "field 'imageSel'", ImageView.class);
    target.tv_accounts = Utils.findRequiredViewAsType(source, R.id.tv_accounts, "field 'tv_accounts'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tv_sell_moeney = Utils.findRequiredViewAsType(source, R.id.tv_sell_moeney, "field 'tv_sell_moeney'", TextView.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.llAmount, "field 'llAmount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCar target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the check above catch repeated calls, and nulling each field
    // stops the fragment from keeping references to its views after unbinding.
    this.target = null;

    target.tvDeatil = null;
    target.vwDeatil = null;
    target.llDeatils = null;
    target.tvEvaluate = null;
    target.vwEvaluate = null;
    target.llEvaluate = null;
    target.recyclerView = null;
    target.imageSel = null;
    target.tv_accounts = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.tv_sell_moeney = null;
    target.llAmount = null;
  }
}
