/*
 * Connects ShopDeatileFra's annotated fields to the views in the layout passed as source, the same
 * way as the other binding classes here. The constructor looks up every id and assigns the typed
 * view, including a Banner, RoundedImageView, WebView, SmartRefreshLayout and two RecyclerViews.
 * unbind releases the fragment by setting each of those fields to null. It must be called once,
 * after which the fragment must not use the fields.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.xiandaojiaqishou.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDeatileFra_ViewBinding implements Unbinder {
  private ShopDeatileFra target;

  @UiThread
  public ShopDeatileFra_ViewBinding(ShopDeatileFra target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or has the wrong type, so the layout
    // must contain every id listed here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvDeatil = Utils.findRequiredViewAsType(source, R.id.tvDeatil, "field 'tvDeatil'", TextView.class);
    // vwDeatil and vwEvaluate are plain View fields, so they use findRequiredView without a type
    // check.
    target.vwDeatil = Utils.findRequiredView(source, R.id.vwDeatil, "field 'vwDeatil'");
    target.llDeatils = Utils.findRequiredViewAsType(source, R.id.llDeatils, "field 'llDeatils'", LinearLayout.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    target.vwEvaluate = Utils.findRequiredView(source, R.id.vwEvaluate, "field 'vwEvaluate'");
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.llEvaluate, "field 'llEvaluate'", LinearLayout.class);
    target.RecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.RecyclerViewLeft, "field 'RecyclerViewLeft'", RecyclerView.class);
    target.RecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.RecyclerViewRight, "field 'RecyclerViewRight'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.rtLogo = Utils.findRequiredViewAsType(source, R.id.rtLogo, "field 'rtLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvOpening = Utils.findRequiredViewAsType(source, R.id.tvOpening, "field 'tvOpening'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tvCouponCount, "field 'tvCouponCount'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
    target.tvTotalView = Utils.findRequiredViewAsType(source, R.id.tvTotalView, "field 'tvTotalView'", TextView.class);
    target.tvTotalSales = Utils.findRequiredViewAsType(source, R.id.tvTotalSales, "field 'tvTotalSales'", TextView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'llList'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tvNavigation, "field 'tvNavigation'", TextView.class);
    target.imCall = Utils.findRequiredViewAsType(source, R.id.imCall, "field 'imCall'", ImageView.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rlShop, "field 'rlShop'", RelativeLayout.class);
    // The field name naviTitle differs from the layout id navi_title. Renaming either one must be
    // done here.
    target.naviTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitle'", TextView.class);
    target.imfinish = Utils.findRequiredViewAsType(source, R.id.imfinish, "field 'imfinish'", ImageView.class);
    target.riBeijing = Utils.findRequiredViewAsType(source, R.id.riBeijing, "field 'riBeijing'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDeatileFra target = this.target;
    // Guards against a repeated unbind: the first call clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the views to null drops the fragment's references to them, including the WebView and
    // the Banner.
    target.banner = null;
    target.tvDeatil = null;
    target.vwDeatil = null;
    target.llDeatils = null;
    target.tvEvaluate = null;
    target.vwEvaluate = null;
    target.llEvaluate = null;
    target.RecyclerViewLeft = null;
    target.RecyclerViewRight = null;
    target.smart = null;
    target.rtLogo = null;
    target.tvName = null;
    target.tvOpening = null;
    target.tvCouponCount = null;
    target.tvLocation = null;
    target.tvIntro = null;
    target.tvCreateDate = null;
    target.tvTotalView = null;
    target.tvTotalSales = null;
    target.tvCartCount = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.llList = null;
    target.webView = null;
    target.tvCollect = null;
    target.tvNavigation = null;
    target.imCall = null;
    target.rlShop = null;
    target.naviTitle = null;
    target.imfinish = null;
    target.riBeijing = null;
  }
}
