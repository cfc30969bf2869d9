/*
 * Shows a paged list of delivery orders requested with orderType "1" and status "6", reloaded by
 * pull-down and extended by pull-up through a SmartRefreshLayout. Rows live in allList, which the
 * adapter reads directly, so each change is followed by notifyDataSetChanged. Row buttons either
 * open another screen through ActivitySwitcher with a shared Bundle, or, after a confirmation
 * dialog, send confirm, cancel or delete requests. Successful confirm and cancel requests post an
 * EvenDyname on the default EventBus, which this fragment receives and uses to rewrite the status
 * of the row stored in position. A MessageEvent of type 2 replaces the search filters and starts a
 * refresh.
 */
package com.dorrivik.xiandaojiaqishou.kuaidifragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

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

public class KuaiDi4Fragment extends Fragment {

    private static final String TAG = "KuaiDi1Fragment";


    /**
     * Both views come from the inflated layout in onCreateView and are used by the network
     * callbacks, so those callbacks assume the view has been created.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;


    /**
     * Set from each successful response; starting at 1 means load-more requests nothing until a
     * response reports more pages.
     */
    private int totalPage=1;
    /**
     * One-based number of the last page requested: reset to 1 on refresh, raised on load-more and
     * lowered again when that request fails.
     */
    private int nowPageIndex=1;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    private List<CuiDataListBean> allList;

    /**
     * One Bundle is reused for every screen opened from a row and is never cleared, so keys put by
     * earlier clicks are still present for later screens.
     */
    private Bundle bundle;
    /**
     * Index of the row targeted by a pending confirm or cancel; reset to -1 on refresh so a late
     * status event changes no row.
     */
    private int position;

    private LinearLayout noDataLinView;
    private KuaiDiOrderListAdapter kuaiDiOrderListAdapter;

    /**
     * The filters start empty and are sent unchanged with every page request until a type-2
     * MessageEvent replaces them.
     */
    private String keywords="";
    private String beginTime="";
    private String endTime="";

