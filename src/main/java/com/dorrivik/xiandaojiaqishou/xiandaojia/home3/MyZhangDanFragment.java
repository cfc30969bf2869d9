/*
 * Shows the signed-in user's bills as a paged list, with total-earnings and total-order counters
 * and an optional date filter. A pull-to-refresh, the search button or a confirmed date choice
 * goes back to page 1 and calls getDataList. Load-more moves to the next page only while
 * nowPageIndex is below the totalPage reported by the server. getDataList posts the uid, page
 * number, date range and a fixed page size of 10 to the bill-list endpoint. Its callback clears or
 * appends to allList, which the adapter shares, and then redraws the list.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.dialogtime.TimeChooseDialogFra;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.xiandaojia.adapter.MyZhangDanAdapter;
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
 * 我的账单
 */
public class MyZhangDanFragment extends TitleFragment {

    private static final String TAG="MyZhangDanFragment";

    @Override
    public String getTitleName() {
        return "我的账单";
    }

    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvStateTime)
    TextView tvStateTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    private TimePickerView pvTime;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fragmen_fragment)
    FrameLayout mFrameLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;


    /**
     * This is the same list instance handed to MyZhangDanAdapter, so it is only changed in place
     * with clear/addAll; a new list assigned here would not reach the adapter.
     */
    private List<CuiDataListBean> allList;
    private MyZhangDanAdapter myZhangDanAdapter;


    /**
     * Starts at 1 so a load-more before any response sends no request; each successful response
     * overwrites it.
     */
    private int totalPage = 1;
    /**
     * One-based number of the last requested page; the callbacks read it to decide between
     * replacing and appending rows.
     */
    private int nowPageIndex = 1;
    /**
     * Both dates stay empty strings until the date dialog sets them, and are sent as they are.
     */
    private String beginDate = "";
    private String endDate = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the container's context to inflate, so this relies on container being non-null.
        View view = View.inflate(container.getContext(), R.layout.myzhangdanfragment_layout, null);
        ButterKnife.bind(this, view);

        // The list and adapter are set up before autoRefresh so that the first response has a list
        // to fill.
        allList = new ArrayList<>();
        myZhangDanAdapter = new MyZhangDanAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myZhangDanAdapter);
        // Triggers the refresh listener below, which loads page 1 with the current (initially
        // empty) dates.
        smartRefreshLayout.autoRefresh();
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Old rows are cleared at once rather than when page 1 arrives; type is always
                // sent as "0".
                allList.clear();
                myZhangDanAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(nowPageIndex + "", "0", beginDate, endDate);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and nowPageIndex 2, page 3 is requested; at
                // nowPageIndex 3 the else branch sends nothing.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(nowPageIndex + "", "0", beginDate, endDate);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed right after the request is sent; the rows
                    // are added later by the callback.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No page is left, so both the refresh and load-more indicators are closed.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });

        return view;
    }

    //账单列表
    private void getDataList(String pageNo, String type, String beginDate, String endDate) {
        Map<String, Object> map = new HashMap<>();
        // The uid comes from the session store on every call; pageSize is fixed at 10 rows.
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageNo", pageNo);
        map.put("type", type);
        map.put("beginDate", beginDate);
        map.put("endDate", endDate);
        map.put("pageSize", "10");

        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.billList, map, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Ends the pull-to-refresh indicator whether or not dataList is present.
                smartRefreshLayout.finishRefresh();
                if (cuiResultBean.dataList != null) {
                    // Only an empty first page shows the no-data view.
                    if (nowPageIndex == 1 && cuiResultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    // Taken from each response, so the load-more limit follows the server's latest
                    // count.
                    totalPage = cuiResultBean.totalPage;
                    // Page 1 replaces the rows and later pages append: page 1 with 10 rows, then
                    // page 2 with 10 rows, leaves 20.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    myZhangDanAdapter.notifyDataSetChanged();
                } 
                // The totals are updated even when dataList is null.
                tv1.setText("总收益："+cuiResultBean.totalEarnings);
                tv2.setText("总单量："+cuiResultBean.totalOrders);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Steps back so that the next load-more asks for the same page again; page 1 stays
                // at 1.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed first page shows the no-data view; a failed load-more keeps the rows
                // and steps back so the same page is asked for again.
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }

        });
    }


    @OnClick({R.id.tvSearch, R.id.tvStateTime, R.id.tvEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tvSearch:
                // Runs the refresh listener, which reloads from page 1 with the stored dates.
                smartRefreshLayout.autoRefresh();
                break;

            case R.id.tvStateTime:
            case R.id.tvEndTime:
                // Both date labels open the same dialog, which returns the start and end dates
                // together.
                new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConform(String startTime, String endTimes) {
                        // An empty choice puts the prompt text back on the label.
                        if (!StringUtil.isEmpty(startTime)) {
                            tvStateTime.setText(startTime);
                        } else {
                            tvStateTime.setText("请选择开始时间");
                        }

                        if (!StringUtil.isEmpty(endTimes)) {
                            tvEndTime.setText(endTimes);
                        } else {
                            tvEndTime.setText("请选择结束时间");
                        }

                        Log.i(TAG, "onConform: " + startTime + "-----" + endTimes);
                        // The stored dates are used by every later request, load-more included;
                        // empty values are stored as they are and so clear the filter.
                        beginDate = startTime;
                        endDate = endTimes;

                        // Reloads from page 1 so the new range replaces the current rows.
                        smartRefreshLayout.autoRefresh();
                    }

                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
        }
    }


}
