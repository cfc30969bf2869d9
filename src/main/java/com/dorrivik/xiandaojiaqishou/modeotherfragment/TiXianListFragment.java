/*
 * Shows a paged list of withdrawal records fetched from the server, optionally filtered by a time
 * range picked in a dialog opened from the title bar's right icon. Pull-to-refresh clears the rows
 * and requests page 1, and load-more requests the next page while nowPageIndex is below totalPage.
 * getDataList posts the filter and page number, and its callbacks fill allList (the list the
 * adapter also holds), update totalPage and switch between the list and the empty view.
 * nowPageIndex is shared state: it is raised before a request and lowered again when that request
 * fails.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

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
import com.dorrivik.xiandaojiaqishou.adaptercui.TiXianListAdapter;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.dialogtime.TimeChooseDialogFra;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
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
 * Des : 提现列表
 */
public class TiXianListFragment extends TitleFragment implements NaviActivity.NaviRigthImageListener {
    private static final String TAG = "TiXianListFragment";


    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private TiXianListAdapter tiXianListAdapter;
    private LinearLayout noDataLinView;


    /**
     * The adapter is given this same list instance, so it is only changed in place with clear and
     * addAll followed by notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<CuiDataListBean> allList;

    /**
     * Page count from the last successful response; it starts at 1 so load-more sends nothing
     * before the first response arrives.
     */
    private int totalPage = 1;
    /**
     * 1-based number of the page last requested, read by the response callbacks to decide whether
     * to clear rows or append them.
     */
    private int nowPageIndex = 1;

    /**
     * Filter bounds sent with every request; they stay empty until the time dialog is confirmed
     * and then apply to all later refreshes and load-more calls.
     */
    private String beginTime = "";
    private String endTime = "";


    @Override
    public String getTitleName() {
        return "提现记录";
    }


    @Override
    public int rightImg() {
        return R.drawable.shijian;
    }

    /**
     * Confirming the dialog stores the range and calls autoRefresh, which runs the refresh
     * listener, so a new filter always restarts from page 1.
     */
    @Override
    public void onRightClicked(View v) {
//        时间选择dialog
        TimeChooseDialogFra timeChooseDialogFra = new TimeChooseDialogFra();
        timeChooseDialogFra.setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
            @Override
            public void onConform(String startTime, String endTimes) {
                TiXianListFragment.this.beginTime = startTime;
                TiXianListFragment.this.endTime = endTimes;


                smartRefreshLayout.autoRefresh();


            }
        }).show(getActivity().getSupportFragmentManager(), "Menu");

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // container must be non-null here, because its context is used to inflate the layout.
        View view = View.inflate(container.getContext(), R.layout.tixianlistfragment_layout_cui, null);


        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);


        smartRefreshLayout.autoRefresh();


        allList = new ArrayList<>();

        tiXianListAdapter = new TiXianListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        recyclerView.setAdapter(tiXianListAdapter);


        smartRefreshLayout.autoRefresh();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rows are cleared before the request is sent; onSuccess also clears on page 1, so
                // a page-1 response never duplicates rows.
                allList.clear();
                tiXianListAdapter.notifyDataSetChanged();

                nowPageIndex = 1;

                getDataList(beginTime, endTime,
                        String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, pages 2 and 3 are requested on two load-more calls; on the
                // third, nowPageIndex equals 3, so the else branch runs and nothing is sent.
                if (nowPageIndex < totalPage) {
                    // Raised before the request so the callbacks see the page being fetched; both
                    // failure callbacks lower it again.
                    nowPageIndex = nowPageIndex + 1;

                    getDataList(beginTime, endTime,
                            String.valueOf(nowPageIndex));

                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed as soon as the request is sent, not when
                    // its response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any refresh after a 2000 ms delay, marked as successful, and closes the
                    // load-more indicator.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });


        return view;
    }


    /**
     * Builds the request body: mid comes from the session store under "UID_SP", the time bounds
     * are passed as given, and pageSize is fixed at 10, so pageNo counts pages of 10 rows.
     */
    private void getDataList(String beginTime, String endTime, String pagerNo) {
        Map<String, Object> params = new HashMap<>();

        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("pageNo", pagerNo);
        params.put("pageSize", "10");





        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.withdrawList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {


                // Stops the refresh animation whether or not the response holds rows.
                smartRefreshLayout.finishRefresh();

                // When dataList is null, the rows, totalPage and view visibility all stay as they
                // were.
                if (resultBean.dataList != null) {

                    // The empty view is shown only when the first page returns no rows.
                    if (nowPageIndex == 1 && resultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }


                    // Replaced on every successful page, so load-more always compares against the
                    // latest count from the server.
                    totalPage = resultBean.totalPage;
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    // On page 1 this fills an emptied list; on later pages the rows are appended
                    // after those already shown.
                    allList.addAll(resultBean.dataList);
                    tiXianListAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Lowering the index makes the next load-more ask for the same page again: if page
                // 3 fails, the index returns to 2 and the next load-more sends page 3. Page 1 is
                // never lowered.
                if (nowPageIndex > 1) {
                    nowPageIndex = nowPageIndex - 1;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failure shows the empty view only when allList has no rows.
                smartRefreshLayout.finishRefresh();
                // Same rollback as in onFailure; this callback also stops the refresh animation.
                if (nowPageIndex > 1) {
                    nowPageIndex = nowPageIndex - 1;
                }
                if (allList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
