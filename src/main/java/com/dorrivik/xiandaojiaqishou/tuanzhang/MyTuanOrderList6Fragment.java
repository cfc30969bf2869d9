/*
 * Shows a paged, pull-to-refresh list of team-leader orders, fetched with status "9" from
 * leaderOrderList ten rows at a time. Refresh empties allList and reloads page 1, load-more steps
 * nowPageIndex up to totalPage, and getDataList's callbacks append rows, record totalPage and
 * switch between the list and an empty placeholder. Row buttons dial the pickup phone through the
 * CALL_PHONE permission flow, open the logistics or detail screen, or confirm receipt after a
 * dialog. A confirmed receipt posts an EvenDyname on EventBus, which this fragment receives to
 * mark the clicked row as status 9, and a MessageEvent of type 2 forces a full refresh. EventBus
 * registration is made in onCreateView and undone in onDestroyView.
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

public class MyTuanOrderList6Fragment extends Fragment {
    private static final String TAG = "MyTuanOrderList1Fragmen";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    private MyTuanOrderAllListAdapter myTuanOrderAllListAdapter;
    //加载数据使用
    private int totalPage = 1;
    /**
     * 1-based page last requested; load-more compares it with totalPage (1 until a response sets
     * it), and the failure callbacks step it back.
     */
    private int nowPageIndex = 1;
    /**
     * Handed to the adapter by reference, so each change here must be followed by
     * notifyDataSetChanged.
     */
    private List<CuiDataListBean> allList;
    /**
     * One Bundle reused for every navigation; each click overwrites orderId in it before starting
     * the next screen.
     */
    private Bundle bundle;
    /**
     * Adapter row of the last confirm-receipt click, read later when the EvenDyname event arrives.
     */
    private int position;

     /**
      * POSTING runs the handler on the posting thread; autoRefresh fires the OnRefreshListener
      * below, so a type-2 event reloads from page 1.
      */
     @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
          if(event.getMessageType()==2){
              Log.e(TAG, "getEventmessage: http  收到操作订单" );
              smartRefreshLayout.autoRefresh();
          }
    }
    /**
     * Marks the row saved in position as status 9 in place, without asking the server again.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
     public void getEventmessage(EvenDyname event) {
           VideoActionBean dymanicBean = event.getVideoActionBean();
           // A refresh may have shrunk the list since the click; with 3 rows left, a stored
           // position of 5 returns here untouched.
           if (position < 0 || position >= allList.size()) {
               return;
           }
           allList.get(position).orderStatus="9";
           myTuanOrderAllListAdapter.notifyDataSetChanged();
           Log.e(TAG, "getEventmessage: http  首页收到消息更新" );
     }


    private String keFuPhone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is dereferenced for its context, so this needs a non-null parent view.
        View view = View.inflate(container.getContext(), R.layout.mytuanorderlist1fragment_layout, null);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        noDataLinView = (LinearLayout) view.findViewById(R.id.noDataLinView);

        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps a recreated view from failing here.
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
            public void OnItemClickListener(int position,
                                            View view,
                                            String oid,
                                            String driverName,
                                            String driverPhone,
                                            String fhPhone,
                                            String qhPhone
            )
            {
                switch (view.getId()) {


                    case R.id.tvButton1:
                        // The number is kept in keFuPhone because pmsLocationSuccess reads it
                        // later, after the permission result; a null or empty number skips
                        // dialing.
                        keFuPhone=qhPhone;
                        if(!TextUtils.isEmpty(keFuPhone)){
                            callPhone();
                        }
                        break;
                    case R.id.tvButton2:
                        // The logistics and detail screens both read orderId from the shared
                        // bundle.
                        bundle.putString("orderId",oid);
                        ActivitySwitcher.startFragment(getActivity(),ChaKanWuLiuFragment.class,bundle);
                        break;
                    case R.id.llView:
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), TuanZhangOrderDetailInfoFragment.class, bundle);
                        break;
                    case R.id.tvButton3:
                        // Qualified with the outer class because the callback parameter position
                        // hides the field.
                        MyTuanOrderList6Fragment.this.position=position;
                        StyledDialog.init(getActivity());
                        // Only onSecond acts, sending the confirm-receipt request; onFirst is
                        // empty, so the first button just closes the dialog.
                        StyledDialog.buildIosAlert("", "\r是否确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                ShouHuoMethod(oid);
                            }
                        }).setBtnColor(R.color.color_333,R.color.mainColor,0).setBtnText("取消","确定").show();
                        break;
                    default:
                        break;
                }
            }
        });


              smartRefreshLayout.autoRefresh();
        // Clearing before the request empties the screen at once; the page-1 response clears again
        // before adding, so it replaces rather than appends.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                allList.clear();
                myTuanOrderAllListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList("9",String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });


        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, load-more fetches pages 2 and 3 and then falls to the else
                // branch; finishLoadMore is called as soon as the request starts, not when it
                // returns.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("9",String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any open refresh header after 2000 ms as successful, besides closing
                    // the footer.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });
        return view;
    }
    /**
     * Same code the permission proxy maps back to pmsLocationSuccess.
     */
    private static final int REQUEST_CALL_PHONE= 1004;

    /**
     * Called on a CALL_PHONE grant or directly below API 23, and dials whatever is in keFuPhone at
     * that time.
     */
    @PermissionGrant(REQUEST_CALL_PHONE)
    public void pmsLocationSuccess() {
        TellUtil.tell(getActivity(),keFuPhone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissions so a grant for 1004 reaches pmsLocationSuccess through
        // the permission proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView; without it a destroyed view would keep
        // getting events and touching its stale widgets.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void callPhone() {
        if (keFuPhone != null) {
            // Runtime permission requests exist from API 23 (M); older versions grant CALL_PHONE
            // at install, so dialing starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(this, REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }
    }




    /**
     * Posts the session's UID_SP as mid, the status, the page number and a fixed pageSize of 10;
     * both failure paths roll back a load-more page so it is asked for again next time.
     */
    private void getDataList(String status, String pager) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("status", status);
        map.put("pageNo", pager);
        map.put("pageSize",10+"");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderOrderList, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Stops the refresh header on any success, even when dataList is null and nothing
                // else changes.
                smartRefreshLayout.finishRefresh();
                if (cuiResultBean.dataList != null) {
                    // The placeholder appears only for an empty page 1; an empty later page leaves
                    // the loaded rows showing.
                    if (nowPageIndex == 1 && cuiResultBean.dataList.size() ==0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    }else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                   // Bounds the next load-more, e.g. totalPage 2 with nowPageIndex 2 stops further
                   // loads.
                   totalPage=cuiResultBean.totalPage;
                    // Page 1 replaces the list; later pages add to its end.
                    if(nowPageIndex==1){
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    myTuanOrderAllListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // A failed page 3 sets nowPageIndex back to 2; page 1 never drops below 1.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A failed request shows the placeholder only when no rows are loaded.
                smartRefreshLayout.finishRefresh();
                // Same rollback as onFailure, done after the header is closed.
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
     * Posts mid and oid to leaderConfirmOrder; only onSuccess acts, broadcasting an EvenDyname
     * with status 9 that getEventmessage(EvenDyname) turns into an update of the row saved in
     * position. The other callbacks are empty, so a failed call leaves the row unchanged.
     */
    private void ShouHuoMethod(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        map.put("oid", orderId);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderConfirmOrder, map, new BaseCallback<CuiResultBean>() {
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
                VideoActionBean videoActionBean=new VideoActionBean();
                        videoActionBean.setOrderStatus("9");
                        videoActionBean.orderStatus="9";
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


}
