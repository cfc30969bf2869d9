/*
 * Wires TiXian1Fragment's two ClearEditText fields to the views with matching ids in the inflated
 * layout. The constructor assigns them, and unbind clears them and the stored target so the views
 * can be released.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

public class TiXian1Fragment_ViewBinding implements Unbinder {
  private TiXian1Fragment target;

  @UiThread
  public TiXian1Fragment_ViewBinding(TiXian1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a ClearEditText, so a
    // layout mismatch fails at bind time.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXian1Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target first, so any later call sees the cleared state.
    this.target = null;

    target.clearEditText1 = null;
    target.clearEditText2 = null;
  }
}
