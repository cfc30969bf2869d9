/*
 * Shows a pageable, sortable list of shops under a paged grid of categories, plus search, cart,
 * address-picker and cart-count controls. initView starts a refresh, and the refresh listener
 * calls shopList with page reset to 1. Load-more raises page until totalPage is reached, and
 * shopList's callback replaces or extends menuBeans before notifying shopAdapter. shopCategoryList
 * runs once from initView, and its result feeds setUpViewpager, which splits categories into pages
 * of ten. A sort header tap sets sort, then tvTall or tvLow turns sort into an orderBy code and
 * triggers another refresh, while onResume reloads the cart count through countCart.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.fragmentuicui.FullyGridLayoutManager;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.adapter.DynamicPagerAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.MenuAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.ShopAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.MapSelectedAddressFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.SearchFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ShopClassDetailFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ShopDeatileFra;
import com.dorrivik.xiandaojiaqishou.utils.SharePrefUtil;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The fragment is its own click listener for every header, sort and navigation view wired in
 * initView, and it overrides CachableFrg's rootLayout and initView to supply its layout and setup.
 */
public class NearbyFra extends CachableFrg implements View.OnClickListener {

    private static final String TAG = "NearbyFra";
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ShopRecycle)
    RecyclerView ShopRecycle;
    /**
     * Backing list handed to shopAdapter: shopList clears it on page 1 and appends later pages,
     * and item clicks read it by position, so it must stay the same instance the adapter holds.
     */
    List<DataListBean> menuBeans;

    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.imShopCar)
    ImageView imShopCar;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvJuli)
    TextView tvJuli;
    @BindView(R.id.imJuli)
    ImageView imJuli;
    @BindView(R.id.llJuli)
    LinearLayout llJuli;
    @BindView(R.id.tvXiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.imXiaoliang)
    ImageView imXiaoliang;
    @BindView(R.id.llXiaoliang)
    LinearLayout llXiaoliang;
    @BindView(R.id.tvHaoping)
    TextView tvHaoping;
    @BindView(R.id.imHaoping)
    ImageView imHaoping;
    @BindView(R.id.llHaoping)
    LinearLayout llHaoping;
    @BindView(R.id.tvTall)
    TextView tvTall;
    @BindView(R.id.tvLow)
    TextView tvLow;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    ShopAdapter shopAdapter;
    @BindView(R.id.tvCartCount)
    TextView tvCartCount;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    MenuAdapter menuAdapter;
    @BindView(R.id.viewyinying)
    View viewyinying;
    /**
     * Filled from the address picker result in onActivityResult; shopList takes lng and lat from
     * SharePrefUtil, not from these fields.
     */
    private String poiName;
    private String provinceMe;
    private String cityMe;
    private String townMe;
    private String latMe;
    private String lonMe;
    private String addressMe;
    /**
     * 1-based page index sent as pageNo; onLoadMore raises it before the request and a failed
     * request lowers it again, so it only stays raised when a page arrives.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; starting at 1 means load-more makes no request
     * until a response reports more pages.
     */
    private int totalPage = 1;
    private boolean distance = true;
    /**
     * Active sort group, "0", "1" or "2", set by the three header clicks and read by tvTall and
     * tvLow to choose orderBy.
     */
    private String sort = "0";
    /**
     * Order code sent with each shop request; it stays null until tvTall or tvLow is tapped.
     */
    private String orderBy;
    private List<DataListBean> dataListBeans;

    @Override
    protected int rootLayout() {
        return R.layout.fra_shopping;
    }

    @Override
    protected void initView() {
        // Shows the district stored under "DISTRICT", or the fallback text when none is stored.
        tvSite.setText(SharePrefUtil.getString(getContext(),"DISTRICT","定位失败"));
        smart.setEnableNestedScroll(true);
        smart.autoRefresh();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last reported page is loaded, marks no more data and closes the
                // load-more spinner without a request; e.g. with page 3 and totalPage 3 it stops
                // here.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                    return;
                }
                page++;
                shopList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first page so shopList replaces menuBeans instead of appending, and
                // load-more is re-enabled after an earlier end of data turned it off.
                page = 1;
                shopList();
                refreshLayout.setNoMoreData(false);
            }
        });
        menuBeans = new ArrayList<>();
        shopAdapter = new ShopAdapter(getContext(), menuBeans);
        ShopRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        ShopRecycle.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new ShopAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Opens the shop detail screen with the tapped shop's id under "sid".
                bundle.putString("sid", menuBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ShopDeatileFra.class, bundle);

            }
        });
        tvSite.setOnClickListener(this);
        imShopCar.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        llJuli.setOnClickListener(this);
        llXiaoliang.setOnClickListener(this);
        llHaoping.setOnClickListener(this);
        tvTall.setOnClickListener(this);
        tvLow.setOnClickListener(this);
        viewyinying.setOnClickListener(this);
        // Categories load once per initView, apart from the pull-to-refresh cycle.
        shopCategoryList();
    }

    /**
     * Builds the category pager: 175dp high when there are more than five categories (more than
     * one row of the five-column grid), else 99dp, with ten items per page and each item opening
     * the class detail screen.
     */
    private void setUpViewpager(final List<DataListBean> data) {
        // Null or empty data leaves the pager without an adapter.
        if (data == null || data.size() == 0) {
            return;
        }
        if (data.size() > 5) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewpager.getLayoutParams();
            lp.height = Util.dip2px(getContext(), 175);
            viewpager.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewpager.getLayoutParams();
            lp.height = Util.dip2px(getContext(), 99);
            viewpager.setLayoutParams(lp);
        }
        // ten categories per page
        final int x = data.size() / 10;
        // x full pages and y leftover items, with num rounding up: 23 items give x=2, y=3, num=3,
        // and 20 items give x=2, y=0, num=2.
        final int y = data.size() - x * 10;
        final int num;
        if (y > 0) {
            num = x + 1;
        } else {
            num = x;
        }
        DynamicPagerAdapter pagerAdapter = new DynamicPagerAdapter() {
            @Override
            public View getView(ViewGroup container, int position) {
                // Up to ten items all go to the single page; otherwise page p takes items p*10 to
                // p*10+9 and the last page takes the remainder, e.g. with 23 items page 2 gets
                // items 20 to 22.
                List<DataListBean> fragmentData = new ArrayList<>();
                if (data.size() < 11) {
                    fragmentData.addAll(data);
                } else {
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
                recyclerView.setId(position);
                FullyGridLayoutManager lm = new FullyGridLayoutManager(getContext(), 5);
                lm.setOrientation(RecyclerView.VERTICAL);
                // menuAdapter is reassigned for each page built, so the field ends up holding the
                // last built page's adapter; each page's click listener uses its own fragmentData.
                menuAdapter = new MenuAdapter(getContext(), fragmentData, "1");
                recyclerView.setLayoutManager(lm);
                recyclerView.setAdapter(menuAdapter);
                menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", fragmentData.get(position).name);
                        bundle.putString("id", fragmentData.get(position).id);
                        ActivitySwitcher.startFragment(getActivity(), ShopClassDetailFra.class, bundle);


                    }
                });

                return view;
            }

            @Override
            public int getCount() {
                return num;
            }
        };
        viewpager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count keeps every built page alive while swiping.
        viewpager.setOffscreenPageLimit(num);
        viewpager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        // Header taps only pick a sort group and open the option panel with its mask; a request is
        // made only when tvTall or tvLow picks a direction.
        switch (view.getId()) {
            case R.id.tvSearch:
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
                break;
            case R.id.imShopCar:
                ActivitySwitcher.startFragment(getActivity(), ShoppingCar.class);
                break;
            case R.id.tvSite:
                // Opens the address picker with request code 101, the code onActivityResult checks
                // for.
                ActivitySwitcher.startFrgForResult(getActivity(), MapSelectedAddressFra.class, 101);
                break;

            case R.id.llJuli:
                tvJuli.setTextColor(getResources().getColor(R.color.main_color));
                tvXiaoliang.setTextColor(getResources().getColor(R.color.txt_66));
                tvHaoping.setTextColor(getResources().getColor(R.color.txt_66));
                sort = "0";
                llSort.setVisibility(View.VISIBLE);
                viewyinying.setVisibility(View.VISIBLE);
                tvLow.setVisibility(View.VISIBLE);
                tvTall.setText("由远及近");
                tvLow.setText("由近及远");

                break;
            case R.id.llXiaoliang:
                tvJuli.setTextColor(getResources().getColor(R.color.txt_66));
                tvXiaoliang.setTextColor(getResources().getColor(R.color.main_color));
                tvHaoping.setTextColor(getResources().getColor(R.color.txt_66));
                sort = "1";
                llSort.setVisibility(View.VISIBLE);
                viewyinying.setVisibility(View.VISIBLE);
                tvLow.setVisibility(View.VISIBLE);

                imXiaoliang.setVisibility(View.VISIBLE);
                tvTall.setText("由高到低");
                tvLow.setText("由低到高");
                break;
            case R.id.llHaoping:
                tvJuli.setTextColor(getResources().getColor(R.color.txt_66));
                tvXiaoliang.setTextColor(getResources().getColor(R.color.txt_66));
                tvHaoping.setTextColor(getResources().getColor(R.color.main_color));
                sort = "2";
                llSort.setVisibility(View.VISIBLE);
                viewyinying.setVisibility(View.VISIBLE);
                tvTall.setText("好评优先");
                // This group has a single option, so tvLow is hidden; the other two header clicks
                // make it visible again.
                tvLow.setVisibility(View.GONE);
                break;
            case R.id.viewyinying: //遮罩
                viewyinying.setVisibility(View.GONE);
                llSort.setVisibility(View.GONE);

                break;
            case R.id.tvTall:
                // Maps the active group to orderBy: "0" gives "2", "1" gives "5", "2" gives "3",
                // and tvLow below uses "1", "6" and "4". The group's arrow icon is updated, then
                // the panel closes and a refresh reloads page 1 in the new order.
                if (sort.equals("0")) {
                    imJuli.setImageResource(R.mipmap.ic_shangla);
                    distance = false;
                    orderBy = "2";
                    ToastUtil.show("距离为由远到近");
                } else if (sort.equals("1")) {
                    orderBy = "5";
                    imXiaoliang.setImageResource(R.mipmap.ic_shangla);
                } else if (sort.equals("2")) {
                    orderBy = "3";
                    imHaoping.setImageResource(R.mipmap.ic_shangla);
                }

                llSort.setVisibility(View.GONE);
                viewyinying.setVisibility(View.GONE);
                smart.autoRefresh();
                break;
            case R.id.tvLow:
                // Same steps as tvTall with the other code of each group and the opposite arrow
                // icon.
                if (sort.equals("0")) {
                    imJuli.setImageResource(R.mipmap.ic_xiala);
                    distance = true;
                    orderBy = "1";
                    ToastUtil.show("距离为由近到远");
                } else if (sort.equals("1")) {
                    orderBy = "6";
                    imXiaoliang.setImageResource(R.mipmap.ic_xiala);
                } else if (sort.equals("2")) {
                    orderBy = "4";
                    imHaoping.setImageResource(R.mipmap.ic_xiala);
                }
                llSort.setVisibility(View.GONE);
                viewyinying.setVisibility(View.GONE);
                smart.autoRefresh();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 101 with result code 1 and non-null data is applied; the
        // chosen place name replaces the site text.
        if (requestCode == 101 && resultCode == 1 && data != null) {
            poiName = data.getStringExtra("poiName");
            provinceMe = data.getStringExtra("province");
            cityMe = data.getStringExtra("city");
            townMe = data.getStringExtra("town");
            String province_city_townMe = data.getStringExtra("province_city_town");
            tvSite.setText(poiName);
            latMe = data.getStringExtra("lat");
            lonMe = data.getStringExtra("lng");
            addressMe = data.getStringExtra("address");
            Log.i(TAG, "onActivityResult: " + provinceMe + "--" + cityMe + "--" + townMe + "--" + province_city_townMe + "--" + latMe + "--" + lonMe + addressMe + "---" + poiName);
        }
    }

    /**
     * Posts one page request; every callback that ends it closes both spinners, and on success
     * page 1 replaces the list while later pages append.
     */
    private void shopList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("lng", SharePrefUtil.getString(getContext(), "lng", ""));
        params.put("lat", SharePrefUtil.getString(getContext(), "lat", ""));
        params.put("scid", "");
        params.put("name", "");
        params.put("orderBy", orderBy);
        params.put("pageNo", page);
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.shopList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                smart.finishLoadMore();
                smart.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // An empty totalPage keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();

                // A first page replaces the list: after three pages, a refresh clears 30 items
                // before adding the new 10.
                if (page == 1) {
                    menuBeans.clear();
                }
                if (resultBean.dataList != null) {
                    menuBeans.addAll(resultBean.dataList);
                }

                // If the merged list is empty, the no-data view is shown in place of the list.
                if (menuBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    ShopRecycle.setVisibility(View.GONE);
                } else {
                    ShopRecycle.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                shopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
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
     * Errors and failures are ignored and leave the pager empty; a success hands dataList to
     * setUpViewpager.
     */
    private void shopCategoryList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        mOkHttpHelper.post_json(getContext(), Url.shopCategoryList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                setUpViewpager(resultBean.dataList);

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
     * Writes resultBean.count into the cart badge on success; failures leave the previous text.
     */
    private void countCart() {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        llSort.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is reloaded each time the fragment resumes, so it picks up changes made
        // on other screens.
        countCart();
    }
}
