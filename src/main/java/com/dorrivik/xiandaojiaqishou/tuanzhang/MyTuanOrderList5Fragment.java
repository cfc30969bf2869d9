/*
 * Shows a leader's paged order list for status "8", loading ten orders per page into one list that
 * backs the adapter. Pull-to-refresh clears the list and fetches page 1. Load-more fetches the
 * next page while nowPageIndex is below totalPage, and a failed later page rolls the counter back.
 * Row clicks call the row's mobile number (asking for CALL_PHONE first on API 23+), open the
 * detail or logistics screen, or confirm receipt after a dialog. A confirmed receipt posts an
 * EvenDyname event that this fragment also receives, which sets the remembered row's status to
 * "9"; a MessageEvent of type 2 starts a full refresh.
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

public class MyTuanOrderList5Fragment extends Fragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * totalPage is overwritten by each successful response. nowPageIndex is the 1-based page last
     * requested: refresh resets it to 1 and load-more raises it, so load-more stops once the two
     * are equal.
     */
    private int totalPage = 1, nowPageIndex = 1;


    /**
     * One Bundle is reused for every navigation; only its "orderId" key is overwritten on each
     * click.
     */
    private Bundle bundle;
    private LinearLayout noDataLinView;
    /**
     * This is the same list instance the adapter is built with, so changing it and calling
     * notifyDataSetChanged updates the rows; replacing it would detach the adapter.
     */
    private List<CuiDataListBean> allList;
    private MyTuanOrderAllListAdapter myTuanOrderAllListAdapter;

    private String keFuPhone;
    /**
     * Set when confirm receipt is clicked and reset to -1 on refresh, so a late EvenDyname event
     * cannot mark a row in a reloaded list.
     */
    private int position;//记录点击修改列表

    private static final String TAG = "MyTuanOrderList1Fragmen";

    /**
     * Runs on the posting thread; only type 2 acts, and autoRefresh leads to the onRefresh
     * listener, which reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageType() == 2) {
            Log.e(TAG, "getEventmessage: http  收到操作订单");
            smartRefreshLayout.autoRefresh();
        }
    }

    //修改指定订单状态
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname evendyname) {
        VideoActionBean videoActionBean = evendyname.getVideoActionBean();
        // Ignores the event when position is -1 after a refresh, or when the list has shrunk below
        // the remembered index.
        if (position < 0 || position >= allList.size()) {
            return;
        }
        // Only the remembered row changes, to "9", the same status ShouHuoMethod puts in the event
        // it posts.
        allList.get(position).orderStatus = "9";
        myTuanOrderAllListAdapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }

    /************
     * 打电话
     ************/
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        TellUtil.tell(getActivity(), keFuPhone);
    }

    /**********
     * 拨打客服电话
     **************/

    private void callPhone() {
        // A null number skips the call; the click handler also skips empty numbers before getting
        // here.
        if (keFuPhone != null) {
            // Runtime permission requests exist only from API 23, and on older versions the
            // permission is granted at install, so the call goes straight through.
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissions.requestPermissions(this, 1004, "android.permission.CALL_PHONE");
            } else {
                pmsLocationSuccess();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions sends the result through the generated proxy, which calls
        // pmsLocationSuccess for a grant of 1004.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 确认收货
     */
    private void ShouHuoMethod(String orderID) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", orderID);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderConfirmOrder, params,
                new BaseCallback<CuiResultBean>() {

                    @Override
                    public void onBeforeRequest(Request request) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onSuccess(Response response, CuiResultBean mCuiResultBean) {
                        //发送EventBus消息
                        VideoActionBean actionBean = new VideoActionBean();
                        actionBean.setOrderStatus("9");
                        actionBean.orderStatus = "9";
                        EventBus.getDefault().post(new EvenDyname(actionBean));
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
        // EventBus throws if an already registered subscriber registers again, and onCreateView
        // runs again whenever the view is recreated. This check pairs with the unregister in
        // onDestroyView.
        if (false == EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bundle = new Bundle();
        allList = new ArrayList<>();
        myTuanOrderAllListAdapter = new MyTuanOrderAllListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myTuanOrderAllListAdapter);
        myTuanOrderAllListAdapter.setOnItemClickListener(new MyTuanOrderAllListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(final int position, View view, final String orderID, String state, String logisticsCode, String logisticsNo, final String mobile) {
                // Dispatches on the id of the clicked child view; a click on any other id does
                // nothing.
                switch (view.getId()) {
                    case R.id.tvButton1://联系客服
                        keFuPhone = mobile;
                        if (!TextUtils.isEmpty(keFuPhone)) {
                            callPhone();
                        }
                        break;
                    case R.id.llView://跳转到订单详情
                        bundle.putString("orderId", orderID);
                        ActivitySwitcher.startFragment(getActivity(), TuanZhangOrderDetailInfoFragment.class, bundle);
                        break;
                    case R.id.tvButton2://跳转到查看物流
                        bundle.putString("orderId", orderID);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;
                    case R.id.tvButton3://确认收货
                        // The row index must be stored before the dialog opens, because the
                        // success event that uses it arrives only after the request completes.
                        MyTuanOrderList5Fragment.this.position = position;
                        StyledDialog.init(getActivity());
                        // onFirst is the cancel button and does nothing; onSecond is the confirm
                        // button and sends the receipt confirmation.
                        StyledDialog.buildIosAlert("", "\r是否确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                ShouHuoMethod(orderID);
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
                // The list is cleared at once so old rows disappear while page 1 loads; position
                // is reset so a pending receipt event cannot hit a new row.
                allList.clear();
                myTuanOrderAllListAdapter.notifyDataSetChanged();
                position = -1;
                nowPageIndex = 1;
                getDataList("8", String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and nowPageIndex 2, page "3" is requested and the
                // index becomes 3; the next pull takes the else branch.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("8", String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no more pages, this ends both the refresh and the load-more indicators
                    // without a request.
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
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * lxType is sent as the status filter and the page size is fixed at 10. pageIndex is kept as
     * the string that was sent, so the callbacks compare it with "1" and with the current
     * nowPageIndex as text.
     */
    private void getDataList(String lxType, final String pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("status", lxType);
        params.put("pageNo", pageIndex);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderOrderList, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {

                    @Override
                    public void onSuccess(Response response, CuiResultBean mCuiResultBean) {
                        // The refresh indicator ends before the null check, so a null dataList
                        // leaves the rows and their visibility as they were.
                        smartRefreshLayout.finishRefresh();
                        if (null != mCuiResultBean.dataList) {
                            // Only an empty first page hides the list; an empty later page keeps
                            // the earlier rows shown.
                            if ("1".equals(pageIndex) && mCuiResultBean.dataList.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                noDataLinView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataLinView.setVisibility(View.GONE);
                            }
                            // Load-more reads this bound, so a smaller value from a later page
                            // lowers how far paging can go.
                            totalPage = mCuiResultBean.totalPage;
                            // Page 1 always replaces the rows, so a page-1 response never appends
                            // to rows added since the refresh began.
                            if ("1".equals(pageIndex)) {
                                allList.clear();
                            }
                            allList.addAll(mCuiResultBean.dataList);
                            myTuanOrderAllListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                        // Rolls back only a later page that is still the current one. For example,
                        // if page "3" fails while nowPageIndex is 3, the index drops to 2 and the
                        // next load-more asks for 3 again. If a refresh has meanwhile reset the
                        // index to 1, the stale failure changes nothing.
                        if (!"1".equals(pageIndex) && String.valueOf(nowPageIndex).equals(pageIndex)) {
                            nowPageIndex--;
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        smartRefreshLayout.finishRefresh();
                        if (!"1".equals(pageIndex) && String.valueOf(nowPageIndex).equals(pageIndex)) {
                            nowPageIndex--;
                        }
                        // Any error response hides the list and shows the empty view, even when
                        // earlier pages had already loaded rows.
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    }


                });
    }


}
