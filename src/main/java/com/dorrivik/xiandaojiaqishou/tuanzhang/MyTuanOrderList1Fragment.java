/*
 * Shows a paged list of orders from CuiUrl.leaderOrderList in a pull-to-refresh RecyclerView and
 * handles the buttons on each row. A refresh resets nowPageIndex to 1 and clears allList. A
 * load-more moves to the next page while nowPageIndex is below totalPage, and getDataList appends
 * each returned page to allList, then notifies the adapter that was built over it. The row buttons
 * open a detail or logistics screen, ask for CALL_PHONE before dialling, or confirm receipt after
 * a dialog. A confirmed receipt is posted on EventBus as EvenDyname, and this fragment's own
 * subscriber then marks the remembered row with status "9". A MessageEvent of type 2 reloads the
 * whole list.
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
import android.widget.Toast;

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

public class MyTuanOrderList1Fragment extends Fragment {
    private static final String TAG = "MyTuanOrderList1Fragmen";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private List<CuiDataListBean> allList;
    private MyTuanOrderAllListAdapter myTuanOrderAllListAdapter;

    /**
     * totalPage starts at 1, so load-more does nothing until a response sets it. nowPageIndex is
     * the 1-based page most recently requested.
     */
    private int totalPage = 1;
    private int nowPageIndex = 1;

    private LinearLayout noDataLinView;


    private String keFuPhone;
    /**
     * Index of the row whose confirm-receipt dialog was opened, or -1 for none. It is set at
     * tvButton3, used and reset by the EvenDyname subscriber, and reset on refresh because a
     * refresh invalidates row indices.
     */
    private int position = -1;
    /**
     * One Bundle is reused by the detail and logistics screens. Each click overwrites "orderId"
     * before startFragment.
     */
    private Bundle bundle;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.mytuanorderlist1fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bundle = new Bundle();
        allList = new ArrayList<>();
        myTuanOrderAllListAdapter = new MyTuanOrderAllListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myTuanOrderAllListAdapter);

        myTuanOrderAllListAdapter.setOnItemClickListener(new MyTuanOrderAllListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view, String oid, String orderStatus, String deliverType, String orderCode, String phone) {
                // The id of the clicked child view selects the action for the row.
                switch (view.getId()){
                    case R.id.llView:
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), TuanZhangOrderDetailInfoFragment.class, bundle);
                        break;

                    case R.id.tvButton1:
                        keFuPhone = phone;
                        // An empty or null phone skips both the permission request and the dial.
                        if (!TextUtils.isEmpty(keFuPhone)){
                            callPhone();
                        }
                        break;

                    case R.id.tvButton2:
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;

                    case R.id.tvButton3:
                        // Records the row so the EvenDyname handler knows which entry to update
                        // once the server confirms.
                        MyTuanOrderList1Fragment.this.position = position;
                        StyledDialog.init(getActivity());
                        // onFirst (取消) does nothing. Only onSecond (确定) sends the confirmation
                        // request.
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
                }
            }
        });


        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and redrawn before the request, so it stays empty while page
                // 1 loads.
                allList.clear();
                myTuanOrderAllListAdapter.notifyDataSetChanged();
                position = -1;
                //刷新页数变为第一页
                nowPageIndex = 1;
                getDataList("", String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });


        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pulls load pages 2 and 3. At page 3, further pulls
                // only end the load-more animation. The index is raised before the request, and
                // the failure callbacks lower it again.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("", String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Ends the load-more animation as soon as the request is sent, without waiting
                    // for the response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);//传入false表示刷新失败
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }



    /**
     * 订单刷新的广播
     * @param event
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
        // Only type 2 reacts. autoRefresh runs the onRefresh listener, which reloads from page 1.
        if (event.getMessageType() == 2) {
            Log.e(TAG, "getEventmessage: http  收到操作订单" );
            smartRefreshLayout.autoRefresh();
        }
    }



    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname event) {
        event.getVideoActionBean();
        // The bounds check covers position -1 and a list that shrank since the dialog opened. Any
        // EvenDyname on the bus applies status "9" to the remembered row, whatever its payload.
        if (position >= 0 && position < allList.size()) {
            allList.get(position).orderStatus="9";
            myTuanOrderAllListAdapter.notifyDataSetChanged();
        }
        // Reset so that a later event cannot change the same row again.
        position = -1;
        Log.e(TAG, "getEventmessage: http  首页收到消息更新" );
    }



    /**
     * 1004 matches the request code used in callPhone, so the proxy's grant lands here.
     */
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        TellUtil.tell(getActivity(), keFuPhone);
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        if (keFuPhone != null) {
            //判断是否为6以上的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //使用权限管理工具类申请权限
                MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
            } else {
                //如果小于6则直接调用拨号的方法
                pmsLocationSuccess();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissions, which dispatches to the proxy's grant or denied for
        // this fragment.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }




    /**
     * 确认收货
     * @param oid
     */
    private void ShouHuoMethod(String oid) {
        Map<String, Object> params = new HashMap<>();
        // mid is the session value stored under "UID_SP". The same key is used in getDataList.
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        // Only onSuccess changes the row. On failure or error the row keeps its status and a message is shown.
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderConfirmOrder, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "确认收货失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Response response, CuiResultBean videoResultBean) {
                // The payload carries status "9", set both through the setter and directly on the
                // field.
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setOrderStatus("9");
                videoActionBean.orderStatus="9";
                // With ThreadMode.POSTING, the subscriber in this fragment runs synchronously on
                // this thread during post.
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



    /**
     * 获取订单列表
     */
    private void getDataList(String orderStatus, String pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        // An empty status is sent for every request. pageSize is fixed at "10", so rows arrive ten
        // per page.
        params.put("status", orderStatus);
        params.put("pageNo", pageIndex);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderOrderList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {

                // Ends the refresh animation even when dataList is null and nothing else changes.
                smartRefreshLayout.finishRefresh();

                // A null dataList leaves the list, totalPage and visibility untouched.
                if (cuiResultBean.dataList != null) {
                    // The empty view is shown only when the first page returns no rows.
                    if (nowPageIndex == 1 && cuiResultBean.dataList.size() == 0){
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    }else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }

                    // The server's totalPage sets the limit that load-more checks.
                    totalPage = cuiResultBean.totalPage;
                    // Clearing again on page 1 drops rows from any earlier response that arrived
                    // after onRefresh emptied the list. Example: page 1 gives 10 rows, and page 2
                    // appends 10 more, for 20.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    myTuanOrderAllListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Steps back so the next pull asks for the same page again. Failing on page 3
                // leaves nowPageIndex at 2, so the next load-more requests page 3. The guard keeps
                // the index at 1 or more.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Unlike onFailure, this callback ends the refresh animation itself before rolling
                // the page back.
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
                // The empty view is shown only when no pages are loaded.
                if (allList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
