/*
 * Shows one product's detail page and drives its buy, cart, favourite and coupon actions through
 * small JSON POST requests. onCreateView binds the views and runs initView, which reads gid and
 * loads the comment list; onResume reloads the product itself. goodsDetail fills the page and
 * stores sid and phone, which the shop, service, coupon and call actions read later. Buy and
 * add-to-cart first fetch the SKU data, then Choose builds a spec popup whose confirm button reads
 * the shared skuId, inventory and amount fields. The spec popup and the coupon popup share the
 * popupWindow, ll_all, ll_all_item, im_close and popupRecycle fields, so these always refer to
 * whichever popup was built last.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;
import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hss01248.dialog.ScreenUtil;
import com.dorrivik.xiandaojiaqishou.AppConsts;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.BannerBean;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.adapter.ChooseAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.EvaluateAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.PopupCouponAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.main.ShoppingCar;
import com.dorrivik.xiandaojiaqishou.utils.PicassoUtil;
import com.dorrivik.xiandaojiaqishou.utils.ShareUtil;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.TellUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.AmountView2;
import com.dorrivik.xiandaojiaqishou.view.AnimManager;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 商品详情
 */
public class CommodityFra extends TitleFragment implements View.OnClickListener {

    /**
     * Tag adapter for flowHot, backed by hot_list. goodsDetail refills that same list in place and
     * then calls notifyDataChanged, so the list object must never be replaced.
     */
    TagAdapter<String> adapter;
    List<String> hot_list = new ArrayList<>();
    @BindView(R.id.flowHot)
    TagFlowLayout flowHot;
    @BindView(R.id.llEvaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.llDeatils)
    LinearLayout llDeatils;
    @BindView(R.id.tvEvaluate)
    TextView tvEvaluate;
    @BindView(R.id.tvDeatil)
    TextView tvDeatil;
    @BindView(R.id.vwEvaluate)
    View vwEvaluate;
    @BindView(R.id.vwDeatil)
    View vwDeatil;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvShopEntrance)
    TextView tvShopEntrance;
    @BindView(R.id.llEnshrine)
    LinearLayout llEnshrine;
    @BindView(R.id.llService)
    LinearLayout llService;
    @BindView(R.id.rlhome)
    RelativeLayout rlhome;
    @BindView(R.id.rlShoppCar)
    RelativeLayout rlShoppCar;
    @BindView(R.id.tvAddCar)
    TextView tvAddCar;
    @BindView(R.id.llFenxiang)
    LinearLayout llFenxiang;
    @BindView(R.id.imfinish)
    ImageView imfinish;
    @BindView(R.id.imEnshrine)
    ImageView imEnshrine;
    @BindView(R.id.tvEnshrine)
    TextView tvEnshrine;
    /**
     * Wraps menuBeans by reference. goodsCommentList clears and refills that list, then notifies
     * this adapter.
     */
    EvaluateAdapter evaluateAdapter;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.navi_title)
    TextView naviTitle;
    @BindView(R.id.cartCount)
    TextView cartCount;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.score)
    MaterialRatingBar score;
    @BindView(R.id.totalSales)
    TextView totalSales;
    @BindView(R.id.linePrice)
    TextView linePrice;
    /**
     * Product id taken from the fragment arguments and sent with every product-level request.
     */
    private String gid;
    /**
     * Holds the most recently built popup, from either Choose or coupon. dismiss and
     * showAtLocation always act on that latest instance.
     */
    private PopupWindow popupWindow;
    Unbinder unbinder;

    /**
     * Comment list shared with evaluateAdapter. Item clicks index into it directly.
     */
    private List<DataListBean> menuBeans;
    private ChooseAdapter chooseAdapter;

    /**
     * These three are reassigned each time a popup is built, so they only point into the newest
     * popup's view tree.
     */
    private ImageView im_close;
    private RelativeLayout ll_all;
    private LinearLayout ll_all_item;

    private List<DataListBean> specsBean = new ArrayList<>();
    /**
     * Id of the currently selected SKU. Choose sets it to the first SKU, and it changes when the
     * chosen spec combination matches another SKU. addCart and the order bundle read it.
     */
    private String skuId;
    /**
     * Defaults to one item. It is reset to one whenever a popup is rebuilt, so it matches the new
     * AmountView2.
     */
    private String amount = "1";

    /**
     * Preview list built from the carousel images only. It leaves out the video, so banner
     * positions are shifted by one when a video exists.
     */
    private ArrayList<ImageInfo> imageInfo = new ArrayList<>();//查看大图

    /**
     * One selected tag index per spec group, stored as strings in group order. They are joined
     * with "_" and compared against each SKU's indexes string.
     */
    private List<String> TagList = new ArrayList<>();

    /**
     * Stock of the selected SKU, kept as a string. It is null until Choose has run, and the
     * confirm button returns silently while it is empty.
     */
    private String inventory = null;//库存

    @Override
    public String getTitleName() {
        return "商品详情";
    }

    /**
     * Shop id and shop phone. Both stay unset until goodsDetail succeeds.
     */
    private String sid;
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_commodity, container, false);
        // Binding has to happen before initView, because initView registers listeners and adapters
        // on the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();
        return rootView;
    }

    public void initView() {
        // The fragment has to be started with an arguments Bundle carrying "gid". Without one,
        // getArguments() returns null and this line throws.
        gid = getArguments().getString("gid");

        adapter = new TagAdapter<String>(hot_list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated as its own TextView from item_commoditytag and shows the
                // tag text as is.
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_commoditytag, parent, false);
                view.setText(s);
                return view;
            }
        };
        flowHot.setAdapter(adapter);

        menuBeans = new ArrayList<DataListBean>();
        evaluateAdapter = new EvaluateAdapter(getContext(), menuBeans);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(evaluateAdapter);
        //item点击监听
        evaluateAdapter.setOnItemClickListener(new EvaluateAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Opens a new CommodityFra for the tapped item, passing that item's id as the new
                // gid.
                Bundle bundle = new Bundle();
                bundle.putString("gid", menuBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
            }
        });
        llEvaluate.setOnClickListener(this);
        llDeatils.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvShopEntrance.setOnClickListener(this);
        llEnshrine.setOnClickListener(this);
        llService.setOnClickListener(this);
        rlhome.setOnClickListener(this);
        tvAddCar.setOnClickListener(this);
        rlShoppCar.setOnClickListener(this);
        llFenxiang.setOnClickListener(this);
        imfinish.setOnClickListener(this);
        // tvCouponCount is declared further down the class, but ButterKnife has already bound
        // every @BindView field before initView runs.
        tvCouponCount.setOnClickListener(this);

        // Comments load once per view creation. The product detail is loaded in onResume instead,
        // so it refreshes each time the screen comes back.
        goodsCommentList();//商品评论列表

    }


    @Override
    public void onClick(View view) {
        // One Bundle per click. Only the shop and customer-service branches put values into it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // The two tabs swap the highlight colour and underline and show either the comment
            // list or the web detail. They only change visibility and load nothing.
            case R.id.llEvaluate://评价
                tvEvaluate.setTextColor(getResources().getColor(R.color.mainColor));
                tvDeatil.setTextColor(getResources().getColor(R.color.color_text));
                vwEvaluate.setBackgroundColor(getResources().getColor(R.color.mainColor));
                vwDeatil.setBackgroundColor(getResources().getColor(R.color.white));
                webView.setVisibility(View.GONE);
                recycle.setVisibility(View.VISIBLE);
                break;
            case R.id.llDeatils://详情
                tvDeatil.setTextColor(getResources().getColor(R.color.mainColor));
                tvEvaluate.setTextColor(getResources().getColor(R.color.color_text));
                vwDeatil.setBackgroundColor(getResources().getColor(R.color.mainColor));
                vwEvaluate.setBackgroundColor(getResources().getColor(R.color.white));
                webView.setVisibility(View.VISIBLE);
                recycle.setVisibility(View.GONE);
                break;
            case R.id.tvBuy://立即购买
                // Both purchase buttons fetch SKU data first. The type string ("1" for buy now,
                // "0" for add to cart) is passed through to Choose and decides what its confirm
                // button does.
                goodsSkuDetail(view, "1");
                break;
            case R.id.tvShopEntrance://进入店铺
                bundle.putString("sid", sid);
                ActivitySwitcher.startFragment(getActivity(), ShopDeatileFra.class, bundle);
                break;
            case R.id.llEnshrine://收藏
                // The current state is read from the label text. "已收藏" sends status "0" to remove
                // the favourite, and anything else sends "1". The label itself only changes after
                // the request succeeds.
                if (tvEnshrine.getText().toString().equals("已收藏")) {
                    collectGoods("0");
                } else {
                    collectGoods("1");
                }
                break;
            case R.id.llService://客服
                // The shop id from goodsDetail doubles as the chat partner id.
                bundle.putString("fromUserId", sid);
                bundle.putString("nick", "客服");
                ActivitySwitcher.startFragment(getActivity(), ChatFra.class, bundle);
                break;
            case R.id.rlhome://首页
                break;
            case R.id.tvAddCar://加入购物车
                goodsSkuDetail(view, "0");
                break;
            case R.id.rlShoppCar://购物车
                ActivitySwitcher.startFragment(getActivity(), ShoppingCar.class);
                break;
            case R.id.llFenxiang://分享
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES);
                break;
            case R.id.imfinish://关闭
                act.finishSelf();
                break;
            case R.id.tvCouponCount:
                // coupon() has to run first, because it creates the popupWindow and ll_all_item
                // that the next two lines use. A fresh popup is built on every tap.
                coupon();
                ll_all_item.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.in_from_bottom));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private RecyclerView popupRecycle;
    private String animImgUrl;

    /**
     * Builds the spec-selection popup from a SKU response. resultBean.skus must hold at least one
     * entry, since the first SKU fills the defaults. type comes from goodsSkuDetail and selects
     * cart or order on confirm.
     */
    public void Choose(ResultBean resultBean, String type) {
        popupWindow = new PopupWindow(mContext);
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams wl = act.getWindow().getAttributes();
        // Dims the whole activity window while the popup is open. lighton sets alpha back to 1 on
        // dismiss.
        wl.alpha = 0.6f;
        act.getWindow().setAttributes(wl);
        View view = getLayoutInflater().inflate(R.layout.popup_choose, null);
        ll_all_item = (LinearLayout) view.findViewById(R.id.ll_all_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ani_bottom);
        ll_all = (RelativeLayout) view.findViewById(R.id.ll_all);
        im_close = (ImageView) view.findViewById(R.id.im_close);
        popupRecycle = (RecyclerView) view.findViewById(R.id.popupRecycle);

        RoundedImageView riIcon = (RoundedImageView) view.findViewById(R.id.riIcon);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        TextView tvInventory = (TextView) view.findViewById(R.id.tvInventory);
        TextView tvspecNames = (TextView) view.findViewById(R.id.tvspecNames);
        TextView tvEnter = (TextView) view.findViewById(R.id.tvEnter);
        AmountView2 amountview = (AmountView2) view.findViewById(R.id.amount);

        // The first SKU is shown by default, and its image is also the starting image for the
        // fly-to-cart animation.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.imageerror)
                .placeholder(R.mipmap.imageerror)).load(resultBean.skus.get(0).image).into(riIcon);

        animImgUrl = resultBean.skus.get(0).image;

        tvPrice.setText("¥" + resultBean.skus.get(0).price);
        tvInventory.setText("库存" + resultBean.skus.get(0).inventory + "件");
        tvspecNames.setText(resultBean.skus.get(0).specNames);
        // Starts every spec group at tag index 0. For example, two groups give ["0","0"], which
        // joins to "0_0" and should match the default SKU's indexes.
        TagList.clear();
        for (int i = 0; i < resultBean.specs.size(); i++) {
            TagList.add("0");
        }
        //默认sku
        skuId = resultBean.skus.get(0).id;
        inventory = resultBean.skus.get(0).inventory;
        // Reset to 1 because the popup's AmountView2 is new and starts from its own initial value.
        amount = "1";

        popupRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        chooseAdapter = new ChooseAdapter(getContext(), resultBean.specs);
        popupRecycle.setAdapter(chooseAdapter);
        //item点击监听
        chooseAdapter.setOnItemClickListener(new ChooseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, int Tagposition) {
                // With no spec groups the list starts empty, so the first click appends. Otherwise
                // the clicked group's slot is overwritten with the chosen tag index.
                if (TagList.size() == 0) {
                    TagList.add(String.valueOf(Tagposition));
                } else {
                    TagList.set(position, "" + Tagposition);
                }
                if (TagList.size() == resultBean.specs.size()) {
                    // Builds the key by joining with "_" and then dropping the trailing separator.
                    // For example, ["1","0"] gives "1_0_", which becomes "1_0". Every SKU whose
                    // indexes equals the key updates the header and the selection. If none match,
                    // the previous SKU stays selected.
                    String indexes = "";
                    for (int i = 0; i < TagList.size(); i++) {
                        indexes = indexes + TagList.get(i) + "_";
                    }
                    indexes = indexes.substring(0, indexes.length() - 1);
                    for (int i = 0; i < resultBean.skus.size(); i++) {
                        if (indexes.equals(resultBean.skus.get(i).indexes)) {
                            Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                                    .error(R.mipmap.imageerror)
                                    .placeholder(R.mipmap.imageerror)).load(resultBean.skus.get(i).image).into(riIcon);
                            animImgUrl = resultBean.skus.get(i).image;
                            tvPrice.setText("¥" + resultBean.skus.get(i).price);
                            tvInventory.setText("库存" + resultBean.skus.get(i).inventory + "件");
                            tvspecNames.setText(resultBean.skus.get(i).specNames);
                            inventory = resultBean.skus.get(i).inventory;
                            skuId = resultBean.skus.get(i).id;
                        }
                    }
                }
            }
        });

        amountview.setOnAmountChangeListener(new AmountView2.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int selectamount) {
                // The amount is stored as a string so it can go straight into request params and
                // the order bundle.
                amount = String.valueOf(selectamount);
            }
        });
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm checks run in order: an empty stock string exits silently, a stock of
                // "0" shows "库存不足", and a quantity above stock also shows it. For example, amount
                // 5 with inventory "3" is rejected. amount and inventory must be integer strings
                // for parseInt.
                if (StringUtil.isEmpty(inventory)) {
                    return;
                }
                if (inventory.equals("0")) {
                    ToastUtil.show("库存不足");
                    return;
                }
                if (Integer.parseInt(amount) > Integer.parseInt(inventory)) {
                    ToastUtil.show("库存不足");
                } else {
                    // The add-to-cart path leaves the popup open until addCart succeeds. The buy
                    // path opens OrderFra with gid, skuId and count, and leaves the popup as it
                    // is.
                    if (type.equals("0")) {
                        addCart();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("gid", gid);
                        bundle.putString("skuId", skuId);
                        bundle.putString("count", amount);
                        ActivitySwitcher.startFragment(getActivity(), OrderFra.class, bundle);
                    }
                }
            }
        });
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss also fires the OnDismissListener, so lighton runs twice. This is
                // harmless because it only sets alpha to 1.
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
    }

    @BindView(R.id.tvCouponCount)
    TextView tvCouponCount;
    private SmartRefreshLayout popupSmart;
    private PopupCouponAdapter popupCouponAdapter;
    /**
     * Paging state for the coupon list. Both values start at 1 and are shared between onRefresh,
     * onLoadMore and the response handler.
     */
    private int popuppage = 1;
    private int popuptotalPage = 1;
    /**
     * Coupon list shared by reference with popupCouponAdapter and refilled in place by
     * shopCouponList.
     */
    private List<DataListBean> popupCouponBeans = new ArrayList<>();

    /**
     * Builds the coupon popup. The same dimming and close wiring are used as in Choose. Its list
     * is filled through the refresh layout's refresh and load-more callbacks, which call
     * shopCouponList.
     */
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
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ani_bottom);
        ll_all = (RelativeLayout) view.findViewById(R.id.ll_all);
        im_close = (ImageView) view.findViewById(R.id.im_close);
        popupRecycle = view.findViewById(R.id.popupRecycle);
        popupSmart = view.findViewById(R.id.popupSmart);
        popupSmart.autoRefresh();
        popupSmart.setEnableNestedScroll(true);
        popupSmart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops paging once the last known page is reached. For example, with
                // popuptotalPage 3 and popuppage 3, no request is made and the footer shows no
                // more data.
                if (popuppage >= popuptotalPage) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                    return;
                }
                popuppage++;
                shopCouponList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables load-more, so the response handler
                // replaces the list instead of appending.
                popuppage = 1;
                shopCouponList();
                refreshLayout.setNoMoreData(false);
            }
        });
        popupRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        popupCouponAdapter = new PopupCouponAdapter(getContext(), popupCouponBeans);
        popupRecycle.setAdapter(popupCouponAdapter);
        //item点击监听
        popupCouponAdapter.setOnItemClickListener(new PopupCouponAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Only coupons marked received "0" trigger a claim request. Tapping one that is
                // already received does nothing.
                if (popupCouponBeans.get(position).received.equals("0"))
                    receiveShopCoupon(popupCouponBeans.get(position).id, position);
            }
        });
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });
        // ll_all is the popup's outer area, so tapping it closes the popup the same way the close
        // icon does.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
    }

    /**
     * Undoes the 0.6 dimming from Choose and coupon by setting the activity window alpha back to
     * 1.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * 店铺优惠券列表
     */
    private void shopCouponList() {
        Map<String, Object> params = new HashMap<>();
        // Sends the shop id from goodsDetail and the current popuppage, with a fixed page size of
        // 10.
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
                // Rolls back the page that onLoadMore had already advanced, so the next load-more
                // asks for the same page again. For example, a failed page 2 request sets
                // popuppage back to 1.
                if (popuppage > 1) {
                    popuppage--;
                }
                popupSmart.finishLoadMore();
                popupSmart.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // When totalPage is missing, the previous total stays in effect, so onLoadMore
                // keeps using the old limit.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    popuptotalPage = Integer.parseInt(resultBean.totalPage);
                }
                popupSmart.finishLoadMore();
                popupSmart.finishRefresh();
                // Page 1 replaces the list, and later pages append to it.
                if (popuppage == 1) {
                    popupCouponBeans.clear();
                }
                if (resultBean.dataList != null) {
                    popupCouponBeans.addAll(resultBean.dataList);
                }
                popupCouponAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 领取优惠券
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
                // Marks the tapped coupon as received locally instead of reloading the list.
                // position is the index captured at tap time.
                popupCouponBeans.get(position).received = "1";
                popupCouponAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 商品详情
     */
    private void goodsDetail() {
        Map<String, Object> params = new HashMap<>();
        // Sends the user id together with gid. collected and cartCount in the reply depend on that
        // user.
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("gid", gid);

        mOkHttpHelper.post_json(getContext(), Url.goodsDetail, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The "~max" price is shown only when maxPrice is present and differs from price.
                // For example, price "10" and maxPrice "15" show ¥10 ~15, while equal values hide
                // it. INVISIBLE keeps its layout space, so the row does not shift.
                if (StringUtil.isEmpty(resultBean.maxPrice)) {
                    linePrice.setVisibility(View.INVISIBLE);
                } else {
                    if (resultBean.price.equals(resultBean.maxPrice)) {
                        linePrice.setVisibility(View.INVISIBLE);
                    } else {
                        linePrice.setVisibility(View.VISIBLE);
                    }
                }
                price.setText("¥" + resultBean.price);
                // The text is set even when the view is hidden, so it always reflects the latest
                // response.
                linePrice.setText("~" + resultBean.maxPrice);
                totalSales.setText("已售" + resultBean.totalSales + "件");
                name.setText(resultBean.name);

                shopname.setText(resultBean.shop.name);
                intro.setText(resultBean.shop.intro);
                cartCount.setText(resultBean.cartCount);
                // The rating is parsed only when a score string exists. Otherwise the bar keeps
                // its previous value.
                if (!StringUtil.isEmpty(resultBean.shop.score))
                    score.setRating(Float.parseFloat(resultBean.shop.score));
                // These stored values feed the shop entrance, customer service, coupon list and
                // phone-call actions.
                sid = resultBean.shop.id;

                // Only "1" counts as favourited. Any other value shows the plain favourite state,
                // and onClick later reads this label to pick the next status.
                if (resultBean.collected.equals("1")) {
                    tvEnshrine.setText("已收藏");
                    imEnshrine.setImageResource(R.mipmap.yishoucang);
                } else {
                    tvEnshrine.setText("收藏");
                    imEnshrine.setImageResource(R.mipmap.shoucang);
                }
                phone = resultBean.shop.phone;

                setGoodsData(resultBean);

                // The tag list is replaced rather than appended, because onResume calls
                // goodsDetail again each time the screen returns.
                hot_list.clear();
                hot_list.addAll(resultBean.label);
                adapter.notifyDataChanged();

                webSetting(resultBean.detailUrl);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 商品评论列表
     */
    private void goodsCommentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("gid", gid);
        // The whole comment list is requested at once: pageNo and pageSize are sent as empty
        // strings, and each success replaces the list.
        params.put("pageNo", "");
        params.put("pageSize", "");

        mOkHttpHelper.post_json(getContext(), Url.goodsCommentList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                menuBeans.clear();
                if (resultBean.dataList != null) {
                    menuBeans.addAll(resultBean.dataList);
                }
                // Switches between the empty placeholder and the list based on how many comments
                // were loaded.
                if (menuBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }

                // The tab label shows the number of loaded comments, for example "评价(4)".
                tvEvaluate.setText("评价(" + menuBeans.size() + ")");

                evaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 收藏商品
     */
    private void collectGoods(String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("gid", gid);
        params.put("status", status);

        mOkHttpHelper.post_json(getContext(), Url.collectGoods, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The label and icon are set from the status that was requested, not from the
                // response body.
                if (status.equals("0")) {
                    tvEnshrine.setText("收藏");
                    imEnshrine.setImageResource(R.mipmap.shoucang);
                } else {
                    tvEnshrine.setText("已收藏");
                    imEnshrine.setImageResource(R.mipmap.yishoucang);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 商品多规格详情
     */
    private void goodsSkuDetail(View view, String type) {
        // The popup is built only after the SKU data arrives. view is the clicked button and
        // serves as the anchor for showAtLocation.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("gid", gid);

        mOkHttpHelper.post_json(getContext(), Url.goodsSkuDetail, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Choose must come before the next two lines, because it assigns the popupWindow
                // and ll_all_item they use.
                Choose(resultBean, type);
                ll_all_item.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.in_from_bottom));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 加入购物车
     */
    private void addCart() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("gid", gid);
        // skuId and amount are the values Choose and its listeners left in the shared fields.
        params.put("skuId", skuId);
        params.put("count", amount);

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
                // The popup closes only on success. On failure it stays open with the same
                // selection.
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
                // Flies the selected SKU's image from the add-to-cart button to the cart icon.
                AnimManager animManager = new AnimManager.Builder()
                        .with(getActivity())  //必须传入当前的 activity 上下文
                        .animModule(AnimManager.AnimModule.BIG_CIRCLE)  //动画类型  大圆/抛物线
                        .startView(tvAddCar)  //起点 view
                        .endView(rlShoppCar)  //终点view
                        .listener(new AnimManager.AnimListener() {  //动画监听 开始/结束
                            @Override
                            public void setAnimBegin(AnimManager animManager) {

                            }

                            @Override
                            public void setAnimEnd(AnimManager animManager) {
                                TranslateAnimation animation = new TranslateAnimation(0, 0, 20, 0);
                                animation.setInterpolator(new BounceInterpolator());
                                animation.setDuration(700);
                                rlShoppCar.startAnimation(animation);
                                // Bounces the cart icon and raises the badge by one per successful
                                // add, for example "2" becomes "3". The badge text must be an
                                // integer string.
                                cartCount.setText(String.valueOf(Integer.parseInt(cartCount.getText().toString()) + 1));
                            }
                        })
                        .imageUrl(animImgUrl)
                        .build();
                animManager.startAnim();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Runs when request code 1003 is granted and dials the shop phone stored by goodsDetail.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions hands the result to CommodityFra$$PermissionProxy, which calls the method
        // annotated for code 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Loads the product detail page into the embedded WebView and sets JavaScript, wide-viewport,
     * overview and zoom options on it.
     */
    private void webSetting(String url) {
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        //其他细节操作
        webSettings.setUseWideViewPort(true); // 关键点
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setSupportZoom(false); // 不支持缩放
        DisplayMetrics metrics = new DisplayMetrics();
        ScreenUtil.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Picks the default zoom from screen density. 240 (hdpi), XHIGH (320) and TV (213) use
        // FAR, 160 uses MEDIUM, 120 uses CLOSE, and any other density falls back to MEDIUM.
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
        // Having a WebViewClient keeps link navigation inside this WebView. Both overrides only
        // call super.
        webView.setWebViewClient(new WebViewClient() {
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

    /**
     * Feeds the banner with an optional video page first, followed by one page per carousel image.
     * It rebuilds imageInfo from the images alone, for the full-screen preview.
     */
    private void setGoodsData(ResultBean resultBean) {
        List<BannerBean> bannerList = new ArrayList<>();
        imageInfo.clear();
        if (!StringUtil.isEmpty(resultBean.video)) {
            BannerBean bean = new BannerBean();
            bean.setVideoUrl(resultBean.video);
            bean.setUrl(resultBean.video);
            bannerList.add(bean);
        }
        if (resultBean.carousel != null) {
            for (int i = 0; i < resultBean.carousel.size(); i++) {
                BannerBean bannerBean = new BannerBean();
                bannerBean.setUrl(resultBean.carousel.get(i));

                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(resultBean.carousel.get(i));
                info.setBigImageUrl(resultBean.carousel.get(i));
                imageInfo.add(info);

                bannerList.add(bannerBean);
            }
        }
        banner.createView(new CreateViewCallBack() {
            @Override
            public View createView(Context mContext, ViewGroup parent, int viewType) {
                return LayoutInflater.from(mContext).inflate(R.layout.custom_banner_page_commodity, null);
            }
        }).bindView(new BindViewCallBack<View, BannerBean>() {
            @Override
            public void bindView(View v, BannerBean data, int position) {
                ImageView imageView = v.findViewById(R.id.iv_pic);
                JzvdStd mNiceVideoPlayer = v.findViewById(R.id.videoPlayer);

                PicassoUtil.setImag(mContext, data.getUrl(), imageView);
                // Pages that carry a video URL set up and auto-start the player with its
                // thumbnail. Image pages hide the player and keep only the picture.
                if (!StringUtil.isEmpty(data.getVideoUrl())) {
                    String videoUrl = data.getVideoUrl();

                    mNiceVideoPlayer.setUp(videoUrl, null);
                    TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
                    controller.setTitle("");
                    PicassoUtil.setImag(mContext, data.getUrl(), controller.imageView());
                    Glide.with(getContext()).load(data.getUrl()).into(mNiceVideoPlayer.thumbImageView);
                    mNiceVideoPlayer.startVideo();
                } else {
                    mNiceVideoPlayer.setVisibility(View.GONE);
                }
            }
        }).setOnClickBannerListener(new OnClickBannerListener<View, BannerBean>() {
            @Override
            public void onClickBanner(View view, BannerBean data, int position) {
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                //将图片信息传递到图片预览界面
                bundle.putSerializable("IMAGE_INFO", imageInfo);
                // Maps the banner position to an image index. When a video leads, tapping page 0
                // does nothing and page 3 opens preview item 2. Without a video, the positions map
                // one to one.
                if (!StringUtil.isEmpty(resultBean.video)) {
                    if (position == 0) {
                        return;
                    }
                    bundle.putInt("CURRENT_ITEM", position - 1);
                } else {
                    bundle.putInt("CURRENT_ITEM", position);
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                mContext.overridePendingTransition(0, 0);
            }
        }).execute(bannerList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the detail on every resume, so the favourite state, cart count and prices are
        // refreshed after leaving and returning.
        goodsDetail();//商品详情
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, since the view hierarchy is gone after onDestroyView.
        unbinder.unbind();
    }
}
