/*
 * Shows a paged list of the user's shop managers with pull-to-refresh and load-more. A refresh
 * clears the list and asks for page 1, and load-more moves nowPageIndex forward only while it is
 * below totalPage. getDataList posts the session user id, the page number and a page size of 10 to
 * teamShopList. On success it updates totalPage and adds the page's rows, first clearing the list
 * when the page is 1. On failure or error it steps the page index back. allList is the adapter's
 * own list, so every change is made in place and followed by notifyDataSetChanged.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import android.os.Bundle;
import android.util.Log;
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

public class MyDianZhangFragment extends TitleFragment {

    private static final String TAG = "MyDianZhangFragment";
    private RecyclerView recyclerView;
    /**
     * This same instance is given to the adapter, so it must be changed in place rather than
     * replaced, or the adapter would keep showing the old list.
     */
    private List<CuiDataListBean> allList;
    private MyDianZhangAdapter myDianZhangAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts at 1 so load-more asks for nothing beyond page 1 until a response reports the real
     * page count.
     */
    private int totalPage = 1;
    private int nowPageIndex = 1;
    private LinearLayout noDataLinView;

    @Override
    public String getTitleName() {
        return "我的店长";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View inflate = View.inflate(container.getContext(), R.layout.mydianzhangfragment_layout, null);
        smartRefreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        noDataLinView = (LinearLayout) inflate.findViewById(R.id.noDataLinView);
        allList = new ArrayList<>();
        myDianZhangAdapter = new MyDianZhangAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myDianZhangAdapter);
        //自动刷新
        smartRefreshLayout.autoRefresh();
        //下拉刷新第一页
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing at once removes stale rows while page 1 loads; the success handler
                // clears again for page 1, so data is not duplicated.
                allList.clear();
                myDianZhangAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //加载更多数据
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3 and nowPageIndex 2, this moves to 3 and requests page "3"; at 3
                // the else branch runs and nothing is requested.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Load-more is ended right away instead of when the response arrives, so the
                    // footer closes before the new rows appear.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    //不可刷新
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        return inflate;
    }

    private void getDataList(String pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("pageNo", pageNo);
        // Page number and page size are both sent as strings.
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.teamShopList, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {

                    @Override
                    public void onSuccess(Response response, CuiResultBean resultBean) {
                        // Called for both refresh and load-more responses, since one callback
                        // serves both.
                        smartRefreshLayout.finishRefresh();
                        if (resultBean.dataList != null) {
                            // The empty view appears only when page 1 is empty; an empty later
                            // page keeps the rows already loaded on screen.
                            if (nowPageIndex == 1 && resultBean.dataList.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                noDataLinView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataLinView.setVisibility(View.GONE);
                            }
                            // If dataList is null, none of this block runs, so totalPage and the
                            // list keep their previous values.
                            totalPage = resultBean.totalPage;
                            if (nowPageIndex == 1) {
                                allList.clear();
                            }
                            allList.addAll(resultBean.dataList);
                            myDianZhangAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                        // Stepping back means the next load-more asks for the same page again;
                        // page 1 never goes below 1.
                        if (nowPageIndex > 1) {
                            nowPageIndex--;
                        }
                    }

                    // On any error the list is hidden and the empty view shown only when nothing
                    // was loaded before.
                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        smartRefreshLayout.finishRefresh();
                        if (nowPageIndex > 1) {
                            nowPageIndex--;
                        }
                        if (allList.isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            noDataLinView.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }
}
