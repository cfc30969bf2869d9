/*
 * Shows a paged, pull-to-refresh list of orders loaded from the order-list endpoint with fixed
 * type "1" and status "0", and sends each row button to payment, logistics, review, refund or
 * detail screens, or to confirm-receipt, delete and cancel requests. Filter values arrive through
 * an EventBus MessageEvent of type 2, are stored in fields and trigger a refresh that reloads page
 * 1. Confirm-receipt and cancel success post an EvenDyname event that this fragment itself
 * receives; that handler patches the row at the shared position field, so position must be set on
 * tap before the request runs. A refresh clears the list and resets position to -1, so an event
 * arriving after a reload changes no row.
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

public class KuaiDi6Fragment extends Fragment {
    /**
     * Page count reported by the server, taken from each successful response with a non-null list;
     * load-more compares nowPageIndex against it.
     */
    private int totalPage = 1;
    /**
     * One-based index of the last requested page. Load-more raises it before the request and the
     * failure callbacks lower it again.
     */
    private int nowPageIndex = 1;
    private String keywords = ""; //搜索内容
    /**
     * Date filters; they stay empty strings in every request until a type-2 MessageEvent sets
     * them.
     */
    private String beginTime = "";
    private String endTime = "";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Rows handed to the adapter at creation; every change made here is followed by
     * notifyDataSetChanged.
     */
    private List<CuiDataListBean> allList;
    private KuaiDiOrderListAdapter kuaiDiOrderListAdapter;
    private static final String TAG = "KuaiDi1Fragment";
    /**
     * A single Bundle reused for every screen opened from a row, so keys written by an earlier
     * tap, such as realAmount, are still present when a later screen starts.
     */
    private Bundle bundle;
    private LinearLayout noDataLinView;
    /**
     * Index of the row whose confirm-receipt or cancel was last tapped, read by the EvenDyname
     * handler; -1 after a refresh.
     */
    private int position;

    /**
     * Runs on the poster's thread. Only type 2 is handled: the three keywords become begin time,
     * end time and search text, and autoRefresh ends in the refresh listener, which reloads page 1
     * with them.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageType() == 2) {
            beginTime = messageEvent.getKeyWord1();
            endTime = messageEvent.getKeyWord2();
            keywords = messageEvent.getKeyWord3();
            Log.e(TAG, "getEventmessage: http  收到操作订单");
            smartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname evenDyname) {
        VideoActionBean dynameitenbean = evenDyname.getVideoActionBean();
        // Guards a stale index, for example -1 after a refresh, or a list shortened by a reload
        // while the request was pending.
        if (position < 0 || position >= allList.size()) {
            return;
        }
        int type = dynameitenbean.type;
        // Type 1 marks the row received ("9"), type 2 marks it cancelled ("12"); any other type is
        // ignored.
        switch (type) {
            case 1:
                //收货
                allList.get(position).orderStatus="9";
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                Log.e(TAG, "getEventmessage: http  首页收到消息更新");
                break;
            case 2:
                allList.get(position).orderStatus="12";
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
        noDataLinView = view.findViewById(R.id.noDataLinView);
        // onCreateView can run again for the same instance while onDestroy unregisters only once,
        // and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bundle = new Bundle();
        allList = new ArrayList<>();
        kuaiDiOrderListAdapter = new KuaiDiOrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(kuaiDiOrderListAdapter);
        kuaiDiOrderListAdapter.setOnItemClickListener(new KuaiDiOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i, View view, String id, String state, String wuLiuName, String wuLiuBianMa, String wuLiuDanHao, String realAmount) {
                switch (view.getId()) {
                    case R.id.tvButton1:
                        //去付款
                        bundle.putString("id", id);
                        bundle.putString("realAmount", realAmount);
                        bundle.putString("ShequOrZiti", "1");
                        ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                        break;
                    case R.id.tvButton2:
                        //查看物流
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;
                    case R.id.tvButton3:
                        //收货
                        position = i;
                        StyledDialog.init(getActivity());
                        MyDialogListener listener = new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // The second button, labelled 确定, sends the request; the first,
                                // 取消, does nothing.
                                ShouHuoMethod(id);
                            }
                        };
                        StyledDialog.buildIosAlert("", "\r是否确认收货?", listener).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.tvButton4:
                        //删除订单
                        StyledDialog.init(getActivity());
                        MyDialogListener dialogListener = new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // The delete path does not touch position; deleteOrderMethod
                                // instead captures the row object at index i.
                                deleteOrderMethod(i, id);
                            }
                        };
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", dialogListener).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.tvButton5:
                        //评价
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                        break;
                    // No break here, so apply-refund falls through and opens the same refund
                    // screen as modify-refund.
                    case R.id.tvButton6:
                        //申请退款
                    case R.id.tvButton8:
                        //修改退款
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class,
                                bundle);
                        break;
                    case R.id.tvButton7:
                        //取消订单
                        position = i;
                        StyledDialog.init(getActivity());
                        MyDialogListener dialogListener2 = new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                cancelOrderMethod(i, id);
                            }
                        };
                        StyledDialog.buildIosAlert("", "\r是否取消订单?", dialogListener2).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.llView:
                        //查看订单详情
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiInfoDetailFragment.class, bundle);
                        break;
                }
            }
        });
        // Triggers the first load; the page-1 request itself is issued only by the refresh
        // listener attached below.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying the list and invalidating position first means a confirm or cancel
                // event arriving mid-reload cannot touch a row from the old list.
                allList.clear();
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                position = -1;
                nowPageIndex = 1;
                getDataList("1", "0", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3: at page 2 this requests page 3; at page 3 it sends nothing and
                // just closes both refresh and load-more indicators.
                if (nowPageIndex < totalPage) {
                    nowPageIndex += 1;
                    getDataList("1", "0", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closed right after the request is sent, not when its response arrives.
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
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取数据
     */
    private void getDataList(String orderType, String status, String keywords, String beginTime, String endTime, String pageNo) {
        Map<String, Object> map = new HashMap<>();
        // The member id comes from the session store; page size is fixed at 10, so page n holds
        // rows 10(n-1)+1 to 10n.
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("orderType", orderType);
        map.put("status", status);
        map.put("keywords", keywords);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderList, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Ends the refresh animation on every success, even when dataList is null and
                // nothing else changes.
                smartRefreshLayout.finishRefresh();
                if (cuiResultBean.dataList != null) {
                    // Only an empty first page hides the list.
                    if (nowPageIndex == 1 && cuiResultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    // Updated only inside the non-null branch, so a null list keeps the previous
                    // page count.
                    totalPage = cuiResultBean.totalPage;
                    // Page 1 replaces the list, later pages append: loading page 2 after a full
                    // page 1 gives 20 rows.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    kuaiDiOrderListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Undoes the increment made by load-more so the next pull retries the same page;
                // page 1 never goes below 1.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Same rollback as onFailure, plus closing the refresh indicator, which the
                // failure path here does not do.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
                // A request failure shows the empty view only when no rows are loaded.
                if (allList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrderMethod(int position, String oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("oid", oid);
        // The response body is not read on success; the row update comes through this fragment's
        // own EvenDyname handler, using the position saved at tap time.
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                // Type 2 is the value the handler maps to status "12"; the status is set both
                // through the setter and on the field.
                videoActionBean.type = 2;
                videoActionBean.setOrderStatus("12");
                videoActionBean.orderStatus = "12";
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrderMethod(int position, String oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("oid", oid);
        // Read at send time, while i is a valid index; removing by object later avoids deleting a
        // different row if the list shifts before the response.
        final CuiDataListBean item = allList.get(position);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteOrder, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Removes the row captured when the request was sent. If a reload already
                // dropped it, nothing is removed.
                allList.remove(item);
                kuaiDiOrderListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 确认收货
     */
    private void ShouHuoMethod(String oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("oid", oid);
        // A plain BaseCallback whose other overrides are empty, so only success has any effect;
        // failures leave the row unchanged.
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.confirmOrder, map, new BaseCallback<CuiResultBean>() {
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
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                // Type 1 makes the EvenDyname handler set the row at position to "9".
                videoActionBean.type = 1;
                videoActionBean.setOrderStatus("9");
                videoActionBean.orderStatus = "9";
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

}
