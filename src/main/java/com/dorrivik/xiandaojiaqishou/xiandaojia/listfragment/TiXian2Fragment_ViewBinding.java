/*
 * Binds and unbinds TiXian2Fragment's three ClearEditText fields by id. It follows the same
 * pattern as the two-field binder: the constructor looks each view up, and unbind nulls the target
 * and then each field.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

public class TiXian2Fragment_ViewBinding implements Unbinder {
  private TiXian2Fragment target;

  @UiThread
  public TiXian2Fragment_ViewBinding(TiXian2Fragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is absent from the layout or has a different view
    // type.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
    target.clearEditText3 = Utils.findRequiredViewAsType(source, R.id.clearEditText3, "field 'clearEditText3'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXian2Fragment target = this.target;
    // Guards against a double unbind by throwing once the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearEditText1 = null;
    target.clearEditText2 = null;
    target.clearEditText3 = null;
  }
}
