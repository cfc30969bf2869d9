/*
 * ButterKnife binding for PaySuccessFra. The constructor finds the hint and confirm TextViews in
 * source and assigns them to the fragment, each required to exist with that type. unbind() sets
 * them back to null.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

public class PaySuccessFra_ViewBinding implements Unbinder {
  private PaySuccessFra target;

  @UiThread
  public PaySuccessFra_ViewBinding(PaySuccessFra target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessFra target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvConfirm = null;
  }
}
