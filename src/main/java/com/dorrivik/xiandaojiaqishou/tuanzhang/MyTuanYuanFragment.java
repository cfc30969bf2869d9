/*
 * Shows a paged list from the team-leader list endpoint for the stored member id, using the
 * shop-manager layout and adapter. Pull-to-refresh resets to page 1; load-more asks for the next
 * page only while nowPageIndex is below totalPage. getDataList sends the current page, and the
 * success callback replaces or extends allList, which the adapter shares, then switches between
 * the list and the empty view. A failed request steps the page index back, so the same page is
 * asked for again next time.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.MyDianZhangAdapter;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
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
 * 我的团员：用我的邀请码申请的团长，分页，每页 10 条（同我的店长）
 */
public class MyTuanYuanFragment extends TitleFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout noDataLinView;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    private List<CuiDataListBean> allList;
    private MyDianZhangAdapter adapter;
    /**
     * Updated from each response; starting at 1 means load-more makes no request until a page has
     * arrived.
     */
    private int totalPage = 1;
    /**
     * 1-based page sent by getDataList; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int nowPageIndex = 1;

    @Override
    public String getTitleName() {
        return "我的团员";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mydianzhangfragment_layout, container, false);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        allList = new ArrayList<>();
        adapter = new MyDianZhangAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The success handler clears allList when it sees page 1, so a refresh replaces
                // the whole list.
                nowPageIndex = 1;
                getDataList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and nowPageIndex 3, no request is made and only the
                // footer is closed.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList();
                }
                // The footer is closed right away, without waiting for the response.
                smartRefreshLayout.finishLoadMore();
            }
        });
        // autoRefresh fires onRefresh, so page 1 loads when the view is created.
        smartRefreshLayout.autoRefresh();
        return view;
    }

    private void getDataList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        // The page number and size are sent as strings.
        params.put("pageNo", String.valueOf(nowPageIndex));
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.teamLeaderList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                smartRefreshLayout.finishRefresh();
                totalPage = resultBean.totalPage;
                // 第一页替换，之后追加
                if (nowPageIndex == 1) {
                    allList.clear();
                }
                // addAll throws NullPointerException on a null dataList, so the response must
                // carry a list even when it is empty.
                allList.addAll(resultBean.dataList);
                adapter.notifyDataSetChanged();
                // Example: a first page with no rows leaves allList empty, hides the RecyclerView
                // and shows noDataLinView.
                recyclerView.setVisibility(allList.isEmpty() ? View.GONE : View.VISIBLE);
                noDataLinView.setVisibility(allList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // SpotsCallBack's own failure handling runs first, then the page is rolled back.
                super.onFailure(request, e);
                // Example: a failed request for page 3 sets nowPageIndex back to 2, so the next
                // load-more asks for page 3 again; page 1 never drops to 0.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On a server error the refresh header is closed, then the page is rolled back as
                // in onFailure.
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }
}