    /**
     * Runs on the posting thread. For type 2, keyWord1 to keyWord3 carry begin time, end time and
     * keyword; autoRefresh then leads to onRefresh, which reads these fields. Other message types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageType() == 2){
            beginTime = messageEvent.getKeyWord1();
            endTime = messageEvent.getKeyWord2();
            keywords = messageEvent.getKeyWord3();
            Log.e("KuaiDi1Fragment", "getEventmessage: http  收到操作订单");
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Receives the events posted by ShouHuoMethod (type 1, status "9") and cancelOrderMethod (type
     * 2, status "12"), and also any EvenDyname posted elsewhere on the default bus. The bounds
     * check skips the update when position is -1 after a refresh, or when the list has since
     * shrunk. Other types change nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname messageEvent) {
        VideoActionBean dynameitenbean = messageEvent.getVideoActionBean();
        if (position < 0 || position >= allList.size()) {
            return;
        }
        switch (dynameitenbean.type){
            case 1:
                allList.get(position).orderStatus = "9";
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                Log.e("KuaiDi1Fragment", "getEventmessage: http  首页收到消息更新");
                break;
            case 2:
                allList.get(position).orderStatus = "12";
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                Log.e("KuaiDi1Fragment", "getEventmessage: http  首页收到消息更新  更新订单状态");
                break;
        }
    }


    /**
     * Inflates the layout, registers with EventBus, binds the adapter to allList and installs the
     * row click handler and the refresh and load-more listeners.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.kuaidi_fragment_layout, null);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);

        // The check is needed because onCreateView can run again on the same instance while
        // unregistering happens only in onDestroy, and EventBus throws if an already registered
        // subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册订阅者
            EventBus.getDefault().register(this);
        }
        bundle = new Bundle();
        allList = new ArrayList<>();

        kuaiDiOrderListAdapter = new KuaiDiOrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(kuaiDiOrderListAdapter);

        kuaiDiOrderListAdapter.setOnItemClickListener(new KuaiDiOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int index, View view, String id, String state, String wuLiuName, String wuLiuBianMa, String wuLiuDanHao, String realAmount) {
                // The adapter reports which child view was tapped along with the row index and
                // order fields; the branch is chosen by that view's id.
                switch (view.getId()) {
                    case R.id.llView:
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiInfoDetailFragment.class, bundle);
                        break;
                    // Payment gets the order id, the amount as the adapter supplies it and
                    // "ShequOrZiti" set to "1".
                    case R.id.tvButton1:
                        bundle.putString("id", id);
                        bundle.putString("realAmount", realAmount);
                        bundle.putString("ShequOrZiti", "1");
                        ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                        break;
                    case R.id.tvButton2:
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;
                    // The index is stored before the dialog opens because the success path only
                    // posts an event, and the event handler uses position to find the row to mark
                    // "9".
                    case R.id.tvButton3:
                        //确认收货提示
                        position = index;
                        StyledDialog.init(getActivity());
                        // With setBtnText, "取消" is the first button and does nothing, while "确定"
                        // is the second and sends the request.
                        StyledDialog.buildIosAlert("", "\r是否确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                ShouHuoMethod(id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0)
                                .setBtnText("取消", "确定")
                                .show();
                        break;
                    // Deleting takes the row index directly as an argument, so it does not touch
                    // the shared position field.
                    case R.id.tvButton4:
                        //是否删除订单
                        //删除提示
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                deleteOrderMethod(index, id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0)
                                .setBtnText("取消", "确定")
                                .show();
                        break;
                    case R.id.tvButton5:
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                        break;
                    // Both buttons lead to the same refund detail screen, keyed by orderId.
                    case R.id.tvButton6:
                    case R.id.tvButton8:
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                        break;
                    // As with confirm, position is set first so the type-2 event marks the tapped
                    // row "12".
                    case R.id.tvButton7:
                        // 取消订单
                        position = index;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                cancelOrderMethod(index, id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0)
                                .setBtnText("取消", "确定")
                                .show();
                        break;
                }
            }
        });
        smartRefreshLayout.autoRefresh();
        // Clearing and notifying before the request removes the old rows at once. Resetting
        // position keeps a late status event from landing on a row of the new data, and page 1
        // tells getDataList to replace the list.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                allList.clear();
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                position = -1;
                nowPageIndex = 1;
                getDataList("1", "6", keywords,beginTime,endTime, String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and nowPageIndex 2, page 3 is requested and the index
                // becomes 3; the next pull takes the else branch. finishLoadMore runs right after
                // the asynchronous request is sent, so the indicator closes before the rows
                // arrive.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("1", "6", keywords,beginTime,endTime, String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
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
     * Sends the member id from the session and the order id. On success it posts a type-2 event
     * with status "12", which the subscriber above applies to allList at position rather than at
     * the index passed in here. A server error leaves the list unchanged.
     */
    private void cancelOrderMethod(int position, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", id);

        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean resultBean) {
                        VideoActionBean videoActionBean = new VideoActionBean();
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

    /**
     * Every parameter is sent as a string and the page size is fixed at 10. The response either
     * fills page 1 or appends a later page, and it updates totalPage and the empty view.
     */
    private void getDataList(String orderType, String status, String keywords, String beginTime, String endTime, String pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("orderType", orderType);
        params.put("status", status);
        params.put("keywords", keywords);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderList, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean resultBean) {
                        smartRefreshLayout.finishRefresh();
                        // When dataList is null, only the refresh indicator changes and the list,
                        // totalPage and the empty view stay as they were.
                        if (resultBean.dataList != null) {
                            // The empty view shows only when the first page is empty.
                            if (resultBean.dataList.size() == 0 && nowPageIndex == 1) {
                                recyclerView.setVisibility(View.GONE);
                                noDataLinView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataLinView.setVisibility(View.GONE);
                            }
                            totalPage = resultBean.totalPage;
                            // A first page replaces whatever is in the list, while later pages
                            // append. Example: 10 rows are loaded and page 2 brings 10 more, so
                            // the list holds 20.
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
                        if (nowPageIndex > 1) {
                            nowPageIndex--;
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        smartRefreshLayout.finishRefresh();
                        // Steps back the page so the failed page is requested again, and shows the
                        // empty view only when no rows are loaded.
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

    /**
     * The row object is read before the request is sent, so the index only has to be valid at the
     * moment the user confirms. Success removes that object by equality and redraws. A server
     * error removes nothing.
     */
    private void deleteOrderMethod(int position, String id) {
        final CuiDataListBean item = allList.get(position);
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", id);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteOrder, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {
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
     * This pairs with the registration in onCreateView, so events keep arriving while the fragment
     * exists, even between view recreations.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The null check covers a failure callback that arrives after the fragment has left its
     * activity.
     */
    private void showShouHuoFailed() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "确认收货失败", Toast.LENGTH_SHORT).show();
        }
    }

    //收货
    private void ShouHuoMethod(String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.confirmOrder, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                showShouHuoFailed();
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.type = 1;
                videoActionBean.setOrderStatus("9");
                videoActionBean.orderStatus = "9";
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

}
