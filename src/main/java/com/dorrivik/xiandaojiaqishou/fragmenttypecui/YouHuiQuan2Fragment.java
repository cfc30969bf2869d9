/*
 * Shows a paged list of coupon rows requested with status "2" inside a pull-to-refresh layout.
 * Pull-down resets to page 1, and pull-up asks for the next page while nowPageIndex is below
 * totalPage. Both gestures go through getDataList, whose callbacks fill allList, update totalPage,
 * switch between the list and the no-data view, and step nowPageIndex back when a later page
 * fails. Tapping a row opens the shop detail screen with that row's shop id.
 */
package com.dorrivik.xiandaojiaqishou.fragmenttypecui;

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
import com.dorrivik.xiandaojiaqishou.adaptercui.MyYouHuiQuanAdapter;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ShopDeatileFra;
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

public class YouHuiQuan2Fragment extends TitleFragment {
    private static final String TAG = "YouHuiQuan2Fragment";

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Given to the adapter once and never replaced; it is only cleared or appended in place, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<CuiDataListBean> allList;
    private LinearLayout noDataLinView;//当recyclerView无数据显示的布局

    private MyYouHuiQuanAdapter myYouHuiQuanAdapter;//适配器

    /**
     * Starts at 1, so a load-more before any reply finds no next page. Each reply with a non-null
     * list overwrites it.
     */
    private int totalPage = 1;//总共多少页数据
    /**
     * 1-based page last requested. Load-more raises it before sending, and failures lower it
     * again.
     */
    private int nowPageIndex = 1;//当前第一页这是

    public YouHuiQuan2Fragment() {
    }

    public static Fragment newInstance() {
        return new YouHuiQuan2Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.layout_youhuiquan, null);

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        noDataLinView = (LinearLayout) view.findViewById(R.id.noDataLinView);

        // One Bundle serves every row click, so each tap overwrites the same "sid" key before the
        // shop detail screen opens.
        final Bundle bundle = new Bundle();
        allList = new ArrayList<>();
        myYouHuiQuanAdapter = new MyYouHuiQuanAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myYouHuiQuanAdapter);
        myYouHuiQuanAdapter.setOnItemClickListener(new MyYouHuiQuanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String used, String timeStatus, String shopId) {
                bundle.putString("sid", shopId);
                ActivitySwitcher.startFragment(getActivity(), ShopDeatileFra.class, bundle);

            }
        });
        //首次进入页面刷新列表
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                allList.clear();
                myYouHuiQuanAdapter.notifyDataSetChanged();
                // Reset before the request because onSuccess replaces the rows, rather than
                // appending them, when the index is 1.
                nowPageIndex = 1;
                getDataList("", "2", "", "", String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, successive pulls request pages 2 and 3. At 3 the
                // check fails, and the else branch only closes the indicators.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("", "2", "", "", String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any running refresh animation as a success after a 2000 ms delay.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        return view;
    }

    /**
     * mid is the session value stored under "UID_SP", and pageSize is fixed at "10". pageNo is
     * final so the callbacks can compare it with nowPageIndex.
     */
    private void getDataList(String couponType, String status, String sid, String gid, final String pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("couponType", couponType);
        params.put("status", status);
        params.put("sid", sid);
        params.put("gid", gid);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.couponList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the rows, totalPage and visibility unchanged; only the
                // refresh indicator stops.
                if (cuiResultBean.dataList != null) {
                    // Visibility depends on this reply alone, so an empty reply for a later page
                    // also switches to the no-data view.
                    if (cuiResultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = cuiResultBean.totalPage;//多少页数据

                    // A page-1 reply replaces whatever rows are present, while later pages append
                    // in order.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    myYouHuiQuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Steps back only if the index still points at the failed page. Index 2 with
                // pageNo "2" falls back to 1, but after a refresh reset it to 1 nothing changes.
                // Unlike onError, this method does not call finishRefresh.
                if (nowPageIndex > 1 && String.valueOf(nowPageIndex).equals(pageNo)) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rows already loaded stay in allList and stay shown.
                smartRefreshLayout.finishRefresh();
                // A failed later page is requested again on the next load-more.
                if (nowPageIndex > 1 && String.valueOf(nowPageIndex).equals(pageNo)) {
                    nowPageIndex--;
                }
                // With nothing loaded, the no-data view is shown instead of an empty list.
                if (allList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
