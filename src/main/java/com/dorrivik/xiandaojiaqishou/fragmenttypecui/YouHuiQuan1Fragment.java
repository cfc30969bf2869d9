/*
 * Shows a paged list of coupons from the server, and tapping a coupon opens the details of its
 * shop. Pull-to-refresh clears the list and requests page 1, while load-more requests the page
 * after nowPageIndex as long as it is below totalPage. The success callback records which page
 * arrived, replaces the rows on page 1 and appends them on later pages, all in allList, which the
 * adapter shares. Every request sends status "1" and leaves couponType, sid and gid empty.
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

import okhttp3.Response;

//优惠卷-商家

public class YouHuiQuan1Fragment extends TitleFragment {

    private static final String TAG = "YouHuiQuan1Fragment";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Starts at 1, so load-more does nothing until a response reports more pages.
     */
    private int totalPage = 1;//条目的总页数
    private int nowPageIndex = 1;//当前页码
    private LinearLayout noDataLinView;//暂无数据


    /**
     * This one list instance is shared with the adapter, so it is only ever cleared and refilled.
     */
    private List<CuiDataListBean> allList;
    private MyYouHuiQuanAdapter myYouHuiQuanAdapter;

    public static Fragment newInstance() {
        return new YouHuiQuan1Fragment();
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.layout_youhuiquan, null);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);

        // A single Bundle serves every click; "sid" is overwritten with the shop id of the latest
        // coupon clicked.
        Bundle bundle = new Bundle();
        allList = new ArrayList<>();//列表数组
        myYouHuiQuanAdapter = new MyYouHuiQuanAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myYouHuiQuanAdapter);
        myYouHuiQuanAdapter.setOnItemClickListener(new MyYouHuiQuanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String used, String timeStatus, String shopId) {
                bundle.putString("sid", shopId);//商家id
                ActivitySwitcher.startFragment(getActivity(), ShopDeatileFra.class, bundle);
            }
        });
        smartRefreshLayout.autoRefresh();//自动刷新

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the rows before the request so old coupons are not shown while page 1
                // loads.
                allList.clear();//清除列表数据
                myYouHuiQuanAdapter.notifyDataSetChanged();
                nowPageIndex = 1;//当前页码
                // The arguments in order are couponType "", status "1", sid "", gid "" and the
                // page number.
                getDataList("","1", "", "", String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Trace: with nowPageIndex 1 and totalPage 3 this requests "2", and onSuccess then
                // sets nowPageIndex to 2.
                if (nowPageIndex < totalPage) {
                    // nowPageIndex advances only when the next page has been received.
                    getDataList("","1", "", "", String.valueOf(nowPageIndex + 1));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Ends the load-more animation without waiting for the response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any running refresh as successful after a 2000 ms delay.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        return view;
    }

    /**
     * Posts the session's "UID_SP" value as mid along with the filters, the page number and a page
     * size of "10".
     */
    private void getDataList(String couponType,String status,String sid,String gid,String pageNo) {
        //优惠券列表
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
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The refresh header is stopped even when dataList is null.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the rows, the visibility and the page counters unchanged.
                if (resultBean.dataList!= null){
                    if (resultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = resultBean.totalPage;//条目的总页数
                    // pageNo is always built from an int here, so parsing succeeds; the counter
                    // then matches the page whose rows are being added.
                    nowPageIndex = Integer.parseInt(pageNo);//当前页码
                    // Page 1 replaces the rows and later pages append to them.
                    if (nowPageIndex == 1) {
                        allList.clear();//清除列表数据
                    }
                    allList.addAll(resultBean.dataList);

                    myYouHuiQuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the no-data view is shown only when allList has no rows.
                smartRefreshLayout.finishRefresh();
                if (allList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
