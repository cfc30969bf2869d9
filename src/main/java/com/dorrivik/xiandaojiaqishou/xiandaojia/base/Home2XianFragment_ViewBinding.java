/*
 * Binds Home2XianFragment's views. tv1, tvButton1 and tvButton2 are looked up, cast to TextView
 * and given debouncing click listeners that call target.onViewClicked, while clearEditText,
 * slidingTabLayout and viewPager are only stored. unbind nulls all six fragment fields, then
 * detaches the three listeners, and can run only once.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

import com.flyco.tablayout.SlidingTabLayout;

public class Home2XianFragment_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind; a null value marks the binding as already cleared.
   */
  private Home2XianFragment target;

  private View view7f0b0187;

  private View view7f0b019c;

  private View view7f0b019e;

  @UiThread
  public Home2XianFragment_ViewBinding(final Home2XianFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view7f0b0187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clearEditText is bound between the clickable views but gets no listener, so it has no
    // private view field.
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'clearEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onViewClicked'");
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    view7f0b019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton2, "field 'tvButton2' and method 'onViewClicked'");
    target.tvButton2 = Utils.castView(view, R.id.tvButton2, "field 'tvButton2'", TextView.class);
    view7f0b019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home2XianFragment target = this.target;
    // Throws IllegalStateException on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.clearEditText = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.slidingTabLayout = null;
    target.viewPager = null;

    // Removing each listener drops the view's reference to the anonymous class that holds target,
    // and the private field is then nulled.
    view7f0b0187.setOnClickListener(null);
    view7f0b0187 = null;
    view7f0b019c.setOnClickListener(null);
    view7f0b019c = null;
    view7f0b019e.setOnClickListener(null);
    view7f0b019e = null;
  }
}
