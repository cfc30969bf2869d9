/*
 * Shows a paged, pull-to-refresh list of orders fetched with status "1", ten per page, and handles
 * each row's buttons: phoning after the CALL_PHONE permission, opening logistics or detail
 * screens, and confirming an order. Refresh and load-more both go through getDataList, whose
 * callbacks fill allList and toggle the empty view. Confirmation is a handoff: the dialog stores
 * the row position and sets shouHuoPending, ShouHuoMethod posts an EvenDyname on success, and the
 * subscriber then marks that row "9". A MessageEvent of type 2 forces a refresh.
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

public class MyTuanOrderList2Fragment extends Fragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private List<CuiDataListBean> allList;
    private MyTuanOrderAllListAdapter myTuanOrderAllListAdapter;
    /**
     * Starts at 1 so load-more does nothing until a page response sets the real count.
     */
    private int totalPage = 1;
    /**
     * One-based page currently requested; getDataList's callbacks read and roll back this field,
     * not their own parameter.
     */
    private int nowPageIndex = 1;
    private String keFuPhone;
    /**
     * Adapter index of the row whose confirmation is in flight, read by the EvenDyname subscriber.
     */
    private int position;
    /**
     * The EvenDyname subscriber ignores events unless this is true, and a refresh clears it so a
     * late event cannot mark a row in a rebuilt list.
     */
    private boolean shouHuoPending;
    /**
     * Shared across row clicks; each navigation overwrites its orderId before use.
     */
    private Bundle bundle;
    private LinearLayout noDataLinView;
    private static final String TAG = "MyTuanOrderList1Fragmen";
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        // Other message types are ignored; type 2 reloads from page 1 through the refresh
        // listener.
        if (messageEvent.getMessageType()==2) {
            Log.e(TAG, "getEventmessage: http  收到操作订单");
            smartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname evenDyname) {
        VideoActionBean videoActionBean = evenDyname.getVideoActionBean();
        // Consumes the pending flag once, so one successful confirmation updates at most one row.
        if (!shouHuoPending) {
            return;
        }
        shouHuoPending = false;
        // If the list has fewer rows than the stored index, the event is dropped instead of
        // throwing.
        if (position >= allList.size()) {
            return;
        }
        // Applies the same status the confirmation success event carries, then redraws all rows.
        allList.get(position).orderStatus = "9";
        myTuanOrderAllListAdapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }

    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        TellUtil.tell(getActivity(), keFuPhone);
    }

    /**
     * Below Android 6.0 the permission is granted at install, so the call goes straight through;
     * otherwise MPermissions requests CALL_PHONE with code 1004 and the proxy calls
     * pmsLocationSuccess on grant.
     */
    private void callPhone() {
        if (keFuPhone != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//>=6.0判断权限
                MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions looks up the generated proxy and invokes its grant or denied hook for this
        // request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sends the session member id and the order id to the confirm endpoint; only success acts,
     * posting an EvenDyname with status 9. Failures and errors leave shouHuoPending set until the
     * next refresh.
     */
    private void ShouHuoMethod(String oid) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("mid", SPTool.getSessionValue("UID_SP"));
        mapParams.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderConfirmOrder, mapParams, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setOrderStatus("9");
                videoActionBean.orderStatus="9";
                // With POSTING thread mode the subscriber runs synchronously on the thread that
                // calls post.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.mytuanorderlist1fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);

         // EventBus rejects a second registration of the same subscriber; this pairs with the
         // unregister in onDestroyView.
         if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bundle = new Bundle();
        allList = new ArrayList<>();
        // The adapter holds this same list instance, so every later clear or addAll needs a notify
        // to redraw.
        myTuanOrderAllListAdapter = new MyTuanOrderAllListAdapter(getActivity(), allList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(myTuanOrderAllListAdapter);
        myTuanOrderAllListAdapter.setOnItemClickListener(new MyTuanOrderAllListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view, String oid, String orderStatus, String logisticsCode, String logisticsNo, String phone) {
                switch (view.getId()) {
                    case R.id.tvButton1:
                        // Kept in a field because the permission callback runs later without
                        // arguments.
                        keFuPhone = phone;
                        if (!TextUtils.isEmpty(keFuPhone)) {
                            callPhone();
                        }
                        break;
                    case R.id.tvButton2:
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;
                    case R.id.tvButton3:
                        // Captures the row index before the dialog, since confirmation completes
                        // later via EventBus.
                        MyTuanOrderList2Fragment.this.position = position;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // Raised before the request so the success event finds the flag
                                // set whenever it arrives.
                                shouHuoPending = true;
                                ShouHuoMethod(oid);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.llView:
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), TuanZhangOrderDetailInfoFragment.class, bundle);
                        break;
                }
            }
        });
        // Triggers the first load; the refresh work itself runs in the listener attached just
        // below.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                allList.clear();
                myTuanOrderAllListAdapter.notifyDataSetChanged();
                // Resetting the flag stops a confirmation that finishes after the reload from
                // changing whichever row now sits at the stored position.
                shouHuoPending = false;
                nowPageIndex = 1;
                getDataList("1", String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pages 2 and 3 are fetched on successive pulls; at
                // nowPageIndex 3 the else branch only ends the spinners.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("1", String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The spinner stops right after the request is issued, not when it returns.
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
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The nowPageIndex parameter is only sent to the server; the callbacks consult the field of
     * the same name.
     */
    private void getDataList(String orderStatus, String nowPageIndex) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("mid", SPTool.getSessionValue("UID_SP"));
        mapParams.put("status", orderStatus);
        mapParams.put("pageNo", nowPageIndex);
        mapParams.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderOrderList, mapParams, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                smartRefreshLayout.finishRefresh();
                if (cuiResultBean.dataList != null) {
                    // Only an empty first page shows the empty view; an empty later page keeps
                    // existing rows visible.
                    if (MyTuanOrderList2Fragment.this.nowPageIndex == 1 && cuiResultBean.dataList.size()==0){
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    }else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = cuiResultBean.totalPage;
                    // Page 1 replaces the rows; later pages append to them.
                    if (MyTuanOrderList2Fragment.this.nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    myTuanOrderAllListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Rolls back the advance from onLoadMore so the next pull retries the failed page;
                // a failed page 2 returns the index to 1.
                if (MyTuanOrderList2Fragment.this.nowPageIndex > 1) {
                    MyTuanOrderList2Fragment.this.nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Stops the refresh spinner as the success path does, then applies the same page
                // rollback as onFailure.
                smartRefreshLayout.finishRefresh();
                if (MyTuanOrderList2Fragment.this.nowPageIndex > 1) {
                    MyTuanOrderList2Fragment.this.nowPageIndex--;
                }
                // On any error the list is hidden and the empty view is shown only if no rows were
                // loaded.
                if (allList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }

        });
    }
}
