/*
 * Connects OrderFra's view fields to the views in its inflated layout and later clears them. The
 * constructor looks up each field by its resource id inside source and casts it to the field's
 * type, and unbind sets the same fields back to null. unbind may run only once per instance, since
 * a second call throws.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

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
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect that the bindings were
   * already cleared.
   */
  private OrderFra target;

  @UiThread
  public OrderFra_ViewBinding(OrderFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has a different
    // type, and its message names the field, so a layout mismatch shows which field broke.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.imKuaidi = Utils.findRequiredViewAsType(source, R.id.imKuaidi, "field 'imKuaidi'", ImageView.class);
    target.imShequ = Utils.findRequiredViewAsType(source, R.id.imShequ, "field 'imShequ'", ImageView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tvCommunityName, "field 'tvCommunityName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.tvSettleDirection = Utils.findRequiredViewAsType(source, R.id.tvSettleDirection, "field 'tvSettleDirection'", TextView.class);
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.imIcon, "field 'imIcon'", RoundedImageView.class);
    target.tvPaymentAcount = Utils.findRequiredViewAsType(source, R.id.tvPaymentAcount, "field 'tvPaymentAcount'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'tvPayment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFra target = this.target;
    // The target is read and cleared before the fields are reset, so a repeated call hits this
    // check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all eleven fields drops the fragment's references to the old view hierarchy while
    // the fragment itself lives on.
    target.recycle = null;
    target.imKuaidi = null;
    target.imShequ = null;
    target.tvCommunityName = null;
    target.tvMobile = null;
    target.tvDistrict = null;
    target.tvSettleDirection = null;
    target.imIcon = null;
    target.tvPaymentAcount = null;
    target.llSite = null;
    target.tvPayment = null;
  }
}
