/*
 * Shows a paged, pull-to-refresh list of orders requested with orderType "2" and status "9", and
 * routes each row's buttons to other fragments, a QR dialog, or delete and cancel requests.
 * onCreateView wires the adapter and the SmartRefreshLayout listeners. Refresh resets nowPageIndex
 * to 1, load-more advances it up to totalPage, and getDataList fills allList from each response. A
 * type-2 MessageEvent replaces the keywords, beginTime and endTime filters and triggers a refresh.
 * A successful cancel posts an EvenDyname event that this same fragment receives synchronously,
 * using cancelPending and position to mark the row, while a successful delete removes the row
 * object captured at click time.
 */
package com.dorrivik.xiandaojiaqishou.zitifragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.ZiTiListAdapter;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.EvenDyname;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.cuihttp.VideoActionBean;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.ChaKanWuLiuFragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDiPingJiaFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.PaymentFra;
import com.dorrivik.xiandaojiaqishou.view.MyDialog;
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

public class ZiTi5Fragment extends Fragment {

    private static final String TAG = "ZiTi1Fragment";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Rows shown by ziTiListAdapter, which is built with this list; every change to it here is
     * followed by notifyDataSetChanged.
     */
    private List<CuiDataListBean> allList;
    private ZiTiListAdapter ziTiListAdapter;

    private LinearLayout noDataLinView;//没有空布局

    /**
     * One Bundle is reused for every navigation click, so keys put by earlier clicks, such as id
     * or realAmount, are still present when later targets open.
     */
    private Bundle bundle;

    private MyDialog mMyDialog;


    /**
     * Filter values sent with every list request; they stay empty, and are sent as empty strings,
     * until a type-2 MessageEvent replaces them.
     */
    private String keywords="";
    private String beginTime="";
    private String endTime="";
    /**
     * totalPage comes from the last successful response, and nowPageIndex is the 1-based page most
     * recently requested. With the initial totalPage of 1, load-more fetches nothing until a
     * response reports more pages.
     */
    private int totalPage=1;
    private int nowPageIndex=1;

    /**
     * Row index of the last cancel click, read later by the EvenDyname handler to choose which row
     * to mark.
     */
    private int position;

