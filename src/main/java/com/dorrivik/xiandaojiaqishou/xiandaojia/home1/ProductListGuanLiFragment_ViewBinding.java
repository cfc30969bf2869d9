/*
 * Binds the fields of ProductListGuanLiFragment to its layout: a back ImageView, a search
 * TextView, an add-product TextView, a SlidingTabLayout, a ClearEditText and a ViewPager. The
 * back, search and add-product views all forward taps to the fragment's single
 * onViewClicked(View), so that method must branch on the view's id. These three views are also
 * held privately, so unbind can detach their listeners once the fragment's fields are nulled.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.view.View;
import android.widget.ImageView;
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

public class ProductListGuanLiFragment_ViewBinding implements Unbinder {
  private ProductListGuanLiFragment target;

  /**
   * Kept only for unbind: this field holds finishBack, and the next two hold searchTv and
   * addProduct.
   */
  private View view7f0b0240;

  private View view7f0b0241;

  private View view7f0b0242;

  @UiThread
  public ProductListGuanLiFragment_ViewBinding(final ProductListGuanLiFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finishBack, "field 'finishBack' and method 'onViewClicked'");
    target.finishBack = Utils.castView(view, R.id.finishBack, "field 'finishBack'", ImageView.class);
    view7f0b0240 = view;
    // Debouncing ignores another click until the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.searchTv, "field 'searchTv'", TextView.class);
    view7f0b0241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    // clearEditText1 is looked up as ClearEditText, so the view with that id in the layout must be
    // of that class or the lookup throws.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.addProduct, "field 'addProduct' and method 'onViewClicked'");
    target.addProduct = Utils.castView(view, R.id.addProduct, "field 'addProduct'", TextView.class);
    view7f0b0242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListGuanLiFragment target = this.target;
    // unbind may run only once; a repeated call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishBack = null;
    target.searchTv = null;
    target.slidingTabLayout = null;
    target.clearEditText1 = null;
    target.addProduct = null;
    target.viewPager = null;

    // Detaching the listeners drops the anonymous classes' reference to the fragment.
    view7f0b0240.setOnClickListener(null);
    view7f0b0240 = null;
    view7f0b0241.setOnClickListener(null);
    view7f0b0241 = null;
    view7f0b0242.setOnClickListener(null);
    view7f0b0242 = null;
  }
}
