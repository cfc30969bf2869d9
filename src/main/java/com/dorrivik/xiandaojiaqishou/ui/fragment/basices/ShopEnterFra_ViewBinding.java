/*
 * Binds ShopEnterFra's two fields to their views from source, and clears both again on a single
 * allowed unbind.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

public class ShopEnterFra_ViewBinding implements Unbinder {
  private ShopEnterFra target;

  @UiThread
  public ShopEnterFra_ViewBinding(ShopEnterFra target, View source) {
    this.target = target;

    // Throws if either id is missing or is not of the given type.
    target.imBackground = Utils.findRequiredViewAsType(source, R.id.imBackground, "field 'imBackground'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEnterFra target = this.target;
    // Calling unbind a second time throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBackground = null;
    target.tvDownload = null;
  }
}
