/*
 * A ButterKnife binder for CaiGouFra. The constructor finds three required views in source and
 * assigns them to the fragment's fields, failing if an id is missing or the view type differs.
 * unbind clears those fields again. unbind may run only once per binder: a second call finds
 * target null and throws.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import com.flyco.tablayout.SlidingTabLayout;

public class CaiGouFra_ViewBinding implements Unbinder {
  private CaiGouFra target;

  @UiThread
  public CaiGouFra_ViewBinding(CaiGouFra target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaiGouFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail fast at the check
    // above.
    this.target = null;

    target.tvSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
