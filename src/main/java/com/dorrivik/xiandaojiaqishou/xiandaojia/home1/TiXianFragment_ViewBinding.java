/*
 * Connects TiXianFragment to its layout: two edit fields, a ViewPager and four clickable views
 * (btn1, btn2, btn3 and okID). Taps on all four go to the fragment's onViewClicked(View), which
 * must tell them apart by id. unbind first nulls the fragment's seven fields and then detaches the
 * four listeners through the privately kept views.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

public class TiXianFragment_ViewBinding implements Unbinder {
  private TiXianFragment target;

  /**
   * These four View fields hold btn1, btn2, btn3 and okID in that order, only so that unbind can
   * reach them.
   */
  private View view7f0b0278;

  private View view7f0b0279;

  private View view7f0b027a;

  private View view7f0b0183;

  @UiThread
  public TiXianFragment_ViewBinding(final TiXianFragment target, View source) {
    this.target = target;

    View view;
    // clearEditText1 is looked up as ClearEditText while clearEditText2 below is looked up as a
    // plain EditText, so only the first needs that custom class in the layout.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    // Clickable views use findRequiredView and then castView: the raw view gets the listener and
    // the cast one fills the field, and a missing id throws with the description text.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    view7f0b0278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    view7f0b0279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", Button.class);
    view7f0b027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewPager gets no listener, so unbind only nulls it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    view7f0b0183 = view;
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
    TiXianFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearEditText1 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.viewPager = null;
    target.clearEditText2 = null;
    target.okID = null;

    // Listeners are removed through the private copies because the fragment fields are already
    // null at this point.
    view7f0b0278.setOnClickListener(null);
    view7f0b0278 = null;
    view7f0b0279.setOnClickListener(null);
    view7f0b0279 = null;
    view7f0b027a.setOnClickListener(null);
    view7f0b027a = null;
    view7f0b0183.setOnClickListener(null);
    view7f0b0183 = null;
  }
}
