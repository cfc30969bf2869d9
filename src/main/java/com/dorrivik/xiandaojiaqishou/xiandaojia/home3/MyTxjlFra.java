/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh, load-more and an
 * optional date range. A refresh resets to page 1, and load-more moves one page ahead while the
 * index is below the server's totalPage. Both go through getDataList, which replaces or appends
 * rows in allList and keeps the page index in step when a request fails. The date range comes from
 * a dialog and is held in beginDate and endDate, which every later request sends. After each
 * successful response a summary line shows the server's total withdrawal value.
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
import com.dorrivik.xiandaojiaqishou.xiandaojia.adapter.MyTxjlAdapter;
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

public class MyTxjlFra extends TitleFragment {
    private static final String TAG = "MyZhangDanFragment";

    private MyTxjlAdapter myZhangDanAdapter;
    /**
     * Starts at 1, so load-more cannot move ahead before the first response sets the real page
     * count.
     */
    private int totalPage = 1;
    /**
     * One-based index of the last page requested; failed requests step it back so the same page is
     * asked for again.
     */
    private int nowPageIndex = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Every change to this list is followed by notifyDataSetChanged on the adapter built from it.
     */
    private List<CuiDataListBean> allList;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;
    @BindView(R.id.fragmen_fragment)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvStateTime)
    TextView tvStateTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    private TimePickerView pvTime;
    /**
     * Both start empty and are sent as-is with every request until the dialog sets them.
     */
    private String beginDate = "";
    private String endDate = "";

    @Override
    public String getTitleName() {
        return "提现记录";
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.mytxjl_layout, null);
        ButterKnife.bind(this, view);
        allList = new ArrayList<>();

        myZhangDanAdapter = new MyTxjlAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myZhangDanAdapter);


        smartRefreshLayout.autoRefresh();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {


                // Rows are cleared at the start of a refresh, so the list is blank while page 1
                // loads.
                allList.clear();
                myZhangDanAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), beginDate, endDate);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, load-more requests page 2, then page 3; once
                // nowPageIndex equals 3 nothing is requested and the footer is just closed.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), beginDate, endDate);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed right after the request is sent, without waiting for
                    // the response.
                    smartRefreshLayout.finishLoadMore();

                } else {

                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }


            }
        });


        return view;
    }


    /**
     * The parameters shadow the fields of the same name, so the callbacks below use MyTxjlFra.this
     * to reach the page index and the list. The page size is fixed at ten rows.
     */
    private void getDataList(String nowPageIndex, String beginDate, String endDate) {
        Map<String, Object> pars = new HashMap<>();
        pars.put("uid", SPTool.getSessionValue("uid"));
        pars.put("pageNo", nowPageIndex);
        pars.put("beginDate", beginDate);
        pars.put("endDate", endDate);
        pars.put("pageSize", "10");

        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.withdrawRecordList, pars, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {


                smartRefreshLayout.finishRefresh();

                // A null dataList leaves the list, the visibility and totalPage untouched; only
                // the total text is updated.
                if (resultBean.dataList != null) {
                    // Only an empty first page shows the no-data view; an empty later page keeps
                    // the rows already shown.
                    if (MyTxjlFra.this.nowPageIndex == 1 && resultBean.dataList.size() == 0) {

                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);


                    } else {


                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);


                    }


                    totalPage = resultBean.totalPage;

                    // On page 1 the new rows replace the old ones; on later pages they are
                    // appended, so page 2's rows follow page 1's.
                    if (MyTxjlFra.this.nowPageIndex == 1) {

                        MyTxjlFra.this.allList.clear();
                    }
                    MyTxjlFra.this.allList.addAll(resultBean.dataList);


                    myZhangDanAdapter.notifyDataSetChanged();
                }

                tv2.setText("总提现：" + resultBean.totalValue);

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Stepping back from, say, 2 to 1 makes the next load-more request page 2 again;
                // the index is never stepped below 1.
                if (MyTxjlFra.this.nowPageIndex > 1) {
                    MyTxjlFra.this.nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

                // On failure the refresh animation ends. A failed later page steps the index back
                // and keeps the loaded rows; a failed first page shows the no-data view instead.
                smartRefreshLayout.finishRefresh();
                if (MyTxjlFra.this.nowPageIndex > 1) {
                    MyTxjlFra.this.nowPageIndex--;
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }


            }
        });


    }


    @OnClick({R.id.tvSearch, R.id.tvStateTime, R.id.tvEndTime})
    public void onViewClicked(View view) {
        // Both date views open the same dialog, which returns a start and an end together.
        switch (view.getId()) {

            case R.id.tvSearch:

                smartRefreshLayout.autoRefresh();

                break;
            case R.id.tvStateTime:
            case R.id.tvEndTime:

                new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConform(String startTime, String endTimes) {

                        // An empty result puts the placeholder prompt back on that view.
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

                        // The chosen values, even empty ones, become the filter, and the refresh
                        // reloads from page 1 with them.
                        beginDate = startTime;
                        endDate = endTimes;
                        smartRefreshLayout.autoRefresh();
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");


                break;
        }
    }


}
