/*
 * Shows a paged list of express-delivery orders (order type "1") in a RecyclerView with
 * pull-to-refresh and load-more, fetching 10 orders per page from CuiUrl.orderList. Row buttons
 * either open another fragment, passing the order id in a shared Bundle, or open a confirm dialog
 * that posts a cancel, delete or confirm-receipt request. Cancel and confirm-receipt success post
 * an EvenDyname event that this same fragment receives, and it applies the new status to the row
 * whose index was stored in position. A MessageEvent of type 2 sets the time range and keyword
 * filters and starts a refresh. allList, position, nowPageIndex and totalPage are shared by the
 * callbacks, the event handlers and the list listeners, and onCreateView must run before any of
 * them, since it creates the list and registers with EventBus.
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

public class KuaiDi1Fragment extends Fragment {
    private static final String TAG = "KuaiDi1Fragment";
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private LinearLayout noDataLinView;
    private KuaiDiOrderListAdapter kuaiDiOrderListAdapter;
    private Bundle bundle;
    /**
     * Backing list for the adapter; it is only changed in place (clear, addAll, remove) and each
     * change is followed by notifyDataSetChanged.
     */
    private List<CuiDataListBean> allList;
    /**
     * Index of the row whose cancel or confirm-receipt was last chosen; set to -1 on every refresh
     * so a status event arriving afterwards is ignored.
     */
    private int position;
    /**
     * Page count reported by the last successful response; starting at 1 means load-more does
     * nothing until a page has arrived.
     */
    private int totalPage = 1;
    /**
     * Page last requested; it is decremented on failure so the next load-more asks for the same
     * page again.
     */
    private int nowPageIndex = 1;
    /**
     * Filter values sent with every list request; they stay empty until a type 2 MessageEvent
     * replaces them.
     */
    private String keywords = "";
    private String beginTime = "";
    private String endTime = "";

    /**
     * Other message types are ignored; for type 2 the three keywords become the begin time, end
     * time and search keyword, and autoRefresh goes through the refresh listener, which reloads
     * from page 1 with them.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
        if (event.getMessageType() == 2) {
            beginTime = event.getKeyWord1();
            endTime = event.getKeyWord2();
            keywords = event.getKeyWord3();
            Log.e(TAG, "getEventmessage: http  收到操作订单");
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Applies the status change posted by ShouHuoMethod (type 1, status "9") or cancelOrderMethod
     * (type 2, status "12") to the row stored in position.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname event1) {
        VideoActionBean dynameitenbean = event1.getVideoActionBean();
        // position is -1 after a refresh and can point past the end if the list shrank, so such
        // events change nothing.
        if (position < 0 || position >= allList.size()) {
            return;
        }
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
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view1 = View.inflate(container.getContext(), R.layout.kuaidi_fragment_layout, null);
        smartRefreshLayout = (SmartRefreshLayout) view1.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view1.findViewById(R.id.recyclerView);
        noDataLinView = (LinearLayout) view1.findViewById(R.id.noDataLinView);
        // EventBus throws if an already registered subscriber registers again, and onCreateView
        // can run more than once for one fragment instance while onDestroy unregisters only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // One Bundle is reused for every click, so keys put for one screen, such as realAmount,
        // are still present when a later click opens a different screen.
        bundle = new Bundle();
        allList = new ArrayList<>();
        kuaiDiOrderListAdapter = new KuaiDiOrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(kuaiDiOrderListAdapter);
        kuaiDiOrderListAdapter.setOnItemClickListener(new KuaiDiOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view, String oid, String orderStatus, String expressFirmName, String expressFirmNo, String expressNo, String realAmount) {
                switch (view.getId()) {
                    case R.id.llView:
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiInfoDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton1://去付款
                        bundle.putString("id", oid);
                        bundle.putString("realAmount", realAmount);
                        bundle.putString("ShequOrZiti", "1");
                        ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                        break;
                    case R.id.tvButton2://查看物流
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;
                    case R.id.tvButton3://确定收货
                        // Stored for the EvenDyname handler, which updates this row once the
                        // confirm-receipt request succeeds.
                        KuaiDi1Fragment.this.position = position;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                ShouHuoMethod(oid);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.tvButton4://删除订单
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // Unlike cancel and confirm, delete does not store position; the
                                // index from the click goes straight to deleteOrderMethod.
                                deleteOrderMethod(position, oid);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.tvButton5://去评价
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                        break;
                    case R.id.tvButton6:
                    // Both buttons open the same refund detail screen with the order id.
                    case R.id.tvButton8://查看退款
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton7://取消订单
                        // The handler's case 2 reads this index when the cancel request succeeds.
                        KuaiDi1Fragment.this.position = position;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                cancelOrderMethod(position, oid);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    default:
                        break;
                }
            }
        });


        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and position reset before the request, so the old rows and
                // any stored row index are gone before page 1 arrives.
                allList.clear();
                kuaiDiOrderListAdapter.notifyDataSetChanged();
                position = -1;
                nowPageIndex = 1;
                getDataList("1", "", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3: from page 2 the next page 3 is requested; from page 3 the else
                // branch only closes the loading indicators.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("1", "", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed as soon as the request is sent, not when its response
                    // arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        return view1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts one page request; pageNum is captured by the callback and used to drop responses for a
     * page that is no longer current.
     */
    private void getDataList(String orderType, String status, String keywords, String beginTime, String endTime, String pageNum) {
        Map<String, Object> params = new HashMap<>();
        // mid is the user id read from session storage under "UID_SP"; the other list requests
        // send it the same way.
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("orderType", orderType);
        params.put("status", status);
        params.put("keywords", keywords);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("pageNo", pageNum);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Called before the stale check so the refresh header closes even when the
                // response is dropped.
                smartRefreshLayout.finishRefresh();
                // A response is dropped when its page is no longer current: if a refresh resets
                // nowPageIndex to 1 while page 3 is loading, the page 3 response compares "3" with
                // "1" and is dropped.
                if (!pageNum.equals(String.valueOf(nowPageIndex))) {
                    return;
                }
                // A null dataList leaves the rows, the visibility and totalPage as they were.
                if (cuiResultBean.dataList != null) {
                    // The empty view shows only when the first page is empty.
                    if (cuiResultBean.dataList.size() == 0 && nowPageIndex == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = cuiResultBean.totalPage;
                    // Page 1 clears again because two refreshes can both pass the stale check with
                    // page "1", and without this the second would append a duplicate copy.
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
                // Rolls back the increment made by load-more; page 1 is never decremented below 1.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
                // The empty view is shown only when no rows are loaded, so a failed later page
                // keeps the rows already shown.
                if (allList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //取消订单
    private void cancelOrderMethod(int positon, String oid) {
        // On success it posts type 2 with status "12"; this fragment's handler applies that to
        // allList at position, which was set when the cancel button was clicked.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.type = 2;
                // The status is set both through the setter and on the field, so a reader of
                // either sees "12".
                videoActionBean.setOrderStatus("12");
                videoActionBean.orderStatus = "12";
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    //删除订单
    private void deleteOrderMethod(int position, String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        // The row is captured before the request and removed by object, not index, so removal does
        // not depend on the index still being valid when the response arrives.
        final CuiDataListBean item = allList.get(position);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                allList.remove(item);
                kuaiDiOrderListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    //确定收货
    private void ShouHuoMethod(String oid) {
        // Uses a plain BaseCallback, so every callback method is overridden; only onSuccess acts,
        // posting type 1 with status "9" for the handler to apply to the row stored in position.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.confirmOrder, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                // Type 1 selects the handler's case that sets the order status to "9".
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
