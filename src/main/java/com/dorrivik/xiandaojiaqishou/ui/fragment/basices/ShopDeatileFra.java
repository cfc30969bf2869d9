/*
 * Shows one shop's page: a header loaded from the shop detail endpoint, a category list on the
 * left, a paged goods list on the right, a details web page, and two bottom popups for coupons and
 * the cart. Opening the view reads the sid argument and calls shopDetail. Its reply fills the
 * header, puts the first category into scid and starts a refresh that pages goods through
 * goodsList. The page counters are shared between the refresh listeners and the request callbacks.
 * Both popups write to the same popupWindow, ll_all, ll_all_item and popupRecycle fields, so the
 * popup built last owns them. The call button goes through the permission library with request
 * code 1003.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ymex.widget.banner.Banner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hss01248.dialog.ScreenUtil;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.adapter.LeftAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.PopupCouponAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.RightAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.ShopCommntListAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.TellUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.AnimManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShopDeatileFra extends TitleFragment implements View.OnClickListener {
    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.imfinish)
    ImageView imfinish;
    @BindView(R.id.navi_title)
    TextView naviTitle;

    /**
     * sid comes from the fragment arguments and goes with every request in this class. scid is the
     * selected category: shopDetail sets it from the first category, a tap in the left list
     * replaces it, and goodsList sends it.
     */
    private String sid, scid;
    /**
     * getonlat, getonlong and Location are copied as strings from the detail reply. They are
     * parsed only when the navigation button is tapped.
     */
    private String getonlat;
    private String getonlong;
    private String Location;
    /**
     * coupon and ShopCommntList each replace this with a new instance. deleteCart and the close
     * handlers dismiss whichever instance is current.
     */
    private PopupWindow popupWindow;
    private RelativeLayout ll_all;
    private ImageView im_close;
    ImageView imCall;
    /**
     * Content panel of the current popup. The coupon and cart paths start the slide-in animation
     * on it right after it is assigned.
     */
    private LinearLayout ll_all_item;
    RecyclerView RecyclerViewLeft;
    RecyclerView RecyclerViewRight;
    RoundedImageView rtLogo, riBeijing;
    TextView tvName, tvOpening, tvLocation, tvIntro, tvCreateDate, tvTotalView,
            tvTotalSales, tvCartCount, tvCouponCount;
    TextView tvDeatil, tvEvaluate, tvCollect, tvNavigation;
    LinearLayout llDeatils, llEvaluate,llList;
    View vwDeatil, vwEvaluate;
    WebView webView;
    /**
     * Set from the detail reply and dialled by pmsLocationSuccess. It stays null until that reply
     * arrives.
     */
    private String phone;
    private RecyclerView popupRecycle;
    SmartRefreshLayout smart, popupSmart;
    Banner banner;
    private RightAdapter rightAdapter;
    private LeftAdapter leftAdapter;
    private ShopCommntListAdapter shopCommntListAdapter;
    private PopupCouponAdapter popupCouponAdapter;
    /**
     * Each adapter is given one of these lists: the category adapter, the goods adapter and the
     * coupon adapter. They are cleared and refilled in place, then notified, so the adapters keep
     * seeing the same list objects.
     */
    private List<DataListBean> dataListBeans = new ArrayList<>();
    private List<DataListBean> rightListBeans = new ArrayList<>();
    private List<DataListBean> popupCouponBeans = new ArrayList<>();
    RelativeLayout rlShop;
    /**
     * One-based page counters: page and totalPage drive the goods list, popuppage and
     * popuptotalPage the coupon list. Because totalPage starts at 1, load-more requests nothing
     * until a reply reports more pages.
     */
    private int page = 1, totalPage = 1, popuppage = 1, popuptotalPage = 1;
    /**
     * Views inside the cart popup. editCart reads and rewrites tvAmount of the cart popup built
     * most recently.
     */
    private TextView tvAmount, tvCartCarriage;

    @Override
    public String getTitleName() {
        return "店铺详情";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_shopdeatile, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();
        return rootView;
    }

    /**
     * Looks up the views that are not bound, sets up both lists and the refresh listener, starts
     * the detail request, then attaches the click listeners. getArguments must return a bundle;
     * without one this throws at the first line.
     */
    public void initView() {
        sid = getArguments().getString("sid");

        smart = rootView.findViewById(R.id.smart);
        smart.setEnableNestedScroll(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves page forward only while pages remain. With totalPage 3, page
                // goes 1, 2, 3, and the next pull marks no more data instead of requesting page 4.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                } else {
                    page += 1;
                    goodsList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, and goodsList's success handler drops the old
                // goods only when page is 1. The no-more-data flag is cleared so load-more works
                // again after a refresh.
                page = 1;
                goodsList();
                refreshLayout.setNoMoreData(false);
            }
        });
        imCall = rootView.findViewById(R.id.imCall);
        banner = rootView.findViewById(R.id.banner);
        rlShop = rootView.findViewById(R.id.rlShop);
        tvCartCount = rootView.findViewById(R.id.tvCartCount);
        tvCouponCount = rootView.findViewById(R.id.tvCouponCount);

        RecyclerViewLeft = rootView.findViewById(R.id.RecyclerViewLeft);
        RecyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares dataListBeans, which is empty here until shopDetail fills it.
        // Selecting index 0 matches scid being taken from the first category.
        leftAdapter = new LeftAdapter(getContext(), dataListBeans);
        RecyclerViewLeft.setAdapter(leftAdapter);
        leftAdapter.setSelectPosition(0);
        leftAdapter.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Stores the tapped category's id in scid, then auto-refreshes. onRefresh resets
                // page to 1 and reloads goods for that category.
                scid = dataListBeans.get(position).id;
                smart.autoRefresh();
            }
        });

        RecyclerViewRight = rootView.findViewById(R.id.RecyclerViewRight);
        RecyclerViewRight.setLayoutManager(new LinearLayoutManager(getContext()));
        rightAdapter = new RightAdapter(getContext(), rightListBeans);
        RecyclerViewRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new RightAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gid", rightListBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);

            }

            @Override
            public void OnAddClickListener(int position) {
                // Goods with an empty skuId open the product screen, as a plain tap does. Goods
                // that have one go straight to addCart, which always sends a count of 1.
                if (StringUtil.isEmpty(rightListBeans.get(position).skuId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gid", rightListBeans.get(position).id);
                    ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                } else {
                    addCart(rightListBeans.get(position).id, rightListBeans.get(position).skuId,rightListBeans.get(position).image);
                }
            }
        });


        rtLogo = rootView.findViewById(R.id.rtLogo);
        riBeijing = rootView.findViewById(R.id.riBeijing);
        tvName = rootView.findViewById(R.id.tvName);
        tvOpening = rootView.findViewById(R.id.tvOpening);
        tvLocation = rootView.findViewById(R.id.tvLocation);
        tvIntro = rootView.findViewById(R.id.tvIntro);
        tvCreateDate = rootView.findViewById(R.id.tvCreateDate);
        tvTotalView = rootView.findViewById(R.id.tvTotalView);
        tvTotalSales = rootView.findViewById(R.id.tvTotalSales);

        tvDeatil = rootView.findViewById(R.id.tvDeatil);
        tvEvaluate = rootView.findViewById(R.id.tvEvaluate);
        tvCollect = rootView.findViewById(R.id.tvCollect);
        tvNavigation = rootView.findViewById(R.id.tvNavigation);

        llDeatils = rootView.findViewById(R.id.llDeatils);
        llEvaluate = rootView.findViewById(R.id.llEvaluate);
        llList = rootView.findViewById(R.id.llList);

        vwDeatil = rootView.findViewById(R.id.vwDeatil);
        vwEvaluate = rootView.findViewById(R.id.vwEvaluate);

        webView = rootView.findViewById(R.id.webView);

        // Starts the detail request. Its reply comes back later through the callback, which fills
        // the header and the category list and triggers the first goods load.
        shopDetail();

        llDeatils.setOnClickListener(this);
        llEvaluate.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvCouponCount.setOnClickListener(this);
        tvNavigation.setOnClickListener(this);
        imCall.setOnClickListener(this);
        rlShop.setOnClickListener(this);
        imfinish.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imCall:
                // From API 23 on, CALL_PHONE is requested at runtime with code 1003, and the
                // generated proxy then calls pmsLocationSuccess or pmsLocationError. Older
                // versions dial directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
                } else {
                    pmsLocationSuccess();
                }
                break;
            case R.id.imfinish:
                act.finishSelf();
                break;
            // The two tabs are exclusive. Details shows llList and hides the web view, the
            // evaluate tab does the reverse, and the text and underline colours swap between the
            // selected and plain styles.
            case R.id.llDeatils:
                tvDeatil.setTextColor(getResources().getColor(R.color.main_color));
                vwDeatil.setBackgroundColor(getResources().getColor(R.color.mainColor));
                vwEvaluate.setBackgroundColor(getResources().getColor(R.color.white));
                tvEvaluate.setTextColor(getResources().getColor(R.color.color_text));
                llList.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                break;
            case R.id.llEvaluate:
                tvDeatil.setTextColor(getResources().getColor(R.color.color_text));
                vwDeatil.setBackgroundColor(getResources().getColor(R.color.white));
                vwEvaluate.setBackgroundColor(getResources().getColor(R.color.mainColor));
                tvEvaluate.setTextColor(getResources().getColor(R.color.main_color));
                llList.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                break;
            case R.id.rlShop:
                shopDetailPopup(v);
                break;
            case R.id.tvCollect:
                // The button's current label stands for the collection state: the not-collected
                // label sends status 1, any other label sends 0. The label only changes when
                // collectShop gets a success reply.
                if (tvCollect.getText().toString().equals("收藏此店铺")) {
                    collectShop("1");
                } else {
                    collectShop("0");
                }
                break;
            case R.id.tvCouponCount:
                // coupon must run first. It builds the new popupWindow and assigns ll_all_item,
                // and the next two lines use both.
                coupon();
                ll_all_item.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.in_from_bottom));
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvNavigation:
                // The coordinates are strings from the detail reply. Empty ones stop here with a
                // toast, and parseDouble expects numeric text for the rest.
                if (StringUtil.isEmpty(getonlat) || StringUtil.isEmpty(getonlong)){
                    ToastUtil.show("地址经纬度无效");
                    return;
                }
                checkGaodeMap(Double.parseDouble( getonlat),Double.parseDouble( getonlong),Location);
                break;
        }
    }

    /**
     * Loads the shop header and the category list. It clears both goods lists and selects the
     * first category. scid is taken from index 0 only when the response carries a category.
     */
    private void shopDetail() {
        Map<String, Object> params = new HashMap<>();
        // mid is the user id read from session storage under UID_SP. Every request in this class
        // sends it.
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("sid", sid);
        mOkHttpHelper.post_json(getContext(), Url.shopDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                //店铺logo
                Glide.with(mContext).applyDefaultRequestOptions(
                        new RequestOptions().error(R.mipmap.imageerror).
                                placeholder(R.mipmap.imageerror)).load(resultBean.logo).into(rtLogo);
                //背景
                Glide.with(mContext).applyDefaultRequestOptions(
                        new RequestOptions().error(R.mipmap.imageerror).
                                placeholder(R.mipmap.imageerror)).load(resultBean.backgroundImage).into(riBeijing);
                tvName.setText(resultBean.name);
                // Only the string 1 shows the open label; any other value shows the resting one. A
                // null field throws at equals.
                if (resultBean.opening.equals("1")) {
                    tvOpening.setText("营业中");
                } else {
                    tvOpening.setText("休息中");
                }

                // The coupon button is hidden when the count is the string 0 and shown otherwise,
                // so onClick can only reach coupon when the shop has coupons.
                if (resultBean.couponCount.equals("0")) {
                    tvCouponCount.setVisibility(View.GONE);
                } else {
                    tvCouponCount.setVisibility(View.VISIBLE);
                }

                phone = resultBean.phone;
                tvLocation.setText("地址：" + resultBean.location);
                Location=resultBean.location;
                tvIntro.setText("商家简介：" + resultBean.intro);
                tvCreateDate.setText("入驻时间：" + resultBean.createDate);
                tvTotalView.setText(resultBean.totalView);
                tvTotalSales.setText(resultBean.totalSales);
                // The badge holds the cart count as text. addCart later parses it and adds one,
                // and deleteCart sets it to 0.
                tvCartCount.setText(resultBean.cartCount);
                getonlong=resultBean.lng;
                getonlat=resultBean.lat;
                // Both lists are emptied, so goods from an earlier reply do not stay on screen.
                // The adapters are notified before the refresh below refills the goods.
                dataListBeans.clear();
                rightListBeans.clear();
                dataListBeans.addAll(resultBean.goodsClassifyList);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                if (!resultBean.goodsClassifyList.isEmpty()) {
                    scid = resultBean.goodsClassifyList.get(0).id;
                }
                // autoRefresh fires onRefresh, which resets page to 1 and runs goodsList with the
                // scid set just above.
                smart.autoRefresh();

                // The label set here is what onClick compares later to choose the status sent to
                // collectShop.
                if (resultBean.collected.equals("0")) {
                    tvCollect.setText("收藏此店铺");
                } else {
                    tvCollect.setText("取消收藏");
                }

                webSetting(resultBean.url);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Calls the detail endpoint again to get the current cart lines, total amount and delivery
     * fee, then builds the cart popup and shows it at the bottom of v. The failure callbacks are
     * empty, so no popup appears when the request fails.
     */
    private void shopDetailPopup(View v) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("sid", sid);
        mOkHttpHelper.post_json(getContext(), Url.shopDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Must run before the next two lines, because it creates the popupWindow and
                // ll_all_item they use.
                ShopCommntList(resultBean.shopGoodsCartList, resultBean.amount, resultBean.cartCarriage);

                ll_all_item.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.in_from_bottom));
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Requests one page of 10 goods for this shop and the current scid, with the other filters
     * sent empty. pageNo is the current value of page, which the refresh listener has already set
     * or advanced.
     */
    private void goodsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("cid1", "");
        params.put("cid2", "");
        params.put("cid3", "");
        params.put("sid", sid);
        params.put("scid", scid);
        params.put("name", "");
        params.put("orderBy", "");
        params.put("pageNo", page);
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.goodsList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Reverts onLoadMore's increment so the next pull asks for the same page again. A
                // failed request for page 3 leaves page at 2; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                // Both indicators are finished, because the request may have come from either a
                // refresh or a load-more.
                smart.finishLoadMore();
                smart.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage in the reply leaves the previous value in place.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 means a refresh, so the old goods are dropped. Later pages are appended.
                if (page == 1) {
                    rightListBeans.clear();
                }
                if (resultBean.dataList != null) {
                    rightListBeans.addAll(resultBean.dataList);
                }

                // An empty result shows the no-data view in place of the goods list.
                if (rightListBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    RecyclerViewRight.setVisibility(View.GONE);
                } else {
                    RecyclerViewRight.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                rightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) {
                    page--;
                }
                smart.finishLoadMore();
                smart.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    /**
     * Sends status 1 to collect the shop or 0 to remove it. On success it sets the label to the
     * new state; failures leave the label as it was.
     */
    private void collectShop(String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("sid", sid);
        params.put("status", status);
        mOkHttpHelper.post_json(getContext(), Url.collectShop, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (status.equals("0")) {
                    tvCollect.setText("收藏此店铺");
                } else {
                    tvCollect.setText("取消收藏");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 使用webView加载店铺详情页面
     */
    private void webSetting(String url) {
        // The URL load starts before the settings below are applied to this WebView.
        webView.loadUrl(url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);//显示放大缩小 controler
        webSettings.setSupportZoom(false);//不支持缩放
        // Picks the default zoom from the screen density: 240, DENSITY_XHIGH and DENSITY_TV map to
        // FAR, 160 to MEDIUM, 120 to CLOSE, and anything else to MEDIUM. A 480 dpi screen, for
        // example, falls through to MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();
        ScreenUtil.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Both overrides only call the WebViewClient defaults.
        webView.setWebViewClient(new WebViewClient() {
            //重载此方法后当页面发生跳转时我们还是在当前webView中显示
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }

    //------------------------------------------------------------------优惠券-------------------------------------------------------------------------------------------------------------------
    public void coupon() {
        popupWindow = new PopupWindow(mContext);
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        WindowManager.LayoutParams wl = act.getWindow().getAttributes();
        wl.alpha = 0.6f;
        act.getWindow().setAttributes(wl);

        View view = getLayoutInflater().inflate(R.layout.popup_coupon, null);
        ll_all_item = (LinearLayout) view.findViewById(R.id.ll_all_item);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The transparent background drawable works together with setOutsideTouchable so that
        // touches outside the content can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ani_bottom);
        ll_all = (RelativeLayout) view.findViewById(R.id.ll_all);
        im_close = (ImageView) view.findViewById(R.id.im_close);
        popupRecycle = (RecyclerView) view.findViewById(R.id.popupRecycle);
        popupSmart = (SmartRefreshLayout) view.findViewById(R.id.popupSmart);


        // Starts loading the first page of coupons. The listener below resets popuppage to 1 on
        // each refresh.
        popupSmart.autoRefresh();
        popupSmart.setEnableNestedScroll(true);
        popupSmart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same paging rule as the goods list, using popuppage and popuptotalPage.
                if (popuppage >= popuptotalPage) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                } else {
                    popuppage += 1;
                    shopCouponList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                popuppage = 1;
                shopCouponList();
                refreshLayout.setNoMoreData(false);
            }
        });
        popupRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The new adapter wraps the shared popupCouponBeans list. Entries from an earlier opening
        // stay in that list until page 1 of the new load clears it.
        popupCouponAdapter = new PopupCouponAdapter(getContext(), popupCouponBeans);
        popupRecycle.setAdapter(popupCouponAdapter);
        popupCouponAdapter.setOnItemClickListener(new PopupCouponAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Only coupons whose received flag is the string 0 can be claimed. The position is
                // passed along so the success handler can mark that entry.
                if (popupCouponBeans.get(position).received.equals("0")) {
                    receiveShopCoupon(popupCouponBeans.get(position).id, position);
                }
            }
        });
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss also fires the dismiss listener below, so lighton runs a second time
                // there. It only sets alpha back to 1.
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
    }

    //-------------------------------------------------------------------------购物车弹框------------------------------------------------------------------------------------------------------------------------
    public void ShopCommntList(List<DataListBean> ShopCommntList, String amount, String cartCarriage) {
        popupWindow = new PopupWindow(mContext);
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        WindowManager.LayoutParams wl = act.getWindow().getAttributes();
        wl.alpha = 0.6f;
        act.getWindow().setAttributes(wl);

        View view = getLayoutInflater().inflate(R.layout.popup_shopcommntlist, null);
        ll_all_item = (LinearLayout) view.findViewById(R.id.ll_all_item);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ani_bottom);
        ll_all = (RelativeLayout) view.findViewById(R.id.ll_all);
        im_close = (ImageView) view.findViewById(R.id.im_close);
        popupRecycle = (RecyclerView) view.findViewById(R.id.popupRecycle);
        LinearLayout llClose = (LinearLayout) view.findViewById(R.id.llClose);
        TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
        tvAmount = (TextView) view.findViewById(R.id.tvAmount);
        tvCartCarriage = (TextView) view.findViewById(R.id.tvCartCarriage);

        // The total is shown as received. editCart later parses this text as a BigDecimal and
        // adjusts it after each quantity change.
        tvAmount.setText(amount);
        tvCartCarriage.setText("配送费 ¥" + cartCarriage);

        popupRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter works directly on the reply's list. The amount written back in the click
        // handler is therefore the quantity the next change is compared against.
        shopCommntListAdapter = new ShopCommntListAdapter(getContext(), ShopCommntList);
        popupRecycle.setAdapter(shopCommntListAdapter);
        shopCommntListAdapter.setOnItemClickListener(new ShopCommntListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String amount) {
                // Passes the line's id, the new quantity from the adapter, the unit price and the
                // previous quantity, which then becomes the new one.
                editCart(ShopCommntList.get(position).id, amount, ShopCommntList.get(position).price, ShopCommntList.get(position).amount);
                ShopCommntList.get(position).amount = amount;
            }
        });
        shopCommntListAdapter.notifyDataSetChanged();
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the cart ids with commas and drops the trailing one, so "a", "b" becomes
                // "a,b," and then "a,b". An empty list sends nothing.
                String cartIds = "";
                for (int i = 0; i < ShopCommntList.size(); i++) {
                    cartIds += ShopCommntList.get(i).id + ",";
                }
                if (cartIds.isEmpty()) {
                    return;
                }
                // This button does not close the popup; deleteCart closes it on success.
                deleteCart(cartIds.substring(0, cartIds.length() - 1));
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the dimmed backdrop closes the popup and restores brightness. The empty
                // listener on ll_all_item keeps taps on the content from reaching this.
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });

        // 拦截点击，避免点到内容区域时关闭弹框
        ll_all_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same comma-joined id list as the delete button, passed on to the order screen.
                // An empty list opens nothing.
                String cartIds = "";
                for (int i = 0; i < ShopCommntList.size(); i++) {
                    cartIds += ShopCommntList.get(i).id + ",";
                }
                if (cartIds.isEmpty()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("cartIds", cartIds.substring(0, cartIds.length() - 1));
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class, bundle);

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
    }

    //恢复窗口亮度
    private void lighton() {
        // Undoes the 0.6 alpha applied in coupon and ShopCommntList by setting the activity
        // window's alpha back to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Fetches one page of 10 coupons for the shop into popupCouponBeans: page 1 clears the list,
     * later pages append. Only onFailure steps popuppage back and finishes the indicators; onError
     * does nothing.
     */
    private void shopCouponList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("sid", sid);
        params.put("pageNo", popuppage);
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.shopCouponList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (popuppage > 1) {
                    popuppage--;
                }
                popupSmart.finishLoadMore();
                popupSmart.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // An empty totalPage keeps the previous popuptotalPage.
                    popuptotalPage = Integer.parseInt(resultBean.totalPage);
                }
                popupSmart.finishLoadMore();
                popupSmart.finishRefresh();
                if (popuppage == 1) {
                    popupCouponBeans.clear();
                }
                if (resultBean.dataList != null) {
                    popupCouponBeans.addAll(resultBean.dataList);
                }

                popupCouponAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    /**
     * Claims one coupon. On success the entry at position is marked received with the string 1, so
     * the item click check ignores further taps on it.
     */
    private void receiveShopCoupon(String couponId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("couponId", couponId);
        mOkHttpHelper.post_json(getContext(), Url.receiveShopCoupon, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                popupCouponBeans.get(position).received = "1";
                popupCouponAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Applies a quantity change to a cart line. count is the new quantity, money the unit price
     * and amount the quantity the line had before this change. On success the shown total
     * moves by the difference times the price, rounded to 2 places. For example, with a total of
     * 30.00 and a price of 5.50, going from 2 to 4 gives 30.00 + 2 × 5.50 = 41.00, and going from
     * 2 to 1 gives 30.00 − 5.50 = 24.50. Equal quantities leave the total as it is. tvAmount must
     * hold a plain decimal string, or BigDecimal throws.
     */
    private void editCart(String cartId, String count, String money, String amount) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("cartId", cartId);
        params.put("count", count);
        mOkHttpHelper.post_json(getContext(), Url.editCart, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The running total is read back from the view's text, so each change builds on
                // whatever tvAmount shows at that moment.
                BigDecimal bigDecimal = new BigDecimal(tvAmount.getText().toString());
                BigDecimal bigDecimal1 = new BigDecimal(money);
                int allmount;
                if (Integer.parseInt(amount) > Integer.parseInt(count)) {
                    allmount = Integer.parseInt(amount) - Integer.parseInt(count);
                    BigDecimal bigDecimal2 = new BigDecimal(allmount);
                    BigDecimal bigDecimal3 = bigDecimal2.multiply(bigDecimal1);
                    BigDecimal bigDecimal4 = bigDecimal.subtract(bigDecimal3);
                    // ROUND_HALF_DOWN rounds a tie at the third decimal place down, so 12.345
                    // becomes 12.34. The same rounding is used in the branch below.
                    tvAmount.setText(bigDecimal4.setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                } else if (Integer.parseInt(amount) < Integer.parseInt(count)) {
                    allmount = Integer.parseInt(count) - Integer.parseInt(amount);
                    BigDecimal bigDecimal2 = new BigDecimal(allmount);
                    BigDecimal bigDecimal3 = bigDecimal2.multiply(bigDecimal1);
                    BigDecimal bigDecimal4 = bigDecimal.add(bigDecimal3);
                    tvAmount.setText(bigDecimal4.setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Deletes the cart lines given as comma-joined ids. On success it sets the badge to 0, closes
     * the current popup and restores brightness; failures change nothing.
     */
    private void deleteCart(String cartIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("cartIds", cartIds);
        mOkHttpHelper.post_json(getContext(), Url.deleteCart, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvCartCount.setText("0");
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Adds one unit of the given goods and variant to the cart. On success it shows a toast and
     * animates the image at url from the goods list to the cart bar. When the animation ends, the
     * bar bounces and the badge goes up by one.
     */
    private void addCart(String gid, String skuId, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("gid", gid);
        params.put("skuId", skuId);
        params.put("count", "1");
        mOkHttpHelper.post_json(getContext(), Url.addCart, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("已加入购物车");
                AnimManager animManager = new AnimManager.Builder()
                        .with(getActivity())
                        .animModule(AnimManager.AnimModule.SMALL)
                        .startView(RecyclerViewRight)
                        .endView(rlShop)
                        .listener(new AnimManager.AnimListener() {
                            @Override
                            public void setAnimBegin(AnimManager manager) {

                            }

                            @Override
                            public void setAnimEnd(AnimManager manager) {
                                //--------开始动画---------
                                TranslateAnimation animation = new TranslateAnimation(0, 0, 20, 0);
                                //设置动画插值器
                                animation.setInterpolator(new BounceInterpolator());//弹跳效果
                                //设置动画时间
                                animation.setDuration(700);
                                //添加动画到所要执行的view上
                                rlShop.startAnimation(animation);
                                // Parses the badge text as an int and adds one, so 3 becomes 4.
                                // The badge must hold digits, as shopDetail and deleteCart set it.
                                tvCartCount.setText(String.valueOf(Integer.parseInt(tvCartCount.getText().toString()) + 1));

                            }
                        })
                        .imageUrl(url)
                        .build();
                animManager.startAnim();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    //--------------------------------------------------------高德地图导航------------------------------------------------------------------------------------------------------
    private void checkGaodeMap(double latitude, double longtitude, String address) {
        if (isInstallApk(getContext(), "com.autonavi.minimap")) {
            try {
                // Intent.getIntent parses the URI string and throws URISyntaxException on
                // malformed input. The catch only logs it, so nothing starts in that case.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "" + "&poiname=" + address + "&lat=" + latitude + "&lon=" + longtitude + "&dev=0");
                act.startActivity(intent);
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        } else {
            Toast.makeText(getContext(), "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            act.startActivity(intent);
        }
    }

    /**
     * Scans the installed packages for an exact name match. It returns false when nothing matches,
     * including when the list is empty.
     */
    public static boolean isInstallApk(Context context, String mPackageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            PackageInfo packageInfo = pinfo.get(i);
            if (packageInfo.packageName.equals(mPackageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs when code 1003 is granted, through the proxy, and directly on devices below API 23. It
     * dials the number taken from the detail reply.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    /**
     * Runs through the proxy when code 1003 is denied, and only shows a toast asking for the phone
     * permission.
     */
    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to this class's generated proxy, which calls the
        // annotated grant or denied method for the request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding after the view is destroyed, since the bound fields point into
        // the old view tree.
        unbinder.unbind();
    }
}
