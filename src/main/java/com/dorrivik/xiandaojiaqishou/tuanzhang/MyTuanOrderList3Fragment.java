/*
 * Shows a paged list of orders with status "3", fetched ten rows per page from leaderOrderList,
 * with pull-to-refresh and load-more. Taps on a row open its detail, open logistics, dial the
 * sender's number after the CALL_PHONE permission is granted, or confirm receipt through
 * leaderConfirmOrder. A successful confirm posts an EvenDyname on EventBus, and this fragment's
 * own subscriber then marks the remembered row as status "9". A type-2 MessageEvent reloads the
 * list from page 1. The EventBus registration made in onCreateView is undone in onDestroyView.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorrivik.xiandaojiaqishou.adaptercui.MyTuanOrderAllListAdapter;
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
import com.dorrivik.xiandaojiaqishou.kuaidifragment.ChaKanWuLiuFragment;
import com.dorrivik.xiandaojiaqishou.utils.TellUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTuanOrderList3Fragment extends Fragment {
    private static final String TAG = "MyTuanOrderList1Fragmen";

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;


    /**
     * Backing list shared with the adapter: a refresh clears it, page 1 replaces it and later
     * pages append to it. Each change is followed by notifyDataSetChanged.
     */
    private List<CuiDataListBean> allList;
    private MyTuanOrderAllListAdapter myTuanOrderAllListAdapter;
    private Bundle bundle;
    /**
     * 1-based page currently loaded. Load-more advances it only while it is below totalPage, which
     * the last successful response sets.
     */
    private int nowPageIndex = 1;
    private int totalPage = 1;
    /**
     * Row index saved when receipt is confirmed, so the later EvenDyname updates that row. A
     * refresh sets it to -1, so a stale event is dropped by the bounds check.
     */
    private int position;
    /**
     * Saved on tap because the dial runs later, in pmsLocationSuccess, after the asynchronous
     * permission grant.
     */
    private String keFuPhone;


    /**
     * Reacts only to messageType 2. autoRefresh fires the onRefresh listener, which reloads from
     * page 1. POSTING mode runs this on the poster's thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageType() == 2) {
            Log.e(TAG, "getEventmessage: http  收到操作订单");
            smartRefreshLayout.autoRefresh();
        }

    }

    /**
     * Runs for any EvenDyname, including the one ShouHuoMethod posts. The payload is read but not
     * used, so the row to update comes only from the saved position.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname evenDyname) {
        evenDyname.getVideoActionBean();
        // Example: position 3 with a reloaded list of 2 rows, or -1 after a refresh, returns
        // without touching the list.
        if (position < 0 || position >= allList.size()) {
            return;
        }
        allList.get(position).orderStatus = "9";
        myTuanOrderAllListAdapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }

    /**
     * Reached through the proxy when request 1004 is granted, or directly from callPhone below API
     * 23.
     */
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        TellUtil.tell(getActivity(), keFuPhone);
    }

    private void callPhone() {
        if (keFuPhone != null) {
            // Runtime permission requests exist only from API 23. On older versions CALL_PHONE is
            // granted at install time, so the dial happens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to MPermissions lets it dispatch the result to the proxy, which calls
        // pmsLocationSuccess. Without this the grant would never reach the dial.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Confirms receipt of order oidStr for the session's mid. Only onSuccess acts, by posting an
     * EvenDyname that sets the row at position to "9". Failures and errors change nothing on
     * screen.
     */
    private void ShouHuoMethod(String oidStr) {


        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oidStr);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderConfirmOrder, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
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


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = View.inflate(container.getContext(), R.layout.mytuanorderlist1fragment_layout, null);

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        noDataLinView = (LinearLayout) view.findViewById(R.id.noDataLinView);

        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(MyTuanOrderList3Fragment.this)) {
            EventBus.getDefault().register(MyTuanOrderList3Fragment.this);
        }

        // One Bundle is reused for every navigation. Each tap overwrites "orderId" before the next
        // screen starts.
        bundle = new Bundle();

        allList = new ArrayList<>();

        myTuanOrderAllListAdapter = new MyTuanOrderAllListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myTuanOrderAllListAdapter);
        myTuanOrderAllListAdapter.setOnItemClickListener(new MyTuanOrderAllListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view, String orderId, String orderStaus, String shunduan, String logisticsCode, String sendMobile) {
                // The adapter reports which child view was clicked. Its id selects detail, dial,
                // logistics or confirm receipt.
                switch (view.getId()) {
                    case R.id.llView:
                        bundle.putString("orderId", orderId);
                        ActivitySwitcher.startFragment(getActivity(), TuanZhangOrderDetailInfoFragment.class, bundle);
                        break;
                    case R.id.tvButton1:
                        keFuPhone = sendMobile;
                        if (!TextUtils.isEmpty(keFuPhone)) {
                            callPhone();
                        }
                        break;
                    case R.id.tvButton2:
                        bundle.putString("orderId", orderId);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;
                    case R.id.tvButton3:
                        // Stored before the dialog, because the confirm request completes
                        // asynchronously and the event handler needs the row index.
                        MyTuanOrderList3Fragment.this.position = position;
                        StyledDialog.init(getActivity());
                        // The first button ("取消") does nothing. The second ("确定") sends the
                        // confirm request for this row's orderId.
                        StyledDialog.buildIosAlert("", "\r是否确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                MyTuanOrderList3Fragment.this.ShouHuoMethod(orderId);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                }

            }
        });
        smartRefreshLayout.autoRefresh();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list and page index are reset, and position is set to -1 so a confirm still
                // in flight cannot mark a row in the new data.
                allList.clear();
                myTuanOrderAllListAdapter.notifyDataSetChanged();
                position = -1;
                nowPageIndex = 1;
                getDataList("3", String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and nowPageIndex 2, page 3 is requested. At 3 nothing
                // is fetched. finishLoadMore runs right away, without waiting for the response.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("3", String.valueOf(nowPageIndex));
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so a recreated view registers again
        // cleanly.
        if (EventBus.getDefault().isRegistered(MyTuanOrderList3Fragment.this)) {
            EventBus.getDefault().unregister(MyTuanOrderList3Fragment.this);
        }
    }

    /**
     * Status is always "3" from this fragment's callers. pageSize is fixed at "10", and the
     * server's totalPage drives load-more.
     */
    private void getDataList(String status, String pageNo) {

        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("status", status);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderOrderList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the list, totalPage and visibility as they were.
                if (resultBean.dataList != null) {
                    // An empty page shows the empty view only when no earlier rows remain.
                    if (resultBean.dataList.size() == 0 && (nowPageIndex == 1 || allList.isEmpty())) {
                        //没有数据
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        //有数据
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    // Overwritten on every successful page, so the most recent response decides
                    // whether more pages exist.
                    totalPage = resultBean.totalPage;
                    // Page 1 replaces the rows instead of appending, so a refresh landing on an
                    // already filled list does not duplicate them.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(resultBean.dataList);
                    myTuanOrderAllListAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Undoes the load-more increment so the next attempt asks for the same page.
                // Example: page 3 fails, the index goes back to 2, and the next load-more requests
                // 3 again.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // For page 1 an error leaves nothing to show, so the empty view replaces the list.
                // Later pages only roll back the index.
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

}
