/*
 * Connects each view field of ZiTiListAdapter.ViewHolder to the matching view inside one inflated
 * row, and later lets go of them. The constructor looks up every field by resource id in the
 * source view and assigns it directly into the holder. unbind clears those fields and the holder
 * reference, and it may run only once.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Keeps the holder it filled so that unbind can clear the same fields. Because it implements
 * Unbinder, callers can release the row through that interface.
 */
public class ZiTiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind call is told apart from the first.
   */
  private ZiTiListAdapter.ViewHolder target;

  /**
   * This must run on the main thread. Every lookup is required: if an id is missing from source,
   * or the view there has another type, findRequiredViewAsType throws and puts the quoted field
   * name in the message. A layout that drops one of these ids therefore fails at bind time.
   */
  @UiThread
  public ZiTiListAdapter$ViewHolder_ViewBinding(ZiTiListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", RoundedImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv30Min = Utils.findRequiredViewAsType(source, R.id.tv30Min, "field 'tv30Min'", TextView.class);
    target.tvButton1 = Utils.findRequiredViewAsType(source, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    target.tvButton2 = Utils.findRequiredViewAsType(source, R.id.tvButton2, "field 'tvButton2'", TextView.class);
    target.tvButton3 = Utils.findRequiredViewAsType(source, R.id.tvButton3, "field 'tvButton3'", TextView.class);
    target.tvButton4 = Utils.findRequiredViewAsType(source, R.id.tvButton4, "field 'tvButton4'", TextView.class);
    target.tvButton5 = Utils.findRequiredViewAsType(source, R.id.tvButton5, "field 'tvButton5'", TextView.class);
    target.tvButton6 = Utils.findRequiredViewAsType(source, R.id.tvButton6, "field 'tvButton6'", TextView.class);
    target.tvButton7 = Utils.findRequiredViewAsType(source, R.id.tvButton7, "field 'tvButton7'", TextView.class);
    target.tvButton8 = Utils.findRequiredViewAsType(source, R.id.tvButton8, "field 'tvButton8'", TextView.class);
    // These two fields are container types, not TextView. The row layout must use a RelativeLayout
    // and a LinearLayout under these ids, or the lookup throws.
    target.allButtonView = Utils.findRequiredViewAsType(source, R.id.allButtonView, "field 'allButtonView'", RelativeLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiTiListAdapter.ViewHolder target = this.target;
    // On a second call target is already null, so the call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    // Setting every field to null releases the views the holder points to. Code that reads these
    // fields after unbind gets null.
    target.tv1 = null;
    target.tv2 = null;
    target.imageLogo = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv30Min = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.tvButton3 = null;
    target.tvButton4 = null;
    target.tvButton5 = null;
    target.tvButton6 = null;
    target.tvButton7 = null;
    target.tvButton8 = null;
    target.allButtonView = null;
    target.llView = null;
  }
}
