/*
 * Binds the view fields of CommodityFra to views under its root by id when constructed, and sets
 * them to null in unbind. The views come from the root passed as source, with a type check for
 * each typed field. Besides platform widgets, the fields include a tag flow layout, a banner and a
 * material rating bar. unbind can run once: it first clears the reference to the fragment, then
 * every field set in the constructor. Any view field added to CommodityFra needs a lookup here and
 * a matching null in unbind, and it must not be private.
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
import com.zhy.view.flowlayout.TagFlowLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommodityFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private CommodityFra target;

  /**
   * Any missing id or wrong view type makes the lookup throw, with the quoted field name in the
   * message.
   */
  @UiThread
  public CommodityFra_ViewBinding(CommodityFra target, View source) {
    this.target = target;

    target.flowHot = Utils.findRequiredViewAsType(source, R.id.flowHot, "field 'flowHot'", TagFlowLayout.class);
    target.tvDeatil = Utils.findRequiredViewAsType(source, R.id.tvDeatil, "field 'tvDeatil'", TextView.class);
    // vwDeatil and vwEvaluate are plain View fields, looked up without a type.
    target.vwDeatil = Utils.findRequiredView(source, R.id.vwDeatil, "field 'vwDeatil'");
    target.llDeatils = Utils.findRequiredViewAsType(source, R.id.llDeatils, "field 'llDeatils'", LinearLayout.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    target.vwEvaluate = Utils.findRequiredView(source, R.id.vwEvaluate, "field 'vwEvaluate'");
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.llEvaluate, "field 'llEvaluate'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.linePrice = Utils.findRequiredViewAsType(source, R.id.linePrice, "field 'linePrice'", TextView.class);
    target.totalSales = Utils.findRequiredViewAsType(source, R.id.totalSales, "field 'totalSales'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    // The view with id score has to be a MaterialRatingBar, or the typed lookup throws.
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", MaterialRatingBar.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.cartCount, "field 'cartCount'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvShopEntrance = Utils.findRequiredViewAsType(source, R.id.tvShopEntrance, "field 'tvShopEntrance'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.imEnshrine = Utils.findRequiredViewAsType(source, R.id.imEnshrine, "field 'imEnshrine'", ImageView.class);
    target.tvEnshrine = Utils.findRequiredViewAsType(source, R.id.tvEnshrine, "field 'tvEnshrine'", TextView.class);
    target.llEnshrine = Utils.findRequiredViewAsType(source, R.id.llEnshrine, "field 'llEnshrine'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
    target.rlhome = Utils.findRequiredViewAsType(source, R.id.rlhome, "field 'rlhome'", RelativeLayout.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tvAddCar, "field 'tvAddCar'", TextView.class);
    // banner is the Banner widget from cn.ymex.widget.banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rlShoppCar = Utils.findRequiredViewAsType(source, R.id.rlShoppCar, "field 'rlShoppCar'", RelativeLayout.class);
    target.llFenxiang = Utils.findRequiredViewAsType(source, R.id.llFenxiang, "field 'llFenxiang'", LinearLayout.class);
    // Unlike the other fields, naviTitle is bound to an id with a different name, navi_title.
    target.naviTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitle'", TextView.class);
    target.imfinish = Utils.findRequiredViewAsType(source, R.id.imfinish, "field 'imfinish'", ImageView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tvCouponCount, "field 'tvCouponCount'", TextView.class);
  }

  /**
   * Sets every field assigned in the constructor to null, in the same order.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommodityFra target = this.target;
    // Bindings can be cleared once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the fragment and any later unbind
    // fails at the check above.
    this.target = null;

    target.flowHot = null;
    target.tvDeatil = null;
    target.vwDeatil = null;
    target.llDeatils = null;
    target.tvEvaluate = null;
    target.vwEvaluate = null;
    target.llEvaluate = null;
    target.webView = null;
    target.recycle = null;
    target.tvBuy = null;
    target.price = null;
    target.linePrice = null;
    target.totalSales = null;
    target.name = null;
    target.shopname = null;
    target.score = null;
    target.intro = null;
    target.cartCount = null;
    target.ll = null;
    target.tvShopEntrance = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.imEnshrine = null;
    target.tvEnshrine = null;
    target.llEnshrine = null;
    target.llService = null;
    target.rlhome = null;
    target.tvAddCar = null;
    target.banner = null;
    target.rlShoppCar = null;
    target.llFenxiang = null;
    target.naviTitle = null;
    target.imfinish = null;
    target.tvCouponCount = null;
  }
}
