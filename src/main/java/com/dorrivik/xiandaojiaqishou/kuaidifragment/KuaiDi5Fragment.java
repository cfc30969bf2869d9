/*
 * Shows a paged, pull-to-refresh list of orders fetched with order type "1" and status "9", and
 * lets the user act on each row. onCreateView builds the list, registers the fragment on EventBus
 * and starts an automatic refresh; the refresh and load-more listeners call getDataList, whose
 * callback replaces or appends rows and switches between the list and the empty view. Row buttons
 * either open another screen through one shared Bundle or confirm through a dialog and send a
 * request. Confirm-receipt and cancel post an EvenDyname event that this fragment also receives,
 * which patches the row stored in position. A MessageEvent of type 2 supplies the search filters
 * and forces a reload.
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

public class KuaiDi5Fragment extends Fragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private List<CuiDataListBean> allList;
    private KuaiDiOrderListAdapter kuaiDiOrderListAdapter;
    private LinearLayout noDataLinView;
    /**
     * Page count reported by the last successful response; load-more requests another page only
     * while nowPageIndex is below it.
     */
    private int totalPage = 1;
    /**
     * Page being requested. Refresh resets it to 1, load-more raises it before the request, and
     * failure callbacks lower it again so the same page is retried.
     */
    private int nowPageIndex = 1;
    /**
     * Filter values sent with every list request; empty until a MessageEvent of type 2 overwrites
     * them.
     */
    private String keywords = "";
    private String beginTime = "";
    private String endTime = "";
    private static final String TAG = "KuaiDi1Fragment";
    /**
     * One Bundle is reused for every navigation, so keys put by earlier clicks stay in it when
     * later screens are opened.
     */
    private Bundle bundle;
    /**
     * Row index recorded by the confirm-receipt and cancel clicks and read by the EvenDyname
     * handler; a refresh sets it to -1 so a late event patches no row of the new list.
     */
    private int position;

    /**
     * With POSTING the handler runs on the posting thread. Only type 2 is handled: it stores the
     * three filters and calls autoRefresh, which goes through the refresh listener and so reloads
     * from page 1.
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


    //首页更新UI
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname dyname) {
        // The event carries only an action type, not a row, so the row comes from the position
        // field. The bounds check skips the event after a refresh (-1) or when the list has
        // shrunk. Example: cancel tapped on row 3 sets position to 3; its success posts type 2,
        // and row 3 gets status "12". Other types are ignored.
        VideoActionBean dynameitenbean = dyname.getVideoActionBean();
        if (position < 0 || position >= allList.size()) {
            return;
        }
        switch (dynameitenbean.type) {
            case 1:
                //确认收货
                allList.get(position).orderStatus = "9";
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                Log.e(TAG, "getEventmessage: http  首页收到消息更新");
                break;

            case 2:
                //取消订单
                allList.get(position).orderStatus = "12";
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                Log.e(TAG, "getEventmessage: http  首页收到消息更新  更新订单状态");
                break;

        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context and no parent, so container must be non-null here.
        View rootView = View.inflate(container.getContext(), R.layout.kuaidi_fragment_layout, null);
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        noDataLinView = rootView.findViewById(R.id.noDataLinView);
        // The guard avoids a second registration if the view is created again while the fragment
        // is still alive, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bundle = new Bundle();
        allList = new ArrayList<>();
        // The adapter is given the allList instance itself, so every later change must mutate that
        // list and then notify, never replace it.
        kuaiDiOrderListAdapter = new KuaiDiOrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(kuaiDiOrderListAdapter);
        // i is the row index and id the order id; the clicked view's id picks the action.
        kuaiDiOrderListAdapter.setOnItemClickListener(new KuaiDiOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i, View view, String id, String orderStatus, String wuLiuName, String wuLiuBianMa, String wuLiuDanHao, String realAmount) {

                switch (view.getId()) {
                    case R.id.tvButton1:
                        //付款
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
                        //确认收货
                        position = i;
                        StyledDialog.init(getActivity());
                        // The first dialog button does nothing; only the second sends the request.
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
                    case R.id.tvButton4:
                        //删除订单
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Passes the index so deleteOrderMethod takes the row object at
                                // the moment the user confirms.
                                deleteOrderMethod(i, id);

                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0)
                                .setBtnText("取消", "确定")
                                .show();


                        break;
                    case R.id.tvButton5:
                        //去评价
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                        break;
                    case R.id.tvButton6:
                        //退款
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                        break;
                    case R.id.llView:
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiInfoDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton7:
                        //取消订单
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
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0)
                                .setBtnText("取消", "确定")
                                .show();


                        break;
                    case R.id.tvButton8:
                        //退款详情
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                        break;
                }

            }
        });
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clears rows and position before the request so stale rows and stale events
                // cannot mix with the new first page.
                allList.clear();
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                position = -1;
                nowPageIndex = 1;
                getDataList("1", "9", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        /**
         * 分页加载
         */
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Example: totalPage 3 and nowPageIndex 2 requests page 3; at 3 no request is sent
                // and the spinners are closed. finishLoadMore runs right after sending, without
                // waiting for the response.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("1", "9", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the list request: the member id from the session, the filters and a fixed page size
     * of 10, posted as JSON to CuiUrl.orderList.
     */
    private void getDataList(String ordertype, String status, String keywords, String beginTime, String endTime, String pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("orderType", ordertype);
        map.put("status", status);//9为已完成
        map.put("keywords", keywords);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");

        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderList, map, new SpotsCallBack<CuiResultBean>(getActivity()) {


            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // The refresh spinner is closed on any success, even when dataList is null; a null
                // dataList leaves the rows, views and totalPage unchanged.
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

                    // totalPage is refreshed from every page, so the load-more limit follows the
                    // latest response.
                    totalPage = cuiResultBean.totalPage;
                    // Page 1 replaces the rows and later pages append. Example: with pages 1 and 2
                    // loaded, 20 rows show if each page is full.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }

                    allList.addAll(cuiResultBean.dataList);
                    kuaiDiOrderListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stepping back means the next load-more asks for the same page again; page 1 is
                // never lowered below 1.
                super.onFailure(request, e);
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // On failure the page steps back, and the rows are hidden only if none are loaded.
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

    /**
     * Sends the order id and member id to CuiUrl.cancelOrder. The list is not changed directly:
     * success posts an EvenDyname of type 2, and the handler above marks the row at the position
     * field as "12". Errors leave the list as it is.
     */
    private void cancelOrderMethod(int position, String orderId) {

        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("oid", orderId);


        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, map, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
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
     * Sends the order id and member id to CuiUrl.deleteOrder. Unlike cancel and confirm-receipt,
     * no event is posted; success removes the row from the local list.
     */
    private void deleteOrderMethod(int position, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("oid", orderId);
        // Taken before the request so removal works on the object rather than an index that a
        // reload could shift.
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
     * Sends the order id and member id to CuiUrl.confirmOrder through a plain BaseCallback, unlike
     * the other requests, which use SpotsCallBack. On success it posts an EvenDyname of type 1,
     * and the handler marks the row at the position field as "9". Failure and error callbacks are
     * empty, so the row keeps its old status.
     */
    private void ShouHuoMethod( String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("oid", orderId);


        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.confirmOrder, map, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Both setOrderStatus and the orderStatus field get the same value; the handler
                // here reads only type.
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.type = 1;
                videoActionBean.setOrderStatus("9");
                videoActionBean.orderStatus = "9";
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {


            }

            @Override
            public void onResponse(Response response) {

            }
        });


    }
}
