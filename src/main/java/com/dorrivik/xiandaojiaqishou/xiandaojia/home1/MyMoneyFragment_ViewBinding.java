/*
 * Binds MyMoneyFragment's views. tvMoney is only stored, while relView1, relView2 and relView3 are
 * RelativeLayouts whose debouncing listeners pass the tapped view to target.onViewClicked. The
 * three clickable views are also kept in private fields, so unbind can detach their listeners
 * after nulling the four fragment fields; unbind runs once.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

public class MyMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked to reject a repeated call.
   */
  private MyMoneyFragment target;

  private View view7f0b0191;

  private View view7f0b018e;

  private View view7f0b0192;

  @UiThread
  public MyMoneyFragment_ViewBinding(final MyMoneyFragment target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // All three rows share onViewClicked, so it has to distinguish them by the view it receives.
    view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onViewClicked'");
    target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    view7f0b0191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView2, "field 'relView2' and method 'onViewClicked'");
    target.relView2 = Utils.castView(view, R.id.relView2, "field 'relView2'", RelativeLayout.class);
    view7f0b018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView3, "field 'relView3' and method 'onViewClicked'");
    target.relView3 = Utils.castView(view, R.id.relView3, "field 'relView3'", RelativeLayout.class);
    view7f0b0192 = view;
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
    MyMoneyFragment target = this.target;
    // Throws IllegalStateException if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.relView1 = null;
    target.relView2 = null;
    target.relView3 = null;

    // Detaching the listeners drops the views' references to the anonymous classes that capture
    // target.
    view7f0b0191.setOnClickListener(null);
    view7f0b0191 = null;
    view7f0b018e.setOnClickListener(null);
    view7f0b018e = null;
    view7f0b0192.setOnClickListener(null);
    view7f0b0192 = null;
  }
}
