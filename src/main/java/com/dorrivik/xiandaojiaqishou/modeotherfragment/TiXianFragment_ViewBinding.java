/*
 * Binds the withdrawal page of TiXianFragment: two buttons, an amount field, an okID view, a view
 * pager, a quanBuTv view and two text views for totals and time. Four of these (btn1, btn2, okID
 * and quanBuTv) forward clicks, with debouncing, to the fragment's single onClick, which must
 * branch on the clicked view. unbind nulls all eight fragment fields, then removes the four
 * listeners through the views kept here; it may run once only.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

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

public class TiXianFragment_ViewBinding implements Unbinder {
  private TiXianFragment target;

  /**
   * Keeps the btn1 view so its listener can be detached later; the next three fields do the same
   * for btn2, okID and quanBuTv.
   */
  private View view7f0b0350;

  private View view7f0b0351;

  private View view7f0b016b;

  private View view7f0b0353;

  @UiThread
  public TiXianFragment_ViewBinding(final TiXianFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn1 is missing from the layout, so binding fails at once instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    view7f0b0350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    view7f0b0351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edit1 is bound without a listener; the fragment reads the entered amount from it.
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onClick'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    view7f0b016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view pager is only stored here; the fragment sets its adapter itself.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // quanBuTv forwards its click to the same onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.quanBuTv, "field 'quanBuTv' and method 'onClick'");
    target.quanBuTv = Utils.castView(view, R.id.quanBuTv, "field 'quanBuTv'", TextView.class);
    view7f0b0353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAllMoney and tvYuJiTime are display-only and have no listeners.
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    target.tvYuJiTime = Utils.findRequiredViewAsType(source, R.id.tvYuJiTime, "field 'tvYuJiTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the check above.
    this.target = null;

    target.btn1 = null;
    target.btn2 = null;
    target.edit1 = null;
    target.okID = null;
    target.viewPager = null;
    target.quanBuTv = null;
    target.tvAllMoney = null;
    target.tvYuJiTime = null;

    // Listeners are removed through the kept views, since the fragment fields were cleared just
    // above.
    view7f0b0350.setOnClickListener(null);
    view7f0b0350 = null;
    view7f0b0351.setOnClickListener(null);
    view7f0b0351 = null;
    view7f0b016b.setOnClickListener(null);
    view7f0b016b = null;
    view7f0b0353.setOnClickListener(null);
    view7f0b0353 = null;
  }
}
