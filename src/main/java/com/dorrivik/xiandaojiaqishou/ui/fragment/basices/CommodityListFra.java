/*
 * Shows a paged product list for one third-level category and lets the user open a product or add
 * it to the cart. initView reads the fragment arguments, picks a list adapter and layout by the
 * "type" argument, and wires the pull-to-refresh and load-more callbacks to goodsList. goodsList
 * posts the current page number and merges the reply into listBeans, the one list the adapter
 * reads. The page and totalPage fields are shared between the refresh callbacks and the network
 * callbacks. Each reply is checked against the page it asked for, so a late reply cannot overwrite
 * newer state.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.adapter.CommodityListAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.CommodityListEndLongAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品列表
 */

public class CommodityListFra extends CachableFrg {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.imShopCar)
    ImageView imShopCar;
    @BindView(R.id.fr)
    FrameLayout fr;

    private String state = "1";
    /**
     * Third-level category id taken from the arguments; goodsList sends it as the only non-empty
     * filter, with cid1, cid2, sid, scid and name all sent empty.
     */
    private String cid3;
    /**
     * One-based page last requested. onRefresh resets it to 1, onLoadMore raises it, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Page count reported by the server, starting at 1 until a reply sets it. onLoadMore stops
     * once page reaches it.
     */
    private int totalPage = 1;
    /**
     * "across" gives a single-column list with CommodityListEndLongAdapter, and "endlong" gives a
     * two-column staggered grid with CommodityListAdapter.
     */
    private String type;//瀑布流以及通栏

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    CommodityListAdapter adapter;
    CommodityListEndLongAdapter commodityListEndLongAdapter;

    /**
     * The same list instance is handed to whichever adapter is built and is then only changed in
     * place, so notifyDataSetChanged is enough to redraw it.
     */
    List<DataListBean> listBeans;

    @Override
    protected void initView() {
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        tvNoData.setText("暂时没有商品");
        listBeans = new ArrayList<>();
        // The arguments bundle must be present, and "type" must be set, because type.equals is
        // called on it below.
        state = getArguments().getString("state");
        cid3 = getArguments().getString("cid3");
        type = getArguments().getString("type");

        fr.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));

        if (type.equals("across")) {
            commodityListEndLongAdapter = new CommodityListEndLongAdapter(getContext(), listBeans);
            xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            xRecyclerView.setAdapter(commodityListEndLongAdapter);
            commodityListEndLongAdapter.setOnItemClickListener(new CommodityListEndLongAdapter.OnItemClickListener() {
                @Override
                public void OnItemClickListener(int firstPosition) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gid", listBeans.get(firstPosition).id );
                    ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                }

                @Override
                public void OnAddClickListener(int firstPosition) {
                    // A product without a skuId cannot be added directly, so the user is sent to
                    // the product detail page instead. Otherwise one unit of that sku is added to
                    // the cart.
                    if (StringUtil.isEmpty( listBeans.get(firstPosition).skuId )) {
                        Bundle bundle = new Bundle();
                        bundle.putString("gid", listBeans.get(firstPosition).id );
                        ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                    } else {
                        addCart( listBeans.get(firstPosition).id, listBeans.get(firstPosition).skuId, listBeans.get(firstPosition).image );
                    }
                }
            });
            commodityListEndLongAdapter.notifyDataSetChanged();
        } else if (type.equals("endlong")) {
            adapter = new CommodityListAdapter(getContext(), listBeans);
            // Two columns of varying height give the waterfall layout.
            xRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            xRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommodityListAdapter.OnItemClickListener() {
                @Override
                public void OnItemClickListener(int firstPosition) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gid", listBeans.get(firstPosition).id );
                    ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                }

                @Override
                public void OnAddClickListener(int firstPosition) {
                    if (StringUtil.isEmpty( listBeans.get(firstPosition).skuId )) {
                        Bundle bundle = new Bundle();
                        bundle.putString("gid", listBeans.get(firstPosition).id );
                        ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                    } else {
                        addCart( listBeans.get(firstPosition).id, listBeans.get(firstPosition).skuId, listBeans.get(firstPosition).image );
                    }
                }
            });
            adapter.notifyDataSetChanged();
        }

        refreshLayout.setEnableNestedScroll( true );

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, nothing is requested and the footer shows
                // no more data. With page 2, page becomes 3 and that page is fetched.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                    return;
                }
                page++;
                goodsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always starts again from the first page. The list is only cleared once
                // that page's reply arrives, so old items stay visible meanwhile.
                page = 1;
                goodsList();
                // Re-enables load-more, which an earlier last-page hit may have switched off.
                refreshLayout.setNoMoreData(false);
            }
        });
    }

    /**
     * EventBus事件
     *
     * @param event
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(String event) {
        String type = "Sticky event: " + event;


    }

    /**
     * 获取商品列表
     */
    private void goodsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("cid1", "" );
        params.put("cid2", "" );
        params.put("cid3", cid3 );
        params.put("sid", "" );
        params.put("scid", "" );
        params.put("name", "" );
        params.put("orderBy", "" );
        // Sent as an int, while pageSize is sent as the string "10".
        params.put("pageNo", page );
        params.put("pageSize", "10");
        // Captures the page this request is for, so the callbacks can tell whether a refresh or
        // another load has moved page on since the request was sent.
        final int requestPage = page;
        mOkHttpHelper.post_json(getContext(), Url.goodsList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back a failed load-more so the next attempt asks for the same page again.
                // Example: loading page 3 fails, page returns to 2, and the next load-more
                // requests 3 again. A failed first page stays at 1.
                if (requestPage == page && page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Drops a stale reply. Example: a load-more asks for page 3, then the user
                // refreshes and page becomes 1, so the page-3 reply is ignored and only its
                // load-more spinner is closed.
                if (requestPage != page) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // An empty totalPage keeps the previous value. A non-numeric one would throw
                // NumberFormatException from parseInt.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The page requested when the request was sent decides whether to replace the list.
                if (requestPage == 1) {
                    listBeans.clear();
                }
                // A null dataList adds nothing, but a first-page reply has already cleared the
                // list, so the empty view appears.
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

                // The empty view and the list are toggled by the total item count, not by the size
                // of this reply.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                // Only the adapter that initView built for this type exists, so the same type
                // check picks it here.
                if (type.equals("across")) {
                    commodityListEndLongAdapter.notifyDataSetChanged();
                } else if (type.equals("endlong")) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (requestPage == page && page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

        });
    }

    /**
     * 商品加入购物车
     */
    private void addCart( String gid, String skuId, String url) {
        // Adds exactly one unit of the given sku. The url argument is not sent.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("gid", gid );
        params.put("skuId", skuId );
        params.put("count", "1");
        mOkHttpHelper.post_json(getContext(), Url.addCart, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show( "加入购物车失败");
            }

            @Override
            public void onSuccess(Response response, ResultBean user) {

                ToastUtil.show( "已加入购物车");

                // Posted as a sticky event, so EventBus also delivers the string to subscribers
                // that register after the post.
                EventBus.getDefault().postSticky("sendmessageBean");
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
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, not in onDestroyView, to match the registration made in
        // initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
