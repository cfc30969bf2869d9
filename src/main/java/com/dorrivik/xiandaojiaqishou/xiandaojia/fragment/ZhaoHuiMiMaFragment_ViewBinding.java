/*
 * Connects ZhaoHuiMiMaFragment to its inflated layout. It looks up the six views by id and stores
 * them in the fragment's fields. It also attaches debounced click listeners on faCode and okID
 * that forward to onViewClicked. unbind reverses all of this and may run only once per binding.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

public class ZhaoHuiMiMaFragment_ViewBinding implements Unbinder {
  /**
   * The fragment is held until unbind; a null value marks the binding as already cleared.
   */
  private ZhaoHuiMiMaFragment target;

  /**
   * Keeps the two clickable views so unbind can remove their listeners after the fragment's fields
   * have been nulled.
   */
  private View view7f08017b;

  private View view7f0802fe;

  @UiThread
  public ZhaoHuiMiMaFragment_ViewBinding(final ZhaoHuiMiMaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts the result; the quoted text names the field
    // for the library's error message if the view is missing or of the wrong type.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
    // faCode is both a bound field and a click target, so it is fetched once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.faCode, "field 'faCode' and method 'onViewClicked'");
    target.faCode = Utils.castView(view, R.id.faCode, "field 'faCode'", TextView.class);
    view7f08017b = view;
    // DebouncingOnClickListener calls doClick, which passes the tapped view to onViewClicked. The
    // fragment then tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearEditText3 = Utils.findRequiredViewAsType(source, R.id.clearEditText3, "field 'clearEditText3'", ClearEditText.class);
    target.clearEditText4 = Utils.findRequiredViewAsType(source, R.id.clearEditText4, "field 'clearEditText4'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    view7f0802fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaoHuiMiMaFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so they no longer point at this layout once unbind has
    // run.
    target.clearEditText1 = null;
    target.clearEditText2 = null;
    target.faCode = null;
    target.clearEditText3 = null;
    target.clearEditText4 = null;
    target.okID = null;

    // The listeners are removed from the kept views, which stops taps from reaching the detached
    // fragment.
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
    view7f0802fe.setOnClickListener(null);
    view7f0802fe = null;
  }
}
