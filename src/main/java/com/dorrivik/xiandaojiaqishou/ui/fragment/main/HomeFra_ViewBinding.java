/*
 * Connects each @BindView field of HomeFra to its view in source: the constructor looks every id
 * up, checks its type and assigns the field, and unbind later sets target and every field back to
 * null. Unbind works once; a second call throws.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.paradoxie.autoscrolltextview.VerticalTextview;

public class HomeFra_ViewBinding implements Unbinder {
  private HomeFra target;

  @UiThread
  public HomeFra_ViewBinding(HomeFra target, View source) {
    // Kept so unbind knows which fragment's fields to clear.
    this.target = target;

    // A view missing from source or of another type makes the lookup throw, naming the field from
    // the description string.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.llNotice, "field 'llNotice'", LinearLayout.class);
    target.riEnter = Utils.findRequiredViewAsType(source, R.id.riEnter, "field 'riEnter'", RoundedImageView.class);
    target.riApply = Utils.findRequiredViewAsType(source, R.id.riApply, "field 'riApply'", RoundedImageView.class);
    target.imCut = Utils.findRequiredViewAsType(source, R.id.imCut, "field 'imCut'", ImageView.class);
    target.imSearch = Utils.findRequiredViewAsType(source, R.id.imSearch, "field 'imSearch'", ImageView.class);
    target.imShopCar = Utils.findRequiredViewAsType(source, R.id.imShopCar, "field 'imShopCar'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.vtNotice = Utils.findRequiredViewAsType(source, R.id.vtNotice, "field 'vtNotice'", VerticalTextview.class);
    target.riTeam = Utils.findRequiredViewAsType(source, R.id.riTeam, "field 'riTeam'", RoundedImageView.class);
    target.imFenxiang = Utils.findRequiredViewAsType(source, R.id.imFenxiang, "field 'imFenxiang'", ImageView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llseach = Utils.findRequiredViewAsType(source, R.id.llseach, "field 'llseach'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFra target = this.target;
    // Because target is nulled just below, calling unbind a second time always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding views of a layout that is gone.
    target.tabLayout = null;
    target.viewPager = null;
    target.llNotice = null;
    target.riEnter = null;
    target.riApply = null;
    target.imCut = null;
    target.imSearch = null;
    target.imShopCar = null;
    target.banner = null;
    target.vtNotice = null;
    target.riTeam = null;
    target.imFenxiang = null;
    target.tvCartCount = null;
    target.viewpager = null;
    target.llseach = null;
  }
}
