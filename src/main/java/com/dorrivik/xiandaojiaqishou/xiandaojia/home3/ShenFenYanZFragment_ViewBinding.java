/*
 * Binding object that ties ShenFenYanZFragment's fields to views found under a source view. The
 * constructor looks up each required view, assigns it to the fragment and sends debounced clicks
 * on okID1 to onViewClicked. unbind reverses this once: it nulls the fragment's view fields and
 * detaches the click listener.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

public class ShenFenYanZFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private ShenFenYanZFragment target;

  /**
   * Kept so unbind can remove the listener it added.
   */
  private View okIDView;

  @UiThread
  public ShenFenYanZFragment_ViewBinding(final ShenFenYanZFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent or the view has another type, so a
    // layout mismatch fails here during binding.
    target.cearEditText1 = Utils.findRequiredViewAsType(source, R.id.cearEditText1, "field 'cearEditText1'", ClearEditText.class);
    target.cearEditText2 = Utils.findRequiredViewAsType(source, R.id.cearEditText2, "field 'cearEditText2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.okID1, "field 'okID1' and method 'onViewClicked'");
    target.okID1 = Utils.castView(view, R.id.okID1, "field 'okID1'", TextView.class);
    okIDView = view;
    // The debouncing listener ignores clicks that arrive right after a previous one, so rapid taps
    // do not run onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenFenYanZFragment target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cearEditText1 = null;
    target.cearEditText2 = null;
    target.okID1 = null;

    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
