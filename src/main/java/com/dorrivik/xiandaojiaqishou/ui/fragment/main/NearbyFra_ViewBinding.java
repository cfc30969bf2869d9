/*
 * Connects NearbyFra's view fields to views found by id under a root view and later clears them.
 * The constructor looks up each id, checks its type and writes the result straight into the
 * fragment's fields. unbind nulls the same fields and drops the fragment reference, so
 * construction and unbind each happen once, in that order.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment only between construction and unbind; null here means the bindings are
 * already cleared.
 */
public class NearbyFra_ViewBinding implements Unbinder {
  private NearbyFra target;

  @UiThread
  public NearbyFra_ViewBinding(NearbyFra target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ShopRecycle = Utils.findRequiredViewAsType(source, R.id.ShopRecycle, "field 'ShopRecycle'", RecyclerView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.imShopCar = Utils.findRequiredViewAsType(source, R.id.imShopCar, "field 'imShopCar'", ImageView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tvJuli, "field 'tvJuli'", TextView.class);
    target.imJuli = Utils.findRequiredViewAsType(source, R.id.imJuli, "field 'imJuli'", ImageView.class);
    target.llJuli = Utils.findRequiredViewAsType(source, R.id.llJuli, "field 'llJuli'", LinearLayout.class);
    target.tvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tvXiaoliang, "field 'tvXiaoliang'", TextView.class);
    target.imXiaoliang = Utils.findRequiredViewAsType(source, R.id.imXiaoliang, "field 'imXiaoliang'", ImageView.class);
    target.llXiaoliang = Utils.findRequiredViewAsType(source, R.id.llXiaoliang, "field 'llXiaoliang'", LinearLayout.class);
    target.tvHaoping = Utils.findRequiredViewAsType(source, R.id.tvHaoping, "field 'tvHaoping'", TextView.class);
    target.imHaoping = Utils.findRequiredViewAsType(source, R.id.imHaoping, "field 'imHaoping'", ImageView.class);
    target.llHaoping = Utils.findRequiredViewAsType(source, R.id.llHaoping, "field 'llHaoping'", LinearLayout.class);
    target.tvTall = Utils.findRequiredViewAsType(source, R.id.tvTall, "field 'tvTall'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tvLow, "field 'tvLow'", TextView.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'llSort'", LinearLayout.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // viewyinying is declared as a plain View, so it is found without a type check.
    target.viewyinying = Utils.findRequiredView(source, R.id.viewyinying, "field 'viewyinying'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFra target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no reference to the old view
    // hierarchy.
    target.tvSearch = null;
    target.smart = null;
    target.ShopRecycle = null;
    target.tvSite = null;
    target.imShopCar = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.tvJuli = null;
    target.imJuli = null;
    target.llJuli = null;
    target.tvXiaoliang = null;
    target.imXiaoliang = null;
    target.llXiaoliang = null;
    target.tvHaoping = null;
    target.imHaoping = null;
    target.llHaoping = null;
    target.tvTall = null;
    target.tvLow = null;
    target.llSort = null;
    target.tvCartCount = null;
    target.viewpager = null;
    target.viewyinying = null;
  }
}
