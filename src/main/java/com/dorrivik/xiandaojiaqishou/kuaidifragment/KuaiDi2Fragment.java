/*
 * Shows the user's courier orders as a paged list with pull-to-refresh. Each row can open the
 * detail, payment, tracking, review or refund screens, or, after a confirm dialog, confirm
 * receipt, delete or cancel the order. getDataList posts the filters and the page number to the
 * order-list endpoint and merges the reply into allList, which the adapter shares. EventBus brings
 * in filter changes (MessageEvent type 2), which trigger a reload, and status updates
 * (EvenDyname), which patch the row at position. Cancel and confirm-receipt post such updates
 * after they succeed, so this fragment patches its own row through the bus.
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

public class KuaiDi2Fragment extends Fragment {

    private static final String TAG = "KuaiDi1Fragment";

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;

    /**
     * Starts at 1 and is replaced by the server's totalPage after each accepted page; onLoadMore
     * only requests another page while nowPageIndex is below it.
     */
    private int totalPage = 1;
    /**
     * 1-based number of the page last requested. Response handlers compare against it to drop
     * stale replies, and failures step it back.
     */
    private int nowPageIndex = 1;
    /**
     * One Bundle is reused for every navigation, so keys from earlier taps stay in it; after a
     * detail tap and then a pay tap it holds orderId as well as id, realAmount and ShequOrZiti.
     */
    private Bundle bundle;
    /**
     * The three filters stay empty until a type-2 MessageEvent sets them; every refresh and
     * load-more sends their current values.
     */
    private String keywords = "";                               //搜索关键字
    private String beginTime = "";
    private String endTime = "";

    private KuaiDiOrderListAdapter kuaiDiOrderListAdapter;
    private List<CuiDataListBean> allList;
    /**
     * Index of the row a confirm-receipt or cancel tap targeted, read later by the EvenDyname
     * handler; onRefresh sets it to -1 so late updates patch nothing.
     */
    private int position;


    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messageName) {
        // Type 2 carries the date range in keyWord1 and keyWord2 and the search text in keyWord3;
        // autoRefresh then runs onRefresh, which reloads page 1 with these filters.
        if (messageName.getMessageType() == 2) {
            beginTime = messageName.getKeyWord1();
            endTime = messageName.getKeyWord2();
            keywords = messageName.getKeyWord3();
            Log.e(TAG, "getEventmessage: http  收到操作订单");
            smartRefreshLayout.autoRefresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname evenDyname) {
        VideoActionBean dynameitenbean = evenDyname.getVideoActionBean();
        // Drops updates with no valid target. Example: tap cancel on row 3, pull to refresh
        // (position becomes -1, list cleared), then the cancel succeeds; the event is ignored
        // instead of throwing.
        if (position < 0 || position >= allList.size()) {
            return;
        }
        // Type 1 comes from ShouHuoMethod and sets status "9"; type 2 comes from cancelOrderMethod
        // and sets "12"; any other type changes nothing.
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
        // Needs a non-null container, because the layout is inflated with the container's context.
        View view = View.inflate(container.getContext(), R.layout.kuaidi_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);

        // EventBus throws if the same subscriber registers twice, so re-creating the view must
        // skip registration when it is already active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bundle = new Bundle();

        allList = new ArrayList<>();
        // The adapter gets the same list object, so later clear/addAll calls followed by
        // notifyDataSetChanged are what update the screen.
        kuaiDiOrderListAdapter = new KuaiDiOrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(kuaiDiOrderListAdapter);

        kuaiDiOrderListAdapter.setOnItemClickListener(new KuaiDiOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i, View view, String id, String state, String wuLiuName, String wuLiuBianMa, String wuLiuDanHao, String realAmount) {
                // The adapter reports which child view was tapped, and the switch uses its id to
                // pick the action.
                switch (view.getId()) {
                    case R.id.llView://查看详情
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiInfoDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton1://点击了去支付
                        bundle.putString("id", id);
                        bundle.putString("realAmount", realAmount);
                        bundle.putString("ShequOrZiti", "1");
                        ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                        break;
                    case R.id.tvButton2://查看运单
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;
                    case R.id.tvButton3://确认收货
                        // Remembered so that the EvenDyname posted after a successful confirm can
                        // find this row.
                        position = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // onSecond is the right-hand "确定" button; onFirst ("取消") only
                                // dismisses the dialog.
                                ShouHuoMethod(id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    // Deletion does not go through position; the row index is passed straight to
                    // deleteOrderMethod.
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
                    case R.id.tvButton5://评价
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                        break;
                    case R.id.tvButton6://退款
                    // Both buttons open the same refund detail screen with the order id.
                    case R.id.tvButton8:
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

        //第一次进入触发自动刷新，实现下拉刷新
        smartRefreshLayout.autoRefresh();
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to a first-page state before the request: empty list, no row targeted,
                // page 1, so the reply is treated as page 1.
                allList.clear();
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                position = -1;
                nowPageIndex = 1;
                getDataList("1", "1", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: totalPage 3 and nowPageIndex 2 requests page 3; at page 3 no request is
                // made and the else branch only ends the indicators.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("1", "1", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Ends the load-more indicator right after the request is sent, before its
                    // reply arrives.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取订单接口
     */
    private void getDataList(String orderType, String status, String keywords, String beginTime, String endTime, String pageNo) {
        // Filters and paging go in one JSON body; page size is fixed at 10 and mid is the user id
        // from the session store.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("orderType", orderType);
        params.put("status", status);
        params.put("keywords", keywords);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // Accepts a reply only if it is for the page now current. Example: page 2 is
                // requested, then a refresh sets nowPageIndex back to 1; the late page-2 reply has
                // pageNo "2", not "1", and is dropped.
                if (resultBean.dataList != null && pageNo.equals(String.valueOf(nowPageIndex))) {
                    // The empty view shows only when the first page is empty.
                    if (resultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = resultBean.totalPage;
                    // Page 1 replaces whatever the list holds, so rows added between the refresh's
                    // clear and this reply are not kept twice.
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
                // Steps back after a failed load-more so the next pull asks for the same page
                // again; page 1 is never lowered.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
                // With no rows loaded, an error shows the empty view rather than a blank list.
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
    private void cancelOrderMethod(int i, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", id);
        // Success posts a type-2 EvenDyname; this fragment's own subscriber then sets the row at
        // position to "12" instead of reloading the list.
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setOrderStatus("12");
                videoActionBean.type = 2;
                videoActionBean.orderStatus = "12";
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            // A server error leaves the row unchanged.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrderMethod(int i, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", id);
        // The row object is captured before sending, so removing it later by reference cannot hit
        // a different row if indexes have shifted.
        final CuiDataListBean item = allList.get(i);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Removes the row captured when the request was sent. If a reload already
                // dropped it, nothing is removed.
                allList.remove(item);
                kuaiDiOrderListAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 确认收货
     */
    private void ShouHuoMethod(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", id);
        // Uses BaseCallback rather than SpotsCallBack, so every callback except onSuccess is left
        // empty here.
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.confirmOrder, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Type 1 makes the EvenDyname handler set the row at position to status "9".
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setOrderStatus("9");
                videoActionBean.type = 1;
                videoActionBean.orderStatus = "9";
                EventBus.getDefault().post(new EvenDyname(videoActionBean));

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


}
