/*
 * ButterKnife binding for ClassifyFra. The constructor finds six views by id in the source view
 * and assigns them to the target's fields. unbind clears those same fields and drops the target,
 * and it can succeed only once.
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

public class ClassifyFra_ViewBinding implements Unbinder {
  private ClassifyFra target;

  @UiThread
  public ClassifyFra_ViewBinding(ClassifyFra target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has a different type, and the
    // quoted field name appears in the error.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.RecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.RecyclerViewRight, "field 'RecyclerViewRight'", RecyclerView.class);
    target.RecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.RecyclerViewLeft, "field 'RecyclerViewLeft'", RecyclerView.class);
    target.imShopCar = Utils.findRequiredViewAsType(source, R.id.imShopCar, "field 'imShopCar'", ImageView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.llSeach, "field 'llSeach'", LinearLayout.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFra target = this.target;
    // A second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are, so any later call sees null.
    this.target = null;

    target.tvSearch = null;
    target.RecyclerViewRight = null;
    target.RecyclerViewLeft = null;
    target.imShopCar = null;
    target.llSeach = null;
    target.tvCartCount = null;
  }
}
