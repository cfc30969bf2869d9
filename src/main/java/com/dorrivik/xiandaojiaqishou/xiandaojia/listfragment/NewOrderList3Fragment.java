/*
 * Shows a paged, pull-to-refresh list of a rider's orders and lets each row trigger order actions,
 * phone calls and map navigation. getDataList posts page requests carrying the session uid and
 * coordinates, fills allList (shared with OrderListAdapter) and toggles the empty view. A refresh
 * resets to page 1, and load-more advances only while nowPageIndex is below totalPage. Row clicks
 * call dealOrderMe with an action type from 1 to 5: type 2 is gated by a five-minute window after
 * riderReceiveDate, and types 3 and 4 by a GetDistance check against the session value distance2.
 * A successful action reloads the list. Calls fetch a number from the server and request
 * CALL_PHONE through MPermissions before dialing, while navigation opens a bottom popup that dims
 * the window and launches an external map app or its store page.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.event.OrderNumEvent;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.utils.LngLonUtilCui;
import com.dorrivik.xiandaojiaqishou.utils.TellUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.xiandaojia.adapter.OrderListAdapter;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.OrderDetailFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewOrderList3Fragment extends Fragment {

    private static final String TAG = "NewOrderList3Fragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noData)
    ImageView noData;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.noDataLinView)
    LinearLayout noDataLinView;
    private OrderListAdapter orderListAdapter;
    /**
     * Backing list shared with orderListAdapter. Click positions index straight into it, so every
     * change must be followed by notifyDataSetChanged.
     */
    private List<CuiDataListBean> allList;
    /**
     * Page count from the last successful response with a list; load-more stops once nowPageIndex
     * reaches it.
     */
    private int totalPage = 1;
    /**
     * 1-based page last requested. Failed loads roll it back by one so the same page is requested
     * again next time.
     */
    private int nowPageIndex = 1;
    /**
     * Number returned by getPrivacyPhone. pmsLocationSuccess reads it later, after the permission
     * result, so it must be set before callPhone runs.
     */
    private String userPhone;
    /**
     * Replaced on every fabuMethod3 call; the click handlers dismiss whichever popup is currently
     * stored here.
     */
    private PopupWindow popupWindow3;
    private TranslateAnimation animation3;
    private View popupView3;

    /**
     * Message type 17 reloads the list from page 1 through the refresh listener; every other type
     * is ignored. POSTING mode runs this on the thread that posted the event.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageType() == 17) {
            smartRefreshLayout.autoRefresh();
            Log.e(TAG, "getEventmessage: http   更新订单了");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, using the container's context, so container must be non-null
        // here.
        View view = View.inflate(container.getContext(), R.layout.neworderlist1fragment_layout, null);
        ButterKnife.bind(this, view);
        // A single Bundle is reused for every detail click; each click overwrites orderId before
        // the detail screen starts.
        Bundle bundle1 = new Bundle();
        //注册EventBus订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        allList = new ArrayList<>();


        orderListAdapter = new OrderListAdapter(getActivity() , allList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderListAdapter);


        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {


            @Override
            public void OnItemClickListener(View v, int level) {
                switch (v.getId()) {
                    //订单详情
                    case R.id.llView:
                        bundle1.putString("orderId" , allList.get(level).id );
                        ActivitySwitcher.startFragment(getActivity(), OrderDetailFragment.class, bundle1);
                        break;
                    case R.id.tv6:
                        getPrivacyPhoneMe(allList.get(level).phone, SPTool.getSessionValue("uid"));
                        break;
                    case R.id.tvButton1:
                        //我需要在这个方法里面比较下当前的时间戳 和 接单的 riderReceiveDate 时间戳做对比
                        //误差可忽略不计
                        long currentTime1 = System.currentTimeMillis();

                        String s = allList.get(level).riderReceiveDate;

                        // Parsed in the device's default time zone, so the stored time must be in
                        // that zone for the comparison to hold.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//注意月份是MM
                        Date date = null;
                        try {
                            date = sdf.parse(s);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long beginTime = date.getTime();
                        System.out.println("将固定的时间转换为毫秒数:" + date.getTime());

                        Log.i(TAG, "OnItemClickListener: 接单时间的毫秒值" + beginTime + "当前时间的毫秒值" + currentTime1);
                        // 10 * 30 * 1000 = 300000 ms, which is five minutes.
                        long fiveTime = 10 * 30 * 1000;//5分钟毫秒数
                        long fiveBeginTime = beginTime + fiveTime;

                        // Example: accepted at 12:00:00, so a cancel is sent up to 12:04:59.999.
                        // At 12:05:00 or later, only the toast is shown and no request goes out.
                        if (currentTime1 < fiveBeginTime) {
                            //网络请求
                            dealOrderMe(SPTool.getSessionValue("s_Jing"), SPTool.getSessionValue("s_Wei"), allList.get(level).id, "2", SPTool.getSessionValue("uid"));
                        } else {
                            ToastUtil.show("接单时间超过5分钟,不能退单了");
                        }

                        break;
                    case R.id.tvButton2:
                        // Distance in km from the session coordinates to the shop, passed in this
                        // argument order. It is turned into a String so BigDecimal can compare it
                        // exactly with distance2. Double.parseDouble throws if any of these values
                        // is null or not numeric.
                        String JuliMI = String.valueOf(GetDistance(Double.parseDouble(SPTool.getSessionValue("s_Jing")), Double.parseDouble(SPTool.getSessionValue("s_Wei")), Double.parseDouble(allList.get(level).shopLat), Double.parseDouble(allList.get(level).shopLng)));
                        BigDecimal num1 = new BigDecimal(JuliMI);
                        BigDecimal num2 = new BigDecimal(SPTool.getSessionValue("distance2"));
                        int i1 = num1.compareTo(num2);



                        Log.i(TAG, "onClick: 距离" + JuliMI + "对比" + i1);

                        // compareTo returns -1, 0 or 1, and only a result of -1 allows pickup, so
                        // a distance equal to the limit is refused. Example: 0.35 against 0.5
                        // gives -1 and sends type 3.
                        if (i1 < 0) {
                            //距离餐厅的距离小于距离范围 就可以取餐
                            dealOrderMe(SPTool.getSessionValue("s_Jing"), SPTool.getSessionValue("s_Wei"), allList.get(level).id, "3", SPTool.getSessionValue("uid"));
                        } else {
                            ToastUtil.show("您不在取餐地址位置附近");
                        }




                        break;
                    case R.id.tvButton3:

                        // Same check as for pickup, but against the order's own lat and lng
                        // instead of the shop's.
                        String JuliMI2 = String.valueOf(GetDistance(
                                Double.parseDouble(SPTool.getSessionValue("s_Jing")),
                                Double.parseDouble(SPTool.getSessionValue("s_Wei")),
                                Double.parseDouble(allList.get(level).lat),
                                Double.parseDouble(allList.get(level).lng)));
                        BigDecimal num11 = new BigDecimal(JuliMI2);
                        BigDecimal num22 = new BigDecimal(SPTool.getSessionValue("distance2"));
                        int i11 = num11.compareTo(num22);


                        Log.i(TAG, "onClick: 距离" + JuliMI2 + "对比" + i11);

                        if (i11 < 0) {
                            //距离送货地址的距离小于距离范围 就可以送达
                            dealOrderMe(SPTool.getSessionValue("s_Jing"), SPTool.getSessionValue("s_Wei"), allList.get(level).id, "4", SPTool.getSessionValue("uid"));//送到了
                        } else {
                            ToastUtil.show("您不在送货地址位置附近");
                        }



                        break;
                    case R.id.tvButton4:
                        // Grabbing an order (type 1) and transferring one (type 5) have no time or
                        // distance check.
                        dealOrderMe(SPTool.getSessionValue("s_Jing"), SPTool.getSessionValue("s_Wei"), allList.get(level).id, "1", SPTool.getSessionValue("uid"));//抢单
                        break;
                    case R.id.tvButton5:
                        dealOrderMe(SPTool.getSessionValue("s_Jing"), SPTool.getSessionValue("s_Wei"), allList.get(level).id, "5", SPTool.getSessionValue("uid"));// 转单
                        break;
                    case R.id.daoHangView1://骑手到餐厅导航




                        // Offers navigation to the shop; the buyer case below reuses the same
                        // popup with the order's coordinates.
                        fabuMethod3(allList.get(level).shopLat, allList.get(level).shopLng, allList.get(level).shopLocation);

                        // Dims the window to 30% alpha. The popup's dismiss listener and buttons
                        // restore it to full.
                        lightoff();

                        break;
                    case R.id.daoHangView2: //骑手到买家导航

                        fabuMethod3(allList.get(level).lat, allList.get(level).lng, allList.get(level).location);

                        lightoff();

                        break;
                }
            }
        });


        // Requests the first load of page 1 as a refresh.
        smartRefreshLayout.autoRefresh();//第一次进来的数据

        //下拉刷新事件，做了下拉刷新 的事情
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared at once so old rows vanish while page 1 loads; getDataList clears again
                // when page 1 arrives.
                allList.clear();
                orderListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }


        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and nowPageIndex 2, page 3 is requested. Once
                // nowPageIndex is 3, nothing is fetched and only the indicators are closed.
                if (nowPageIndex < totalPage) {
                    nowPageIndex = nowPageIndex + 1;
                    getDataList(String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closes the load-more indicator right after sending the request, not when it
                    // completes.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes the refresh indicator after 2000 ms, marked as successful.
                    smartRefreshLayout.finishRefresh(2000, true);//最后一定消失了刷新图标
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the server for a number to reach the given customer. A non-empty result is stored and
     * starts the call flow. Errors are ignored, so nothing happens for the user.
     */
    private void getPrivacyPhoneMe(String phone, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("toMobile", phone);
        map.put("uid", uid);
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.getPrivacyPhone, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                userPhone = cuiResultBean.phone;
                if (!TextUtils.isEmpty(userPhone)) {
                    callPhone();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }

    /**
     * Runs directly below API 23, or through the permission proxy when request code 1004 is
     * granted; it dials whatever userPhone holds.
     */
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        //具体的权限逻辑
        TellUtil.tell(getActivity(), userPhone);

    }

    //权限结果交给 MPermissions
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to MPermissions is what lets the proxy route code 1004 to pmsLocationSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void callPhone() {//打电话
        if (userPhone != null) {
            // Runtime permissions start at API 23. Older versions grant CALL_PHONE at install, so
            // the call is placed immediately.
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }
    }


    /**
     * Builds a new bottom popup on every call, with three map choices and two cancel controls. It
     * serves both shop and buyer destinations despite the parameter names: each choice launches
     * its map app, then dismisses the popup and restores brightness.
     */
    private void fabuMethod3(String shopLat, String shopLng, String jutiStrAdd) {
        popupView3 = View.inflate(getActivity(), R.layout.pop_layout_dao_layout1, null);
        TextView tv1Click = popupView3.findViewById(R.id.tv1);
        TextView tv2Click = popupView3.findViewById(R.id.tv2);
        TextView tv3Click = popupView3.findViewById(R.id.tv3);

        popupWindow3 = new PopupWindow(popupView3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores alpha on every kind of dismissal, including an outside touch or the
                // back key; the buttons below also do it explicitly.
                lighton();
            }
        });


        tv1Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gaoDe(getActivity(), shopLat, shopLng, jutiStrAdd);
                popupWindow3.dismiss();
                lighton();

            }
        });
        tv2Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the coordinates from GCJ-02 to BD-09 for the second option only. The
                // first and third options use the raw values.
                double[] dss = LngLonUtilCui.gcj02_To_Bd09(Double.parseDouble(shopLat), Double.parseDouble(shopLng));

                goToBaiduActivity(getActivity(), jutiStrAdd, String.valueOf(dss[0]), String.valueOf(dss[1]));
                popupWindow3.dismiss();
                lighton();

            }
        });
        tv3Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTengxun(getActivity(), jutiStrAdd, shopLat, shopLng);

                popupWindow3.dismiss();
                lighton();
            }
        });

        // A background drawable, together with focusable and outside-touchable, lets an outside
        // touch or the back key close the popup.
        popupWindow3.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow可获得焦点
        popupWindow3.setFocusable(true);
        // 设置PopupWindow外部可触摸
        popupWindow3.setOutsideTouchable(true);


        // Slides the content up from one parent-height below its place (Y from 1.0 to 0), over 200
        // ms, speeding up.
        animation3 = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation3.setInterpolator(new AccelerateInterpolator());
        animation3.setDuration(200);
        popupView3.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow3.dismiss();
                lighton();
            }
        });
        popupView3.findViewById(R.id.cancelImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow3.dismiss();
                lighton();
            }
        });


        if (popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            lighton();
        }

        // Anchored to the activity's view with id setting. That view must exist in the hosting
        // activity, or this call fails.
        popupWindow3.showAtLocation((View) getActivity().findViewById(R.id.setting),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView3.startAnimation(animation3);

    }

    /**
     * Posts an action for order oid with the session coordinates and uid; the success toasts show
     * 1 = grab, 2 = cancel, 3 = pickup, 4 = delivered, 5 = transfer. Only success gives feedback,
     * a toast and a reload. Failures and errors are silent.
     */
    private void dealOrderMe(String lat, String lng, String oid, String type, String uid) {

        Map<String, Object> map = new HashMap();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("oid", oid);
        map.put("type", type);
        map.put("uid", uid);
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.dealOrder, map, new BaseCallback<CuiResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                switch (type) {
                    case "1":
                        ToastUtil.show("抢单成功！");
                        break;
                    case "2":
                        ToastUtil.show("退单成功！");
                        break;
                    case "3":
                        ToastUtil.show("取餐成功！");
                        break;
                    case "4":
                        ToastUtil.show("送达成功！");
                        break;
                    case "5":
                        ToastUtil.show("转单成功！");
                        break;
                }
                smartRefreshLayout.autoRefresh();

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
     * 列表的订单状态：1我接的单 2可接的单 3骑手已完成订单
     */
    protected String state() {
        // Subclasses can override this; getDataList sends the returned value as the state
        // parameter.
        return "3";
    }

    /**
     * Fetches one page of 10 orders. Each success posts the three counts to OrderNumEvent subscribers.
     */
    private void getDataList(String pageIndex) {
        Map<String, Object> map = new HashMap();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageNo", pageIndex);
        map.put("pageSize", "10");
        map.put("state", state());
        map.put("lat", SPTool.getSessionValue("s_Wei"));
        map.put("lng", SPTool.getSessionValue("s_Jing"));
        // Both success and error close the refresh indicator; onFailure does not.
        OkHttpHelper.getInstance().post_json(getContext(), NetClassMethod.orderList, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                smartRefreshLayout.finishRefresh();

                EventBus.getDefault().post(new OrderNumEvent(cuiResultBean.newCount, cuiResultBean.grabCount, cuiResultBean.finishCount));
                // A null dataList leaves the list, the visibility and totalPage unchanged.
                if (cuiResultBean.dataList != null) {

                    // Only an empty first page shows the empty view.
                    if (nowPageIndex == 1 && cuiResultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }

                    // Refreshed on each successful page, so the load-more bound follows the
                    // server's latest count.
                    totalPage = cuiResultBean.totalPage;

                    // Page 1 replaces the contents, so a page-1 response never adds onto old rows.
                    if (nowPageIndex == 1) {// 1 的时候
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    orderListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Undoes the increment made by onLoadMore so the next pull requests the same page
                // again; page 1 stays at 1.
                if (nowPageIndex > 1) {
                    nowPageIndex -= 1;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex -= 1;
                } else {
                    // A failed first page shows the empty view instead of a blank list.
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });


    }


    /**
     * Changes the alpha of the whole activity window. The fragment must be attached, since
     * getActivity is used directly.
     */
    private void lightoff() {
        // 设置手机屏幕亮度变暗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void lighton() {
        // 设置手机屏幕亮度变亮
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * 调用腾讯地图
     */
    private static void gotoTengxun(Context context, String dizhi, String lonS, String latS) {
        // The route is opened only if the map package is installed; otherwise the user is sent to
        // its store page.
        boolean isInstalled = isAvilible(context, "com.tencent.map");
        if (isInstalled) {
            double lat = 0;
            double lon = 0;
            // An empty string leaves that coordinate at 0. A non-numeric string throws
            // NumberFormatException before any intent is built.
            if (!TextUtils.isEmpty(latS)) {
                lat = Double.parseDouble(latS);
            }
            if (!TextUtils.isEmpty(lonS)) {
                lon = Double.parseDouble(lonS);
            }
            // The from fields are empty, so the app plans the route from the device's current
            // position to the named destination and coordinates.
            Intent naviIntent = new Intent("android.intent.action.VIEW",
                    android.net.Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + dizhi + "&tocoord=" + lat + "," + lon + "&policy=0&referer=appName"));
            context.startActivity(naviIntent);
        } else {
            // startActivity throws ActivityNotFoundException if no app on the device handles
            // market URIs.
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.tencent.map");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    private static void goToBaiduActivity(Context context, String dizhi, String latS, String lonS) {

        boolean isInstalled = isAvilible(context, "com.baidu.BaiduMap");
        if (isInstalled) {
            if (!TextUtils.isEmpty(latS)) {
                Double.parseDouble(latS);
            }
            if (!TextUtils.isEmpty(lonS)) {
                Double.parseDouble(lonS);
            }
            // Only the destination name is sent; the route starts from the map app's own
            // current-location keyword.
            String stringBuilder = "baidumap://map/direction" +
                    "?origin=我的位置" +
                    "&destination=" + dizhi +
                    "&mode=driving" +
                    "&src=yourCompanyName|yourAppName" +
                    "#Intent;" +
                    "scheme=bdapp;" +
                    "package=com.baidu.BaiduMap;" +
                    "end";

            Intent naviIntent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuilder));
            context.startActivity(naviIntent);
        } else {
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }


    //mContext 地图上下文，
    //lat，lon 目的地坐标，
    //name 目的地名称
    private static void gaoDe(Context mContext, String lat, String lon, String name) {
        boolean isInstalled = isAvilible(mContext, "com.autonavi.minimap");
        if (isInstalled) {
            // A failure to start the app is caught and only printed here, while the other two
            // launchers let it propagate.
            try {

                // The start fields are empty, so the app plans from the current position to the
                // given destination.
                String url = "amapuri://route/plan/?sid=BGVIS1&slat=&slon=&sname=&did=&dlat=" + lon + "&dlon=" + lat + "&dname=" + name + "&dev=0&t=0";
                mContext.startActivity(new Intent("android.intent.action.VIEW", android.net.Uri.parse(url)));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }

    }


    // 判断手机是否安装地图
    public static boolean isAvilible(Context context, String packagename) {
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        // Collects every installed package name and checks for an exact match. A null package list
        // counts as not installed.
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packagenames中是否有目标程序的包名，有true，没有false
        return packageNames.contains(packagename);
    }


    /**
     * Equatorial radius in km, so GetDistance returns kilometres.
     */
    private static double EARTH_RADIUS = 6378.137;//赤道半径(单位km)

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Haversine formula on degree inputs: s = 2·asin(√(sin²(Δlat/2) + cos lat1·cos
     * lat2·sin²(Δlng/2))) times the radius. Example: two equator points 0.01° of longitude apart
     * give 0.01 × π/180 × 6378.137 ≈ 1.113 km.
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);//纬度
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);//经度
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        Log.e("s", "s=" + s);
        return s;
    }

}
