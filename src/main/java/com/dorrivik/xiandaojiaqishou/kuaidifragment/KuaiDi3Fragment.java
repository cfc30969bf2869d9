/*
 * Shows a paged list of orders fetched with orderType "1" and status "3", and lets the user act on
 * each row. Pull-to-refresh reloads page 1 and load-more fetches the next page until totalPage is
 * reached; both go through getDataList, which fills allList for the adapter. Row buttons either
 * open another screen with the shared Bundle or, after a confirm dialog, call the cancel, delete
 * or confirm-receipt endpoints. Confirm and cancel don't edit the list directly: they record the
 * row in position and post an EvenDyname event, which this fragment's own subscriber receives to
 * rewrite that row's status. A MessageEvent of type 2 supplies search filters and restarts the
 * load.
 */
package com.dorrivik.xiandaojiaqishou.kuaidifragment;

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

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.KuaiDiOrderListAdapter;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.EvenDyname;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.cuihttp.VideoActionBean;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.PaymentFra;
import com.dorrivik.xiandaojiaqishou.zitifragment.TuiKuanDetailFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KuaiDi3Fragment extends Fragment {


    private static final String TAG = "KuaiDi1Fragment";

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout noDataLinView;

    /**
     * Rows loaded so far, handed to the adapter at creation; each change to it is followed by
     * notifyDataSetChanged so the rows redraw.
     */
    private List<CuiDataListBean> allList;
    private KuaiDiOrderListAdapter kuaiDiOrderListAdapter;

    /**
     * Page count from the last successful list response; load-more stops requesting once
     * nowPageIndex reaches it.
     */
    private int totalPage = 1;
    /**
     * 1-based number of the page last requested; it drops back by one when a request for a later
     * page fails.
     */
    private int nowPageIndex = 1;
    /**
     * One Bundle serves every click, so keys put by an earlier click, such as realAmount, are
     * still in it when a later screen is started.
     */
    private Bundle bundle;

    /**
     * Index of the row whose confirm-receipt or cancel is pending; it is set to -1 on refresh so a
     * status event arriving after a reload fails the range check.
     */
    private int position;

    //搜索相关
    private String keywords = "";
    /**
     * The filters stay empty until a type 2 MessageEvent arrives, and are sent unchanged with
     * every list request, load-more included.
     */
    private String beginTime = "";
    private String endTime = "";

    /**
     * With ThreadMode.POSTING this runs on the poster's thread, so the autoRefresh call here needs
     * the event to be posted from the main thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)//事件接收方法
    public void getEventmessage(MessageEvent msg) {
        // Type 2 carries begin time, end time and keywords in keyWord1 to keyWord3; autoRefresh
        // then reloads from page 1 with the new filters.
        if (msg.getMessageType() == 2) {
            beginTime = msg.getKeyWord1();
            endTime = msg.getKeyWord2();
            keywords = msg.getKeyWord3();
            Log.e(TAG, "getEventmessage: http  收到操作订单");
            smartRefreshLayout.autoRefresh();
        }
    }

    //订单状态变化收到消息
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)//事件接收方法
    public void getEventmessage(EvenDyname msg) {
        VideoActionBean dynameitenbean = msg.getVideoActionBean();
        // Guards the lookup below: position is -1 after a refresh, and the list may have shrunk
        // since the dialog was confirmed.
        if (position < 0 || position >= allList.size()) {
            return;
        }
        // Type 1 comes from confirm receipt and marks the row "9"; type 2 comes from cancel and
        // marks it "12"; any other type changes nothing.
        switch (dynameitenbean.type) {
            case 1:
                allList.get(position).orderStatus = "9";
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                Log.e(TAG, "getEventmessage: http  首页收到消息更新");
                break;
            case 2:
                allList.get(position).orderStatus = "12";
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                Log.e(TAG, "getEventmessage: http  首页收到消息更新  更新订单状态");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.kuaidi_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);//无数据占位图
        // onCreateView can run again for the same instance when its view is recreated, while
        // unregistering only happens in onDestroy, so registering twice would otherwise be
        // attempted.
        if (!EventBus.getDefault().isRegistered(this)) {//避免重复注册
            EventBus.getDefault().register(this);
        }
        bundle = new Bundle();
        allList = new ArrayList<>();
        kuaiDiOrderListAdapter = new KuaiDiOrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(kuaiDiOrderListAdapter);

        kuaiDiOrderListAdapter.setOnItemClickListener(new KuaiDiOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i, View view, String id, String state, String wuLiuName, String wuLiuBianMa, String wuLiuDanHao,String realAmount) {
                // Dispatches on the id of the view clicked inside row i; id is that row's order
                // id.
                switch (view.getId()) {
                    case R.id.llView://详情
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiInfoDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton1://去支付
                        bundle.putString("id", id);
                        bundle.putString("realAmount", realAmount);
                        bundle.putString("ShequOrZiti", "1");
                        ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                        break;
                    case R.id.tvButton2://查看物流
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;
                    case R.id.tvButton3://收货
                        // Stored so the EvenDyname handler knows which row to mark once the
                        // confirm-receipt request succeeds.
                        position = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                ShouHuoMethod(id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    // Deleting does not touch position; the row is removed by object in
                    // deleteOrderMethod instead.
                    case R.id.tvButton4://删除订单
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                deleteOrderMethod(i, id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.tvButton5://去评价
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                        break;
                    case R.id.tvButton6://退款
                    // The refund button and the refund-details button both open the same details
                    // screen.
                    case R.id.tvButton8://退款详情
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton7://取消订单
                        position = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                cancelOrderMethod(i, id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                }
            }

        });


        // Starts the first load through the refresh listener set just below, which requests page
        // 1.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                // Clearing before the request means a failed refresh leaves the list empty, which
                // lets onError show the placeholder.
                allList.clear();
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                position = -1;
                nowPageIndex = 1;
                getDataList("1", "3", keywords, beginTime,
                        endTime, nowPageIndex + "");

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, pages 2 and 3 are requested in turn; when nowPageIndex is 3
                // nothing is fetched and only the loading indicators are closed.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("1", "3", keywords, beginTime,
                            endTime, nowPageIndex + "");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Load-more is closed as soon as the request is sent, not when its result
                    // arrives.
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

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onCreateView, so the subscription lasts for the whole
        // fragment instance, not just its view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //获取数据列表
    private void getDataList(String orderType, String status, String keyword, String startTime,
                             String endTime, String page) {
        // The list endpoint is paged ten rows at a time; mid is the user id kept in the session
        // under UID_SP.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("orderType", orderType);
        params.put("status", status);
        params.put("keywords", keyword);
        params.put("beginTime", startTime);
        params.put("endTime", endTime);
        params.put("pageNo", page);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // A response without dataList changes nothing apart from closing the refresh
                // indicator.
                if (resultBean.dataList != null) {
                    // Only an empty first page shows the placeholder; an empty later page keeps
                    // the rows already shown.
                    if (resultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    // Refreshed on every response, so a filter change that shrinks the result also
                    // shrinks the load-more limit.
                    totalPage = resultBean.totalPage;
                    // Page 1 replaces the rows instead of appending, so a reload shows no
                    // duplicates.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(resultBean.dataList);
                    kuaiDiOrderListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Undoes the increment from load-more: if page 2 fails, nowPageIndex returns to 1
                // and the next load-more asks for page 2 again.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failure shows the placeholder only when no rows are loaded.
                smartRefreshLayout.finishRefresh();
                // Same rollback as in onFailure, so a failed page can be requested again.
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

    //取消订单
    private void cancelOrderMethod(int i, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", id);

        // The list is not changed here; success posts an event that the subscriber above applies
        // to the row at position.
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                // Type 2 is the value the EvenDyname handler maps to status "12".
                videoActionBean.type = 2;
                videoActionBean.setOrderStatus("12");
                videoActionBean.orderStatus = "12";
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //删除订单
    private void deleteOrderMethod(int i, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", id);
        // Captured before the request, so removal on success targets this object rather than an
        // index that may have shifted.
        final CuiDataListBean item = allList.get(i);

        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Removes the row that was clicked. If the list was reloaded in the meantime,
                // that row is no longer present and nothing is removed.
                allList.remove(item);
                kuaiDiOrderListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    //确认收货
    private void ShouHuoMethod(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", id);

        // A plain BaseCallback whose hooks other than onSuccess are empty, so a failed confirm
        // leaves the row's status unchanged.
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.confirmOrder, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                // Type 1 is the value the EvenDyname handler maps to status "9" for the row at
                // position.
                videoActionBean.type = 1;
                videoActionBean.setOrderStatus("9");
                videoActionBean.orderStatus = "9";
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
