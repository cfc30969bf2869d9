/*
 * Wires Home01XianFragment's view fields to views found by id in the inflated source. It routes
 * taps on llViewOpen to target.onViewClicked through a debouncing listener. unbind reverses this
 * by nulling every bound field and removing the listener. unbind may run only once: after the
 * first call the target is cleared and a second call throws IllegalStateException.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.R;

public class Home01XianFragment_ViewBinding implements Unbinder {
  private Home01XianFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View llViewOpenView;

  @UiThread
  public Home01XianFragment_ViewBinding(final Home01XianFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.openImage = Utils.findRequiredViewAsType(source, R.id.openImage, "field 'openImage'", ImageView.class);
    target.openTvState = Utils.findRequiredViewAsType(source, R.id.openTvState, "field 'openTvState'", TextView.class);
    // The description names both the field and the click method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.llViewOpen, "field 'llViewOpen' and method 'onViewClicked'");
    target.llViewOpen = Utils.castView(view, R.id.llViewOpen, "field 'llViewOpen'", LinearLayout.class);
    llViewOpenView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not send two
    // toggle requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tvNum1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tvNum3, "field 'tvNum3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home01XianFragment target = this.target;
    // The first unbind clears target, so this check rejects any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openImage = null;
    target.openTvState = null;
    target.llViewOpen = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;

    // Removing the listener drops the listener's reference to the fragment along with the field
    // references.
    llViewOpenView.setOnClickListener(null);
    llViewOpenView = null;
  }
}
