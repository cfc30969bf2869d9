/*
 * Shows a paged list of orders for the stored uid, filtered by state. The refresh listener clears
 * the list and requests page 1, and the load-more listener requests the next page while pages
 * remain. Each reply replaces or extends allList, updates totalPage and toggles between the list
 * and the empty view. nowPageIndex is shared by both listeners and the callbacks, and is rolled
 * back when a request fails.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.xiandaojia.adapter.OrderListAdapter;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 商家订单：全部订单（OrderListFragment2-5 只换 state）
 */
public class OrderListFragment1 extends Fragment {

    /**
     * Tag for the log line written when load-more has no page left.
     */
    private static final String TAG = "OrderListFragment";
    // 4全部订单 5待发货 6已发货 7已完成 8售后退款
    protected String state = "4";
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout noDataLinView;
    /**
     * Built over allList itself, so changes to allList become visible after notifyDataSetChanged.
     */
    private OrderListAdapter orderListAdapter;
    private List<CuiDataListBean> allList;
    /**
     * Starts at 1, so a load-more before the first reply requests nothing; it is replaced by each
     * successful reply.
     */
    private int totalPage = 1;
    /**
     * Page last requested, 1-based; it is sent as pageNo.
     */
    private int nowPageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with container's context, so the fragment must be added to a parent container.
        View view = View.inflate(container.getContext(), R.layout.neworderlist1fragment_layout, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        noDataLinView = view.findViewById(R.id.noDataLinView);

        // The list must exist before the adapter is built on it and before any reply arrives.
        allList = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderListAdapter);

        // Starts the first load through the refresh listener set below.
        smartRefreshLayout.autoRefresh();//第一次进来的数据

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared and shown empty at once, before the new page arrives.
                allList.clear();
                orderListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex));
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pages 1 and 2 lead to requests for 2 and 3, and at 3
                // nothing is sent and only the log is written.
                if (nowPageIndex < totalPage) {
                    nowPageIndex = nowPageIndex + 1;
                    getDataList(String.valueOf(nowPageIndex));
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                }
                // Called at once, not in the callback, so the load-more indicator closes before
                // the next page arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });

        return view;
    }

    //订单列表，每页10条
    private void getDataList(String pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        // pageNo and pageSize are sent as strings; pageSize 10 means page n holds orders 10(n-1)+1
        // to 10n.
        map.put("pageNo", pageIndex);
        map.put("pageSize", "10");
        // Read on each request, so a subclass that sets a different state gets its own filter.
        map.put("state", state);
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.orderList, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Ends the pull-down indicator for both refresh and load-more replies.
                smartRefreshLayout.finishRefresh();
                // A reply without dataList leaves the list, totalPage and visibility as they were.
                if (cuiResultBean.dataList != null) {
                    totalPage = cuiResultBean.totalPage;
                    // Page 1 replaces the list, so a first-page reply never adds to old rows.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    orderListAdapter.notifyDataSetChanged();
                    // An empty list shows noDataLinView in place of the RecyclerView, and any rows
                    // bring the list back.
                    recyclerView.setVisibility(allList.size() == 0 ? View.GONE : View.VISIBLE);
                    noDataLinView.setVisibility(allList.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Rolling back lets the next load-more ask for the same page again. Example: a
                // failed request for page 3 returns nowPageIndex to 2, and page 1 is never
                // lowered.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On an error reply the indicator is closed, the page number is rolled back as in
                // onFailure, and the empty view follows the rows already held.
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
                recyclerView.setVisibility(allList.size() == 0 ? View.GONE : View.VISIBLE);
                noDataLinView.setVisibility(allList.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
