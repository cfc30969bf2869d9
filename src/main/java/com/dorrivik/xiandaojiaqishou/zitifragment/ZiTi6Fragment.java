/*
 * Shows a paged list of orders of type "2" with status "0", and acts on single rows. A refresh
 * empties the list, resets nowPageIndex to 1 and asks for page 1. Load-more asks for the next page
 * while one remains, and each successful response appends its rows. A MessageEvent of type 2
 * replaces the time and keyword filters and starts a refresh. Row buttons open other screens or a
 * QR dialog, or send cancel and delete requests. A successful cancel posts an EvenDyname that this
 * fragment receives, using the cancelPosted flag and the saved position, to mark that row "12".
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

public class ZiTi6Fragment extends Fragment {
    private static final String TAG = "ZiTi1Fragment";
    private RecyclerView recyclerView;
    private ZiTiListAdapter ziTiListAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The filters start as empty strings and are sent in that form until a type-2 MessageEvent
     * replaces them.
     */
    private String keywords = "";
    private String beginTime = "";
    private String endTime = "";
    private List<CuiDataListBean> allList;
    /**
     * Rule: getDataList's onSuccess overwrites this from each response, and onLoadMore compares
     * nowPageIndex against it before asking for more.
     */
    private int totalPage = 1;//总页数
    /**
     * Stays at 1 or more: refresh sets it to 1, load-more raises it by one, and failed responses
     * lower it only while it is above 1.
     */
    private int nowPageIndex = 1;//当前页数
    //接收筛选条件 刷新订单列表
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messgaeEven) {
        // Only type 2 is handled. keyWord1 becomes beginTime, keyWord2 becomes endTime and
        // keyWord3 becomes keywords, and the refresh then sends the new values.
        if (messgaeEven.getMessageType() == 2) {
            beginTime = messgaeEven.getKeyWord1();
            endTime = messgaeEven.getKeyWord2();
            keywords = messgaeEven.getKeyWord3();
            Log.e(TAG, "getEventmessage: http  收到操作订单");
            smartRefreshLayout.autoRefresh();
        }
    }
    private Bundle bundle;
    private LinearLayout noDataLinView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the returned view gets its layout parameters
        // when the fragment adds it.
        View view = View.inflate(container.getContext(), R.layout.ziti_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        // onCreateView can run again for the same instance while the unregister happens only in
        // onDestroy, so this check stops a second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // One Bundle is reused for every navigation below, so each target screen gets the keys put
        // by earlier taps as well as its own.
        bundle = new Bundle();
        allList = new ArrayList<>();
        // allList is handed to the adapter here, and every later change to it is followed by
        // notifyDataSetChanged.
        ziTiListAdapter = new ZiTiListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(ziTiListAdapter);
        ziTiListAdapter.setOnItemClickListener(new ZiTiListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i, View v, String id,String orderstate,String WuLiuCompanyName,String WuLiuCompanyLogo, String WuLiuOrderNo,String pickUpCode,String realAmount) {
                // The adapter reports which view in the row was tapped, and the branch is chosen
                // by that view's id.
                switch (v.getId()) {
                    case R.id.llView://订单详情
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(),  MyZiTiOrderInfoDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton2://确认收款
                        tanShouKuanDialog(pickUpCode,id);
                        break;
                    case R.id.tvButton1://付款
                        bundle.putString("id", id);
                        bundle.putString("realAmount", realAmount);
                        bundle.putString("ShequOrZiti", "2");//是自提订单
                        ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                        break;
                    case R.id.tvButton7://取消订单
                        // Saved for the EvenDyname handler, which marks this index once the cancel
                        // succeeds.
                        position=i;
                        StyledDialog.init(getActivity());
                        // The first button has an empty handler; only the second button sends the
                        // cancel request.
                        StyledDialog.buildIosAlert("", "\r是否取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }
                            @Override
                            public void onSecond() {
                                cancelOrderMethod(i,id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.tvButton3://删除订单
                        StyledDialog.init(getActivity());
                        // Same two-button confirm as cancel; only the second button sends the
                        // delete request.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }
                            @Override
                            public void onSecond() {
                                deleteOrderMethod(i,id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.tvButton4://评价订单
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                        break;
                    case R.id.tvButton5://退款
                    // Both refund buttons open the same screen with the same orderId key.
                    case R.id.tvButton8://退款
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton6:
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;
                }
            }
        });
        // Asks the layout for a refresh; the page-1 load itself runs in the refresh listener set
        // below.
        smartRefreshLayout.autoRefresh();
        //下拉刷新的方法
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The rows are cleared at once, so the old results disappear before the new page
                // arrives.
                allList.clear();
                ziTiListAdapter.notifyDataSetChanged();
                // Resetting to 1 makes onSuccess treat the response as the first page and replace
                // the list rather than append.
                nowPageIndex = 1;
                getDataList("2", "0", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载的方法
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and nowPageIndex 2 this asks for page 3; at
                // nowPageIndex 3 no request is sent.
                if (nowPageIndex < totalPage) {
                    nowPageIndex = nowPageIndex + 1;
                    getDataList("2", "0", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // This ends the load-more animation right after the asynchronous request
                    // starts, not when its response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no page left, any running refresh is ended after a 2000 ms delay and
                    // marked as successful.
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
        // Pairs with the register in onCreateView, so events stop reaching the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Kept in a field so the close button's listener can dismiss the same dialog it belongs to.
     */
    private MyDialog mMyDialog;
    private void tanShouKuanDialog( String pickCode,String orderId) {
        View view = getLayoutInflater().inflate(R.layout.dialog_goutong3, null);
        mMyDialog = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme2);
        mMyDialog.setCancelable(true);
        // The dialog is shown before its QR image and text are filled in, and both are set within
        // this same call.
        mMyDialog.show();
        ImageView imageRcCode = view.findViewById(R.id.imageRcCode);
        TextView  tv1Code= view.findViewById(R.id.tv1Code);

        // The QR content joins three fields with commas. For example, pickCode "1234" and orderId "88"
        // give "LXKJ,1234,88".
        Bitmap bitmap1 = Create2DCode("LXKJ,"+pickCode+","+orderId);
        imageRcCode.setImageBitmap(bitmap1);
        // The pickup code is also shown as text under the image.
        tv1Code.setText("提货码: "+pickCode);

        view.findViewById(R.id.guanImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
    }
    /**
     * Encodes a 500 by 500 QR matrix and copies it into an ARGB bitmap. It returns null when
     * encoding throws, and setImageBitmap then receives null.
     */
    public static Bitmap Create2DCode(String str) {
        //生成二维矩阵,编码时指定大小
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 500, 500);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: with width 500, the cell x=3, y=2 goes to 2*500+3 =
                        // 1003. Set cells become opaque black.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
             Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
             // The stride equals width because the rows are packed with no gap.
             bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
             return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts the filters, the session's UID_SP value as mid, the page number and a fixed page size
     * of 10 to the order-list endpoint, then fills allList from the response.
     */
    private void getDataList(String orderType, String status, String keywords, String beginTime, String endTime, String pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("orderType", orderType);
        params.put("status", status);
        params.put("keywords", keywords);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("pageNo", pageNo);
        params.put("pageSize","10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Ends the refresh animation on every successful response, whether it came from a
                // refresh or from load-more.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the list, the visibility and totalPage all unchanged.
                if (cuiResultBean.dataList != null) {
                    // Only an empty first page hides the list.
                    if(nowPageIndex == 1 && cuiResultBean.dataList.size()==0){
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    }else{
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = cuiResultBean.totalPage;
                    // Page 1 replaces the rows, so only this response's data stays even if rows
                    // were added after the refresh cleared the list.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(cuiResultBean.dataList);
                    ziTiListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Undoes the increment from onLoadMore, so the same page is asked for next time.
                // For example, page 3 failing sets the index back to 2, and the next load-more
                // requests 3 again.
                if (nowPageIndex > 1) {
                    nowPageIndex = nowPageIndex - 1;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed later page is asked for again; a failed first page shows the empty view.
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex = nowPageIndex - 1;
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    private int position;
    /**
     * This is true only while post() runs in cancelOrderMethod. ThreadMode.POSTING delivers the
     * event inside that post call, so the handler sees true only for this fragment's own cancel
     * event.
     */
    private boolean cancelPosted;
    //监听 需要根据状态 刷新的订单
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname messgaeEven) {
        messgaeEven.getVideoActionBean();
        // Marks the row at the index saved when the cancel button was last tapped. Only the
        // EvenDyname posted by this fragment's own cancel request sets that row to "12".
        if (!cancelPosted || position >= allList.size()) {
            // Skips the update if the list has shrunk since the tap. For example, a refresh that
            // left 5 rows would make a saved position of 7 invalid.
            return;
        }
        // Changes only the local row; the list is not reloaded from the server.
        allList.get(position).orderStatus="12";

        ziTiListAdapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新  更新订单状态");
    }

    /**
     * Sends the order id and the session's UID_SP value. On success it reports the new status "12"
     * through EventBus and does not touch the list directly.
     */
    private void cancelOrderMethod(int i, String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                VideoActionBean videoActionBean=new VideoActionBean();
                // The status is set both through the setter and on the field directly.
                videoActionBean.setOrderStatus("12");
                videoActionBean.orderStatus="12";
                // Setting the flag before the post and clearing it after it confines the row
                // update to this one event.
                cancelPosted = true;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
                cancelPosted = false;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends a delete request and, on success, removes the row that was captured before the request
     * was sent.
     */
    private void deleteOrderMethod(int i, String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        // An index beyond the current list captures null.
        final CuiDataListBean item = i < allList.size() ? allList.get(i) : null;
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // Removes the row that was at the tapped index when the request started, so a
                // reload or reorder while the request runs cannot remove a different order.
                allList.remove(item);
                ziTiListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
