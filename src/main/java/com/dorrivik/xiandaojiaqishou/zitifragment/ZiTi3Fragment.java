/*
 * Shows the user's pickup orders as a paged list, requesting orderType "2" and status "3" with
 * pageSize 10, and lets each row's buttons open payment, refund, logistics, review or detail
 * screens, show a pickup QR code, or delete or cancel the order. Pull-to-refresh resets to page
 * one and load-more advances nowPageIndex while it is below totalPage; both call getDataList,
 * whose callback fills allList, the list the adapter also holds. A type-2 MessageEvent on EventBus
 * stores new date and keyword filters and starts a refresh. A successful cancel stores the row in
 * cancelBean and posts an EvenDyname, which this fragment's own subscriber uses to mark that row's
 * status "12".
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

public class ZiTi3Fragment extends Fragment {

    private static final String TAG = "ZiTi1Fragment";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    private List<CuiDataListBean> allList;
    private ZiTiListAdapter ziTiListAdapter;
    /**
     * One Bundle object is reused for every navigation from the list, so keys put by earlier
     * clicks, such as "id", "realAmount" or "ShequOrZiti", are still in it when a later screen is
     * started.
     */
    private Bundle bundle;
    private MyDialog mMyDialog;

    /**
     * Filter values sent with every list request; empty until a type-2 MessageEvent sets them, and
     * they persist across refreshes and load-more calls.
     */
    private String keywords ="";
    private String beginTime="";
    private String endTime="";

    /**
     * Page count from the last successful response with a data list; it starts at 1, so load-more
     * requests nothing until a response reports more pages.
     */
    private int totalPage = 1;
    /**
     * 1-based page last requested; it is moved forward before a load-more request is sent and
     * moved back when a later page fails, so the next load-more asks for that page again.
     */
    private int nowPageIndex = 1;

    private int position ;
    /**
     * The order whose cancel succeeded. The EvenDyname handler updates this order's row.
     */
    private CuiDataListBean cancelBean;


    /**
     * 通知查询数据
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messageEvent) {
        // Only type 2 is acted on: keyWord1 becomes the start time, keyWord2 the end time and
        // keyWord3 the keywords. autoRefresh then reaches onRefresh, which reads these fields.
        if (messageEvent.getMessageType() == 2) {
            beginTime =messageEvent.getKeyWord1();
            endTime  =messageEvent.getKeyWord2();
            keywords =messageEvent.getKeyWord3();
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

        // onCreateView can run again for the same fragment instance when its view is rebuilt, so
        // registration is guarded to avoid registering twice; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bundle = new Bundle();

        allList = new ArrayList<>();

        // The adapter holds the same allList instance, so every change below mutates that list in
        // place and then calls notifyDataSetChanged rather than replacing it.
        ziTiListAdapter = new ZiTiListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(ziTiListAdapter);

        ziTiListAdapter.setOnItemClickListener(new ZiTiListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos, View view, String  purchaseOrderId,String  state,String  wuLiuName,String  wuLiuBianMa,String  wuLiuDanHao,String  pickCode,String  realAmount) {

                // The callback hands over the clicked view plus the row's fields; the view's id
                // picks the action, and ids not listed here do nothing.
                switch (view.getId()) {

                    case R.id.tvButton1:
                        //去结算
                        bundle.putString("id", purchaseOrderId);
                        bundle.putString("realAmount", realAmount);
                        //2 自提订单
                        bundle.putString("ShequOrZiti", "2");
                        ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                        break;
                    case R.id.tvButton2:
                        // Shows the pickup code both as text and as a QR code built from the
                        // pickup code and the order id.
                        tanShouKuanDialog(pickCode,purchaseOrderId);
                        break;
                    case R.id.tvButton3:
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Deletion runs only from the dialog's second button, labelled
                                // "确定"; the first button's handler is empty.
                                deleteOrderMethod(pos,purchaseOrderId);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.tvButton4:
                        bundle.putString("orderId", purchaseOrderId);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                        break;
                    case R.id.tvButton5:
                    // Both refund buttons open the same refund detail screen with the order id.
                    case R.id.tvButton8:
                        bundle.putString("orderId", purchaseOrderId);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                        break;

                    case R.id.tvButton6:
                        //查看物流
                        bundle.putString("orderId", purchaseOrderId);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;

                    case R.id.tvButton7:

                        // Index of the row whose cancel was last asked for.
                        position=pos;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // The cancel request goes out only after confirmation; the row's
                                // status changes later, through the EvenDyname subscriber, not
                                // here.
                                cancelOrderMethod(pos,purchaseOrderId);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();

                        break;
                    case R.id.llView:
                        bundle.putString("orderId", purchaseOrderId);
                        ActivitySwitcher.startFragment(getActivity(), MyZiTiOrderInfoDetailFragment.class, bundle);
                        break;
                }

            }
        });

        smartRefreshLayout.autoRefresh();

        /**
         * 下拉刷新
         */
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and resetting to page 1 before the request makes a refresh
                // replace the rows instead of appending; the filter fields are read at this
                // moment.
                allList.clear();
                ziTiListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList("2", "3",keywords,beginTime,endTime, nowPageIndex+"");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        /**
         * 设置上拉加载
         */
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and nowPageIndex 1, the page becomes 2 and page 2 is
                // requested; at 3 of 3 nothing is requested. finishLoadMore is called right away,
                // without waiting for the response.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("2", "3",keywords,beginTime,endTime, nowPageIndex+"");

                    Log.i(TAG, "onLoadMore: 执行上拉加载");

                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // On the last page only the indicators are closed, the refresh one after a
                    // 2000 ms delay and marked successful.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView; after this, neither MessageEvent nor
        // EvenDyname reaches this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 弹出展示提货码的dialog
     */
    private void tanShouKuanDialog(String pickCode,String purchaseOrderId) {
        // Each call inflates a fresh dialog view and replaces mMyDialog; the close button
        // dismisses whatever mMyDialog holds when it is tapped.
        View viewDialog = getLayoutInflater().inflate(R.layout.dialog_goutong3, null);
        mMyDialog = new MyDialog(getActivity(), 0, 0, viewDialog, R.style.DialogTheme2);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        ImageView imageRcCode = viewDialog.findViewById(R.id.imageRcCode);
        TextView tv1Code = viewDialog.findViewById(R.id.tv1Code);

        // The QR payload joins a fixed prefix, the pickup code and the order id with commas, e.g.
        // pickup code 8841 and order A1 give "LXKJ,8841,A1".
        String geneRatedCode ="LXKJ," + pickCode + "," + purchaseOrderId;
        Bitmap codeBitmap = Create2DCode(geneRatedCode);
        // If encoding fails, Create2DCode returns null and that null is what the image view
        // receives.
        imageRcCode.setImageBitmap(codeBitmap);
        tv1Code.setText("提货码: "+pickCode );

        //关闭dialog
        viewDialog.findViewById(R.id.guanImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

    }

    /**
     * 用zxing生成二维码，失败时返回null
     */
    public static Bitmap Create2DCode(String contents) {
        try {
            // Encodes into a matrix requested at 500 by 500; the bitmap below takes its size from
            // the matrix rather than assuming 500.
            BitMatrix matrix = new MultiFormatWriter().encode(contents,
                    BarcodeFormat.QR_CODE, 500, 500);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            // Pixels are stored row by row, so (x, y) lands at y * width + x; with width 500, x 3
            // and y 2 that is index 1003. Set bits become opaque black; unset entries stay 0,
            // which in ARGB_8888 is fully transparent.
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
            return null;
        }
    }

    private void getDataList(String orderType, String status,String keywords ,String beginTime ,String endTime ,String pageNo) {
        Map<String, Object> params = new HashMap<>();
        // The member id comes from the session value "UID_SP"; pageSize is fixed at 10 and pageNo
        // arrives as a string built from nowPageIndex.
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("orderType", orderType);
        params.put("status", status);
        params.put("keywords", keywords);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // finishRefresh runs before the null check, so a response without dataList still
                // stops the spinner but leaves the list, visibility and totalPage unchanged.
                smartRefreshLayout.finishRefresh();

                if (resultBean.dataList != null) {
                    // Only an empty first page shows the empty view; an empty later page keeps the
                    // existing rows visible.
                    if (nowPageIndex == 1 && resultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }

                    totalPage = resultBean.totalPage;

                    // Page 1 clears the list again on arrival, so the first page always replaces
                    // whatever the list held when the response came back.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(resultBean.dataList);
                    ziTiListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Stepping back after a failed later page lets the next load-more ask for the same
                // page again; a failed first page stays at 1.
                if (nowPageIndex > 1) {
                    nowPageIndex -= 1;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // A failed later page is asked for again; a failed first page shows the empty view.
                if (nowPageIndex > 1) {
                    nowPageIndex -= 1;
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 收到取消订单的通知后更新所选订单的状态
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname evenDyname) {
        //收到通知
        evenDyname.getVideoActionBean();

        //刷新集合数据 = 更新订单状态
        int index = allList.indexOf(cancelBean);
        // indexOf compares with equals; the null check keeps an EvenDyname that arrives without a
        // preceding successful cancel from changing any row, and if a refresh replaced the list
        // while the cancel was in flight, the row is not found and nothing changes.
        if (cancelBean != null && index >= 0) {
            allList.get(index).orderStatus="12";
            // 刷新适配器
            ziTiListAdapter.notifyDataSetChanged();
            // Clearing cancelBean means the row is updated once; a later EvenDyname does nothing
            // until the next successful cancel.
            cancelBean = null;
        }
        Log.e(TAG, "getEventmessage: http  首页收到消息更新  更新订单状态" );
    }

    /**
     * 取消订单
     */
    private void cancelOrderMethod(int pos,String purchaseOrderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", purchaseOrderId);
        // The row object is taken when the request is sent, so the later update targets that order
        // even if positions shift meanwhile; pos must be a valid index into allList or get throws.
        final CuiDataListBean item = allList.get(pos);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setOrderStatus("12");
                videoActionBean.orderStatus="12";

                //发出订单已取消的通知
                EvenDyname evenDyname = new EvenDyname(videoActionBean);
                // cancelBean is set right before posting because the POSTING-mode subscriber runs
                // on this thread inside post and reads it immediately.
                cancelBean = item;
                // EventBus delivers this event to every registered EvenDyname subscriber, each of
                // which can read status "12" from the VideoActionBean; this fragment sets "12" on
                // its own row instead.
                EventBus.getDefault().post(evenDyname);

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * 删除订单
     */

    private void deleteOrderMethod(int pos ,String purchaseOrderId) {

        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", purchaseOrderId);
        // As with cancel, the row object is captured before the request, so removal on success
        // goes by equals on that object rather than by pos.
        final CuiDataListBean item = allList.get(pos);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                //从列表中移除这条订单
                allList.remove(item);
                ziTiListAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }


}
