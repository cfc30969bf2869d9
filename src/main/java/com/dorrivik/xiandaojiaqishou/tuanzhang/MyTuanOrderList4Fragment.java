/*
 * Shows the team leader's orders in a paged, pull-to-refresh list fetched from leaderOrderList
 * with status "7", ten rows per page. Pull-to-refresh resets nowPageIndex to 1, and load-more
 * advances it up to totalPage, while getDataList puts each result into allList, which the adapter
 * shares. Row buttons open the order detail or logistics screen, dial the courier once the
 * CALL_PHONE permission is granted, or confirm receipt through leaderConfirmOrder. The fragment
 * stays registered on EventBus from onCreateView until onDestroyView. A MessageEvent of type 2
 * forces a refresh, and the EvenDyname event posted after a confirmation marks the confirmed row
 * as "9" in place.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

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

/**
 * @描述 团长订单列表Fragment
 */
public class MyTuanOrderList4Fragment extends Fragment {

    private static final String TAG = "MyTuanOrderList1Fragmen";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private MyTuanOrderAllListAdapter myTuanOrderAllListAdapter;
    private List<CuiDataListBean> allList;
    /**
     * totalPage comes from the last successful response. nowPageIndex is the page most recently
     * requested, counted from 1, and it is stepped back when a later page fails.
     */
    private int totalPage=1;
    private int nowPageIndex=1;

    /**
     * One Bundle is reused for every navigation, and each click overwrites its "orderId" before
     * starting the next screen.
     */
    private Bundle bundle;
    private LinearLayout noDataLinView;

    /**
     * A MessageEvent of type 2 triggers autoRefresh, which runs the refresh listener and reloads
     * page 1 from scratch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent message) {
        if (message.getMessageType() == 2) {
            Log.e(TAG, "getEventmessage: http  收到操作订单");
            smartRefreshLayout.autoRefresh();

        }

    }

    /**
     * Row index saved when "确认收货" is tapped. ShouHuoMethod uses it to know which row to
     * update.
     */
    private int position;

    /**
     * Row whose receipt this fragment confirmed; set just before the EvenDyname event is posted.
     */
    private CuiDataListBean confirmItem;

    /**
     * Marks the confirmed row as status "9" locally, without refetching the list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname event) {

        event.getVideoActionBean();
        // Every registered instance receives this event, but only the one whose confirmItem was
        // set during the post gets past this check, and the others return.
        if (confirmItem == null) {
            return;
        }
        // If the list was refreshed between the confirmation and this event, the row may be gone
        // and indexOf gives -1, so nothing changes. Clearing confirmItem first keeps a later event
        // from applying it again.
        int index = allList.indexOf(confirmItem);
        confirmItem = null;
        if (index < 0) {
            return;
        }
        allList.get(index).orderStatus="9";
        myTuanOrderAllListAdapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");

    }


    private String keFuPhone;

    /**
     * Request code 1004 must match the code passed in callPhone and the case in the permission
     * proxy, which calls this method once the permission is granted.
     */
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        //已授权电话
        TellUtil.tell(getActivity(),keFuPhone);
    }
    private void callPhone(){
        if (keFuPhone!=null) {

            // Below Android 6.0 the permission is granted at install, so the call goes straight
            // out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //6.0之上动态授权
                MPermissions.requestPermissions(this, 1004, "android.permission.CALL_PHONE");
            } else {
                //6.0之前已授权
                pmsLocationSuccess();
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions hands the result to the permission proxy, whose grant method calls
        // pmsLocationSuccess for code 1004.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void ShouHuoMethod(String orderId){
        Map<String, Object> maps = new HashMap<>();
        maps.put("mid", SPTool.getSessionValue("UID_SP"));
        maps.put("oid", orderId);
        // The row is captured before the request, because another tap may overwrite position
        // before the response arrives. An out-of-range position gives null, and the later event
        // then changes nothing.
        final CuiDataListBean item = position < allList.size() ? allList.get(position) : null;

        // The failure, error and response callbacks are empty, so only a successful confirmation
        // updates the row.
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderConfirmOrder, maps, new BaseCallback<CuiResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                VideoActionBean actionBean = new VideoActionBean();
                actionBean.setOrderStatus("9");
                actionBean.orderStatus = "9";
                // The subscriber uses ThreadMode.POSTING, so post delivers the event synchronously
                // on this thread. confirmItem is therefore set while this fragment's handler runs
                // and is cleared right after.
                confirmItem = item;
                EventBus.getDefault().post(new EvenDyname(actionBean));
                confirmItem = null;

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

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView=view.findViewById(R.id.noDataLinView);
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already active.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        bundle = new Bundle();
        allList = new ArrayList<>();
        myTuanOrderAllListAdapter = new MyTuanOrderAllListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myTuanOrderAllListAdapter);

        myTuanOrderAllListAdapter.setOnItemClickListener(new MyTuanOrderAllListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view,String orderId,String orderState,String LogisticsCompany,String expressLogisticsNo,String employeePhone) {
                switch (view.getId()) {
                    case R.id.llView://点击item 跳转订单详情
                        bundle.putString("orderId", orderId);
                        ActivitySwitcher.startFragment(getActivity(), TuanZhangOrderDetailInfoFragment.class, bundle);

                        break;
                    case R.id.tvButton1://联系快递员
                        // The courier phone is kept in a field because the dial happens later, in
                        // pmsLocationSuccess, after the permission callback.
                        keFuPhone = employeePhone;
                        if (!TextUtils.isEmpty(keFuPhone)) {
                            callPhone();

                        }
                        break;
                    case R.id.tvButton2://查看物流
                        bundle.putString("orderId", orderId);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);

                        break;

                    case R.id.tvButton3://确认收货

                        // Saved before the dialog opens, because ShouHuoMethod reads it only after
                        // the user confirms.
                        MyTuanOrderList4Fragment.this.position = position;

                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认收货?"
                                , new MyDialogListener() {
                                    @Override
                                    public void onFirst() {

                                    }

                                    // onSecond belongs to the second button, "确定", and only it
                                    // sends the confirmation. The "取消" button does nothing.
                                    @Override
                                    public void onSecond() {

                                        ShouHuoMethod(orderId);
                                    }
                                }).setBtnColor(R.color.color_333, R.color.mainColor, 0)
                                .setBtnText("取消", "确定")
                                .show();

                        break;
                }
            }
        });


        smartRefreshLayout.autoRefresh();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Clearing and notifying before the request empties the screen at once, and the
                // page-1 response clears again before adding rows.
                allList.clear();
                myTuanOrderAllListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList("7", String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3, pages 2 and 3 are requested. At nowPageIndex 3
                // the else branch only ends the loading animation.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("7", String.valueOf(nowPageIndex));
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
        // Matches the registration in onCreateView, so events stop reaching a fragment whose views
        // are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * status is the server-side filter and pageNo is the page counted from 1. The results land in
     * allList through the callback below.
     */
    private void getDataList(String status, String pageNo) {

        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("status", status);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderOrderList, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the rows, the visibility and totalPage as they were.
                if (resultBean.dataList != null) {
                    // Only an empty first page hides the list.
                    if (nowPageIndex == 1 && resultBean.dataList.size()==0){
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    }else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }

                    totalPage = resultBean.totalPage;
                    // Page 1 replaces all rows, and later pages are appended. For example, the ten
                    // rows of page 2 follow the first ten.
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
                // Stepping back undoes the increment made by load-more, so the next load-more asks
                // for the same page again. For example, if page 3 fails, nowPageIndex returns to
                // 2.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            // Shows the empty view only when the first page fails; a failed later page is undone.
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