    /** True only while this fragment posts its own cancel event. */
    private boolean cancelPending;

    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        // Only message type 2 is handled: keyWord1, keyWord2 and keyWord3 become beginTime,
        // endTime and keywords, and autoRefresh then reloads from page 1 with them.
        if (messageEvent.getMessageType() == 2){
            beginTime=messageEvent.getKeyWord1();
            endTime=messageEvent.getKeyWord2();
            keywords=messageEvent.getKeyWord3();
            Log.e(TAG, "getEventmessage: http  收到操作订单" );
            smartRefreshLayout.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.ziti_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        noDataLinView = view.findViewById(R.id.noDataLinView);

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bundle = new Bundle();
        allList = new ArrayList<>();
        ziTiListAdapter = new ZiTiListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(ziTiListAdapter);

        //列表事件
        ziTiListAdapter.setOnItemClickListener(new ZiTiListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i, View view, String id, String orderStatus,String sendName,String sendPhone,String orderCode,String extractCode,String realAmount) {

                // The clicked child view's id picks the action, and id is the order id handed to
                // each target.
                switch (view.getId()) {
                    case R.id.llView://进入自提订单
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), MyZiTiOrderInfoDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton1://继续支付
                        bundle.putString("id", id);
                        bundle.putString("realAmount",realAmount);
                        bundle.putString("ShequOrZiti","2");
                        ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                        break;
                    case R.id.tvButton2://提货码
                        tanShouKuanDialog(extractCode,id);
                        break;
                    case R.id.tvButton3://删除订单
                        StyledDialog.init(getActivity());
                        // onFirst is empty, so only onSecond sends the delete request for row i.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                deleteOrderMethod(i,id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor,0).setBtnText("取消", "确定")
                                .show();

                        break;
                    case R.id.tvButton4://评价
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                        break;
                    case R.id.tvButton5://退款
                    // Both buttons open the same refund fragment with orderId.
                    case R.id.tvButton8://退款
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton6://查看物流
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;
                    case R.id.tvButton7://取消订单
                        // Stored before the dialog opens so the EvenDyname handler can find this
                        // row once the cancel request succeeds.
                        position=i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                cancelOrderMethod(i,id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor,0).setBtnText("取消", "确定")
                                .show();
                        break;
                }
            }
        });

        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and redrawn before the request, so stale rows vanish at
                // once, and then page 1 is fetched with the current filters.
                allList.clear();
                ziTiListAdapter.notifyDataSetChanged();
                nowPageIndex=1;
                getDataList("2","9",keywords,beginTime,endTime,String.valueOf(nowPageIndex));
                Log.i(TAG,"onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( RefreshLayout refreshlayout) {
                // Example: with totalPage 3, two pulls fetch pages 2 and 3, and at nowPageIndex 3
                // the else branch only stops the indicators. finishLoadMore runs right after the
                // request is sent, not when its response arrives.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("2","9",keywords,beginTime,endTime,String.valueOf(nowPageIndex));
                    Log.i(TAG,"onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG,"onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000,true);//延时2秒
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Handlers stay registered until the fragment itself is destroyed, not just its view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //提货码Dialog
    private void tanShouKuanDialog(String extractCode,String oid) {
        View contentView;
        // Each call inflates a new dialog and stores it in mMyDialog, and the close view dismisses
        // whatever mMyDialog holds at click time.
        contentView = getLayoutInflater().inflate(R.layout.dialog_goutong3, null);
        mMyDialog = new MyDialog(getActivity(), 0, 0, contentView, R.style.DialogTheme2);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        ImageView imageRcCode = contentView.findViewById(R.id.imageRcCode);
        TextView tv1Code = contentView.findViewById(R.id.tv1Code);//提货码

        // The QR payload joins a fixed prefix, the extract code and the order id with commas. For
        // example, extractCode 1234 and oid 56 give the prefix followed by ",1234,56".
        Bitmap b2 = Create2DCode("LXKJ,"+extractCode+","+oid);
        imageRcCode.setImageBitmap(b2);
        tv1Code.setText("提货码: "+extractCode);

        View guanImage = contentView.findViewById(R.id.guanImage);
        guanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
    }

    //生成二维码
    public static Bitmap Create2DCode(String str) {
        // Encodes str as a 500x500 QR matrix and copies it into an ARGB_8888 bitmap. Set modules
        // become opaque black 0xff000000, and the others keep the default 0, which is fully
        // transparent. On WriterException the trace is printed and null is returned.
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, 500, 500);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major buffer: pixel (x, y) sits at y * width + x, which is the layout setPixels
            // reads with a stride of width.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    //订单列表
    private void getDataList(String orderType ,String status,String keywords,String beginTime, String endTime,String pageNo){
        // Request body: the session user id from SPTool, the three filters, the 1-based page
        // number and a fixed page size of 10.
        Map<String,Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("orderType", orderType);
        params.put("status", status);
        params.put("keywords", keywords);
        params.put("beginTime",beginTime);
        params.put("endTime",endTime);
        params.put("pageNo",pageNo);
        params.put("pageSize","10");

        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                // Stops the refresh indicator on every success, load-more responses included.
                smartRefreshLayout.finishRefresh();

                // A null dataList leaves the rows, the view visibility and totalPage unchanged.
                if (resultBean.dataList!=null){
                    // An empty page shows the empty view only when no earlier rows remain.
                    if (resultBean.dataList.size() == 0 && (nowPageIndex==1 || allList.isEmpty())) {
                        //没有数据
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        //有数据
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }

                    // Taken from every response, so the load-more bound follows the latest server
                    // count.
                    totalPage=resultBean.totalPage;

                    // Page 1 replaces the list and later pages append to it. onRefresh already
                    // cleared it, but clearing here also drops rows added while the page-1 request
                    // was in flight.
                    if (nowPageIndex==1){
                        //更新
                        allList.clear();
                    }

                    allList.addAll(resultBean.dataList);

                    ziTiListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Steps the page back so the next load-more asks for the same page again. For
                // example, a failed request for page 3 leaves nowPageIndex at 2, and page 1 never
                // drops below 1.
                if (nowPageIndex > 1) {
                    nowPageIndex -= 1;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as onFailure, except that a failed page 1 also hides the list and
                // shows the empty view.
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex -= 1;
                } else {
                    //没有数据
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname event) {
        event.getVideoActionBean();
        // Only the event posted by this fragment's own cancel marks the row at position as
        // status "12". The list is not reloaded. A position outside allList is skipped.
        if (!cancelPending || position >= allList.size()) {
            return;
        }
        // Cleared before the row is updated, so each cancel is consumed by one delivery only.
        cancelPending = false;
        allList.get(position).orderStatus="12";
        ziTiListAdapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新  更新订单状态" );
    }

    //取消订单
    private void cancelOrderMethod(int i,String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                // The bean carries status 12 through both its setter and its field. The handler in
                // this class does not read the bean and writes 12 to the row itself.
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setOrderStatus("12");
                videoActionBean.orderStatus="12";
                // With ThreadMode.POSTING, post calls getEventmessage(EvenDyname) before it
                // returns. The flag is therefore true exactly while this fragment's handler runs
                // for its own event, and false for events posted from anywhere else.
                cancelPending = true;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
                cancelPending = false;


            }

            // A failed cancel changes nothing on screen, and the row keeps its old status.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void deleteOrderMethod(int position,String oid) {
        // The row object is read before the request is sent, so the success callback removes it by
        // identity rather than by an index that may have shifted.
        CuiDataListBean target = allList.get(position);
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Removes the row object captured at click time. If the list has been reloaded
                // since then, that object is no longer present and nothing is removed.
                allList.remove(target);
                ziTiListAdapter.notifyDataSetChanged();

            }

            // On error the row stays in the list.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
