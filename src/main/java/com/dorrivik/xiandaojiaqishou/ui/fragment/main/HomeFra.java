/*
 * Builds the home screen: initView wires the click handlers, starts the home() request and
 * registers with EventBus. A successful home() fills the rounded banner, the paged category grid
 * (setUpViewpager), three entry images, the scrolling notice line and the featured-category list,
 * then calls setData to build one CommodityListFra tab per featured category. The imCut button
 * flips the shared cut/type state, posts the new mode as a String event and rebuilds those tabs so
 * each page gets the new type. countCart refreshes the cart badge on every onResume and on every
 * String event, including the ones imCut posts itself.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.AppConsts;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.fragmentuicui.FullyGridLayoutManager;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.tuanfragment.ShenQingTuanZhangFragment;
import com.dorrivik.xiandaojiaqishou.ui.adapter.DynamicPagerAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.MenuAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ClassProductFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CommodityFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CommodityListFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.NoticeFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.SearchFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ShopDeatileFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ShopEnterFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.system.WebFra;
import com.dorrivik.xiandaojiaqishou.utils.PicassoUtil;
import com.dorrivik.xiandaojiaqishou.utils.ShareUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.utils.Util;
import com.lzy.ninegrid.ImageInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    /**
     * Product-tab pager driven by tabLayout and filled in setData; not to be confused with the
     * category-grid pager bound to R.id.viewpager below.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.llNotice)
    LinearLayout llNotice;
    @BindView(R.id.riEnter)
    RoundedImageView riEnter;
    @BindView(R.id.riApply)
    RoundedImageView riApply;
    @BindView(R.id.imCut)
    ImageView imCut;
    @BindView(R.id.imSearch)
    ImageView imSearch;
    @BindView(R.id.imShopCar)
    ImageView imShopCar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.vtNotice)
    VerticalTextview vtNotice;
    @BindView(R.id.riTeam)
    RoundedImageView riTeam;
    @BindView(R.id.imFenxiang)
    ImageView imFenxiang;
    @BindView(R.id.tvCartCount)
    TextView tvCartCount;
    /**
     * Category-grid pager filled by setUpViewpager; its height is set there from the number of
     * categories.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.llseach)
    LinearLayout llseach;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * True while type is "endlong"; imCut flips it and type together so the two always agree.
     */
    private boolean cut = true;
    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
    MenuAdapter menuAdapter;
    List<DataListBean> menuBeans;
    /**
     * Null until home() succeeds, so a riTeam click before then opens WebFra with no url.
     */
    private String image2Url;//社区拼单
    /**
     * Set from each home() response; only the value "1" stops riApply from opening the application
     * page.
     */
    private String leader;//是否是团长
    /**
     * Banner image URLs in carouselList order; cleared and refilled on each home() success so
     * banner positions index carouselList directly.
     */
    private List<String> BanString = new ArrayList<>();
    /**
     * Featured categories from home(); setData makes one tab per entry and also passes this list
     * to the adapter for the tab titles.
     */
    private List<DataListBean> titles = new ArrayList<>();
    /**
     * Display mode handed to every CommodityListFra as "type"; starts as "endlong" to match cut =
     * true.
     */
    private String type="endlong";

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    protected void initView() {
        //圆角裁剪
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        // Without clipping, the outline only shapes the shadow; with it, banner pages are cut to
        // the 20-pixel rounded rectangle from getOutline.
        banner.setClipToOutline(true);
        llNotice.setOnClickListener(this);
        riEnter.setOnClickListener(this);
        riApply.setOnClickListener(this);
        imCut.setOnClickListener(this);
        imSearch.setOnClickListener(this);
        imShopCar.setOnClickListener(this);
        imFenxiang.setOnClickListener(this);
        riTeam.setOnClickListener(this);
        llseach.setOnClickListener(this);
        // The request is started before registering, so the first cart refresh can come from a
        // sticky String event delivered at registration or from onResume.
        home();
        // The guard avoids registering the same instance twice, which EventBus rejects, if
        // initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sticky subscription: on registration the last sticky String event, if any, is delivered at
     * once on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleData(String mMessageEvent) {
        // The message text is ignored; any String event only triggers a cart count refresh.
        countCart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llNotice://公告
                ActivitySwitcher.startFragment(getActivity(), NoticeFra.class);
                break;
            case R.id.llseach://搜索
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
                break;
            case R.id.imCut://长短
                // Toggles between "across" and "endlong": the post tells every String subscriber
                // the new mode (this fragment included, which then refreshes the cart), and
                // setData rebuilds all tabs so new pages get the new type.
                if (cut) {
                    cut = false;
                    EventBus.getDefault().post("across");
                    type="across";

                } else {
                    cut = true;
                    EventBus.getDefault().post("endlong");
                    type="endlong";
                }
                setData();
                break;
            case R.id.imShopCar://购物车
                ActivitySwitcher.startFragment(getActivity(), ShoppingCar.class);
                break;
            case R.id.imFenxiang://分享
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES);
                break;
            case R.id.riEnter://申请入驻
                ActivitySwitcher.startFragment(getActivity(), ShopEnterFra.class);
                break;
            case R.id.riApply://申请团长
                // leader is null until home() succeeds, so early clicks always go to the
                // application page.
                if ("1".equals(leader)) {
                    ToastUtil.show("您已是团长，无需重复提交");
                } else {
                    ActivitySwitcher.startFragment(getActivity(), ShenQingTuanZhangFragment.class);
                }
                break;
            case R.id.riTeam://社区团购
                Bundle bundle5 = new Bundle();
                bundle5.putString("url", image2Url);
                bundle5.putString("title", "社区团购");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle5);
                break;
        }
    }


    /**
     * 首页分类
     */
    private void setUpViewpager(final List<DataListBean> data) {
        // An empty list returns before any adapter is set, leaving the grid pager empty at its
        // layout height.
        if (data.size() == 0)
            return;
        // The grid has 5 columns, so more than 5 items need two rows (175dp) while up to 5 fit in
        // one row (99dp).
        if (data.size() > 5) {
            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) viewpager.getLayoutParams();
            ps.height = Util.dip2px(getContext(), 175);
            viewpager.setLayoutParams(ps);
        } else {
            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) viewpager.getLayoutParams();
            ps.height = Util.dip2px(getContext(), 99);
            viewpager.setLayoutParams(ps);
        }
        // num is the page count, the size divided by 10 and rounded up; for 23 items x = 2 and y =
        // 3, so num = 3.
        final int x = data.size() / 10;
        final int y = data.size() - x * 10;
        final int num;
        if (y > 0)
            num = x + 1;
        else
            num = x;
        DynamicPagerAdapter dynamicPagerAdapter = new DynamicPagerAdapter() {
            @Override
            public View getView(ViewGroup container, final int position) {
                List<DataListBean> fragmentData = new ArrayList<>();
                // Up to 10 items fit on the single page; with exactly 10, x = 1 and y = 0, so num
                // = 1 and this branch puts all 10 on page 0.
                if (data.size() < 11) {
                    fragmentData.addAll(data);
                } else {
                    // With 23 items pages 0 and 1 take indices 0–9 and 10–19, and the last page
                    // (position 2) takes the remainder 20–22.
                    if (y > 0) {
                        if (position == num - 1) {
                            fragmentData.addAll(data.subList(x * 10, data.size()));

                        } else {
                            fragmentData.addAll(data.subList(position * 10, (position + 1) * 10));
                        }
                    } else {
                        fragmentData.addAll(data.subList(position * 10, (position + 1) * 10));
                    }
                }

                View view = getLayoutInflater().inflate(R.layout.fragment_classify, null);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                // Gives each page's RecyclerView its page index as id so pages do not share the
                // layout's id.
                recyclerView.setId(position);
                FullyGridLayoutManager menuManager = new FullyGridLayoutManager(getContext(), 5);
                menuManager.setOrientation(RecyclerView.VERTICAL);
                // The field is overwritten by every page built, so it holds only the adapter of
                // the most recently created page.
                menuAdapter = new MenuAdapter(getContext(), fragmentData, "1");
                recyclerView.setLayoutManager(menuManager);
                recyclerView.setAdapter(menuAdapter);
                menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", fragmentData.get(position).name);
                        bundle.putString("id", fragmentData.get(position).id);
                        ActivitySwitcher.startFragment(getActivity(), ClassProductFra.class, bundle);
                    }
                });
                return view;
            }

            @Override
            public int getCount() {
                return num;
            }
        };
        viewpager.setAdapter(dynamicPagerAdapter);
        // Keeping num pages off screen means every page is built once and kept rather than
        // recreated on swipe.
        viewpager.setOffscreenPageLimit(num);//设置缓存大小
        viewpager.setCurrentItem(0);
    }

    /**
     * 首页
     */
    private void home() {
        // Posts the session mid to Url.home; only onFailure reports anything to the user, error
        // and raw responses are ignored.
        Map<String, Object> params = new HashMap<>();
        // home() and countCart() send the same session mid.
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        mOkHttpHelper.post_json(getContext(), Url.home, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                // The callback can arrive after the fragment is detached; returning here avoids
                // touching views and getContext() with no activity.
                if (getActivity() == null) {
                    return;
                }
                leader = resultBean.leader;
                //轮播图
                ImageInfo info;
                BanString.clear();
                if (resultBean.carouselList != null) {
                    for (int i = 0; i < resultBean.carouselList.size(); i++) {
                        BanString.add(resultBean.carouselList.get(i).image);
                        info = new ImageInfo();
                        imageInfo.add(info);
                    }
                }
                //轮播图
                banner.createView(new CreateViewCallBack() {
                    @Override
                    public View createView(Context context, ViewGroup parent, int viewType) {
                        return LayoutInflater.from(context)
                                .inflate(R.layout.custom_banner_page, null);
                    }
                })
                        .bindView(new BindViewCallBack<View, String>() {
                            @Override
                            public void bindView(View view, String data, final int position) {
                                RoundedImageView imageView = view.findViewById(R.id.iv_pic);
                                PicassoUtil.setImag(getContext(), data, imageView);

                            }
                        })
                        .setOnClickBannerListener(new OnClickBannerListener<View, String>() {
                            @Override
                            public void onClickBanner(View view, String data, int position) {
                                Bundle bundle = new Bundle();
                                // Routes by carouselType; position matches carouselList because
                                // BanString was filled from it in the same order, and unknown
                                // types do nothing.
                                switch (resultBean.carouselList.get(position).carouselType) {
                                    case "1": //去h5
                                        bundle.putString("url", resultBean.carouselList.get(position).url);
                                        bundle.putString("title", "社区团购");
                                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                                        break;
                                    case "2": //去申请团长
                                        ActivitySwitcher.startFragment(getActivity(), ShenQingTuanZhangFragment.class);
                                        break;
                                    case "3": //全部商品
                                        bundle.putString("name", "商品列表");
                                        bundle.putString("id", "");
                                        ActivitySwitcher.startFragment(getActivity(), ClassProductFra.class, bundle);
                                        break;
                                    case "4": //商品详情
                                        bundle.putString("gid", resultBean.carouselList.get(position).goodsId);
                                        ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                                        break;
                                    case "5": //店铺详情
                                        bundle.putString("sid", resultBean.carouselList.get(position).shopId);
                                        ActivitySwitcher.startFragment(getActivity(), ShopDeatileFra.class, bundle);
                                        break;
                                }
                            }
                        }).execute(BanString);

                //分类
                setUpViewpager(resultBean.homeGoodsCategoryList);
                //入驻
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(resultBean.joinImage).into(riEnter);
                //团长
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(resultBean.leaderImage).into(riApply);
                //团购
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(resultBean.teamImage).into(riTeam);
                // Stored for the riTeam click handler, which reads it later.
                image2Url = resultBean.image2Url;
                //公告
                ArrayList<String> titleList = new ArrayList<>();
                // Titles are collected in response order; any item click opens NoticeFra whatever
                // its position.
                for (int i = 0; i < resultBean.announcementList.size(); i++) {
                    titleList.add(resultBean.announcementList.get(i).title);
                }
                //设置字体颜色
                vtNotice.setTextList(titleList);
                vtNotice.setText(12, 5, Color.RED);
                vtNotice.setTextStillTime(3000);
                vtNotice.setAnimTime(300);
                vtNotice.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ActivitySwitcher.startFragment(getActivity(), NoticeFra.class);
                    }
                });
                vtNotice.startAutoScroll();
                // titles is replaced rather than appended to, so repeated home() calls don't
                // duplicate tabs before setData rebuilds them.
                titles.clear();
                titles.addAll(resultBean.featuredGoodsCategoryList);
                setData();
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
     * 购物车数量
     */
    private void countCart() {
        // Failures and errors are ignored, leaving the badge at its last value; on success the
        // server's count string is shown as is.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        mOkHttpHelper.post_json(getContext(), Url.countCart, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvCartCount.setText(resultBean.count);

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
     * Builds a fresh CommodityListFra per featured category, with that category's id as "cid3" and
     * the current type, and installs a new adapter so existing pages are replaced, not reused. The
     * tab layout is re-attached after setAdapter so its tabs match the new pages; with no titles
     * both are left empty.
     */
    public void setData() {
        fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            CommodityListFra dfkOrderListFra = new CommodityListFra();
            Bundle dfk = new Bundle();
            dfk.putString("cid3", titles.get(i).id);
            dfk.putString("type",type);
            dfkOrderListFra.setArguments(dfk);
            fragments.add(dfkOrderListFra);
        }
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge whenever the screen comes back, such as after returning from the
        // shopping cart.
        countCart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so EventBus holds no reference to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
