/*
 * Looks up four views in the inflated layout and stores them in MyZhuangDanFragment's fields: two
 * TextViews, a SlidingTabLayout and a ViewPager. The constructor does the lookups, and unbind
 * releases them again.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import com.flyco.tablayout.SlidingTabLayout;

public class MyZhuangDanFragment_ViewBinding implements Unbinder {
  private MyZhuangDanFragment target;

  @UiThread
  public MyZhuangDanFragment_ViewBinding(MyZhuangDanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class, so the
    // layout must contain all four ids.
    target.viewPager1TV = Utils.findRequiredViewAsType(source, R.id.viewPager1TV, "field 'viewPager1TV'", TextView.class);
    target.viewPager2TV = Utils.findRequiredViewAsType(source, R.id.viewPager2TV, "field 'viewPager2TV'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZhuangDanFragment target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager1TV = null;
    target.viewPager2TV = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
