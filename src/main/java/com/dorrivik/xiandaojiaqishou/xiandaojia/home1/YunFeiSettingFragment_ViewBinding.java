/*
 * Connects YunFeiSettingFragment to its inflated layout: the constructor finds each bound view by
 * id, stores it in the fragment's field and hooks the four buttons to onViewClicked. unbind
 * reverses this by clearing the fragment's fields and the button listeners, and can succeed only
 * once per binding.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

public class YunFeiSettingFragment_ViewBinding implements Unbinder {
  private YunFeiSettingFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's own fields have been
   * cleared.
   */
  private View okID1View;
  private View okID2View;
  private View okID3View;
  private View okID4View;

  @UiThread
  public YunFeiSettingFragment_ViewBinding(final YunFeiSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // ClearEditText, so a layout mismatch fails at bind time rather than on first use.
    target.cearEditText1 = Utils.findRequiredViewAsType(source, R.id.cearEditText1, "field 'cearEditText1'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.okID1, "field 'okID1' and method 'onViewClicked'");
    target.okID1 = Utils.castView(view, R.id.okID1, "field 'okID1'", TextView.class);
    okID1View = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cearEditText2 = Utils.findRequiredViewAsType(source, R.id.cearEditText2, "field 'cearEditText2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.okID2, "field 'okID2' and method 'onViewClicked'");
    target.okID2 = Utils.castView(view, R.id.okID2, "field 'okID2'", TextView.class);
    okID2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cearEditText3 = Utils.findRequiredViewAsType(source, R.id.cearEditText3, "field 'cearEditText3'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.okID3, "field 'okID3' and method 'onViewClicked'");
    target.okID3 = Utils.castView(view, R.id.okID3, "field 'okID3'", TextView.class);
    okID3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cearEditText4 = Utils.findRequiredViewAsType(source, R.id.cearEditText4, "field 'cearEditText4'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.okID4, "field 'okID4' and method 'onViewClicked'");
    target.okID4 = Utils.castView(view, R.id.okID4, "field 'okID4'", TextView.class);
    okID4View = view;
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
    YunFeiSettingFragment target = this.target;
    // target doubles as the bound flag; a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cearEditText1 = null;
    target.okID1 = null;
    target.cearEditText2 = null;
    target.okID2 = null;
    target.cearEditText3 = null;
    target.okID3 = null;
    target.cearEditText4 = null;
    target.okID4 = null;

    // Removing the listeners drops the views' reference to the fragment through the anonymous
    // listeners.
    okID1View.setOnClickListener(null);
    okID1View = null;
    okID2View.setOnClickListener(null);
    okID2View = null;
    okID3View.setOnClickListener(null);
    okID3View = null;
    okID4View.setOnClickListener(null);
    okID4View = null;
  }
}
