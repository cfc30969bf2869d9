/*
 * Shows the user's orders of type "2" as a paged pull-to-refresh list and handles the actions on
 * each row. getDataList fetches pages of 10 into allList, which is shared with the adapter.
 * nowPageIndex and totalPage decide whether load-more asks for another page and are rolled back
 * when a request fails. Row clicks are dispatched by view id: some open other fragments through a
 * shared Bundle, and others show a pickup QR dialog or send delete or cancel requests. The
 * fragment is also on EventBus: a MessageEvent of type 2 sets the search filters and refreshes the
 * list. A successful cancel posts an EvenDyname that this same fragment receives, and the handler
 * sets that order's status to "12" in place.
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

public class ZiTi1Fragment extends Fragment {
    private static final String TAG = "ZiTi1Fragment";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    private List<CuiDataListBean> allList;
    private ZiTiListAdapter ziTiListAdapter;
    /**
     * Search filters, empty until a type-2 MessageEvent sets them; every page request sends all
     * three.
     */
    private String keywords = "";
    private String beginTime = "";
    private String endTime = "";

    /**
     * Page count from the latest response. Starting at 1 means load-more asks for nothing before
     * the first response arrives.
     */
    private int totalPage = 1;
    /**
     * 1-based page that was last requested. It is reset to 1 on refresh, raised on load-more and
     * lowered again when a request fails.
     */
    private int nowPageIndex = 1;
    /**
     * One Bundle is reused for every click, so keys put by earlier clicks stay in it. For example,
     * "orderId" is still present when a later payment click adds "id".
     */
    private Bundle bundle;
    /**
     * Row index of the last order the user chose to cancel.
     */
    private int position;
    /**
     * The order whose cancel succeeded. The EvenDyname handler updates this order's row.
     */
    private CuiDataListBean cancelBean;
    private MyDialog mMyDialog;


    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent actionBean) {
        // Only message type 2 is handled; any other type is ignored. With ThreadMode.POSTING the
        // handler runs on the thread that posted the event.
        if (actionBean.getMessageType() == 2) {
            beginTime = actionBean.getKeyWord1();
            endTime = actionBean.getKeyWord2();
            keywords = actionBean.getKeyWord3();
            // 搜索数据 刷新
            Log.e(TAG, "getEventmessage: http  收到操作订单" );

            // autoRefresh ends in onRefresh, which clears the list, resets the page to 1 and
            // fetches again with the filters just stored.
            smartRefreshLayout.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(container.getContext(), R.layout.ziti_fragment_layout, null);
        smartRefreshLayout = inflate.findViewById(R.id.smartRefreshLayout);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        noDataLinView = inflate.findViewById(R.id.noDataLinView);

        // EventBus throws if the same subscriber registers twice. onCreateView can run again for a
        // new view while this instance is still registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {   //判断Event是否注册
            EventBus.getDefault().register(this);
        }

        bundle = new Bundle();
        allList = new ArrayList<>();
        ziTiListAdapter = new ZiTiListAdapter(getActivity(), allList);
        //recyclerView设置布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(ziTiListAdapter);

        // 调用适配器的设置列表项目点击监听器
        ziTiListAdapter.setOnItemClickListener(new ZiTiListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view, String id, String state, String fastCode, String deliveryman, String telPhone, String pickCode, String realAmount) {

                // id is the clicked row's order id, and the other arguments carry that row's
                // fields. Which action runs depends on which child view inside the row was
                // clicked.
                switch (view.getId()) {
                    case R.id.llView:
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), MyZiTiOrderInfoDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton1://支付
                        bundle.putString("id", id);
                        bundle.putString("realAmount", realAmount);
                        bundle.putString("ShequOrZiti", "2");
                        ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                        break;
                    case R.id.tvButton2://提货码二维码
                        // Shows the pickup code as a QR code and as text, both built from the
                        // row's pick code and order id.
                        tanShouKuanDialog(pickCode,id);
                        break;
                    case R.id.tvButton3://删除
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Deletes only after the user presses the second button ("确定");
                                // pressing the first button does nothing.
                                deleteOrderMethod(position, id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();

                        break;
                    case R.id.tvButton4://评价
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                        break;
                    case R.id.tvButton5://退款
                    case R.id.tvButton8://退款
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                        break;
                    case R.id.tvButton6://查看物流
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                        break;
                    case R.id.tvButton7://取消订单
                        // Records the row index in the field; the request itself uses the index
                        // passed with the click.
                        ZiTi1Fragment.this.position = position;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                cancelOrderMethod(position, id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    default:
                        break;
                }

            }
        });

        //  第一次下拉刷新
        smartRefreshLayout.autoRefresh();
        //刷新事件
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clears the rows before the request so stale rows vanish at once, and resets
                // paging to page 1.
                allList.clear();
                ziTiListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList("2", "", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the next page only while more remain. Example: with totalPage 3 and
                // nowPageIndex 2, page 3 is requested; once at 3, nothing is requested.
                if (nowPageIndex < totalPage) {
                    nowPageIndex += 1;
                    getDataList("2", "", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no page left, the refresh and load-more indicators are closed without a
                    // request.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        return inflate;
    }

    /**
     * 取消订单
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname actionBean) {
        actionBean.getVideoActionBean();
        //bus 通信
        int index = allList.indexOf(cancelBean);
        if (cancelBean != null && index >= 0) {
            // The status is changed on the existing item, so the row updates without refetching.
            // Clearing cancelBean keeps a later event from touching this row again.
            allList.get(index).orderStatus="12";
            ziTiListAdapter.notifyDataSetChanged();
            cancelBean = null;
        }

        Log.e(TAG, "getEventmessage: http  首页收到消息更新  更新订单状态" );


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreateView, so events are received until the fragment
        // itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 取消订单
     */
    private void cancelOrderMethod(int position, String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        // Captures the row object before the request so the success callback acts on that object,
        // not on an index that may have shifted.
        final CuiDataListBean item = allList.get(position);

        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                //bus 通信
                VideoActionBean videoActionBean=new VideoActionBean();
                videoActionBean.setOrderStatus("12");
                videoActionBean.orderStatus="12";
                // cancelBean must be set before post: with POSTING delivery, the handler runs
                // synchronously inside post and reads cancelBean immediately.
                cancelBean = item;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     *验收
     */
    private void tanShouKuanDialog(String pickCode,String oid) {
        View view_dialog = getLayoutInflater().inflate(R.layout.dialog_goutong3, null);
        // Keeps the dialog in a field so the close button's listener can dismiss it.
        mMyDialog = new MyDialog(getActivity(), 0, 0, view_dialog, R.style.DialogTheme2);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        //二维码
        ImageView imageRcCode=view_dialog.findViewById(R.id.imageRcCode);
        TextView tv1Code=view_dialog.findViewById(R.id.tv1Code);
        //"LXKJ,提货码,订单号"
        Bitmap bitmap = Create2DCode("LXKJ,"+pickCode+","+oid);
        // Create2DCode returns null when encoding fails, and setImageBitmap(null) then just leaves
        // the image empty.
        imageRcCode.setImageBitmap(bitmap);
        tv1Code.setText("提货码: "+pickCode);

        view_dialog.findViewById(R.id.guanImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

    }


    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     */
    public static Bitmap Create2DCode(String url) {
        try {
            // Asks ZXing for a 500x500 QR code; the width and height are read back from the matrix
            // instead of being assumed.
            BitMatrix matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, 500, 500);// 生成matrix类对象，将要转换的字符串传进行
            int width = matrix.getWidth(); // 二维码图片宽度
            int height = matrix.getHeight(); // 二维码图片高度
            // A new int array starts all zero, which is transparent in ARGB, so only the set
            // modules need writing.
            int[] pixels = new int[width * height];//保存颜色信息
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Set modules become opaque black at row-major index y*width+x. Example:
                        // x=3, y=2, width=500 gives index 1003.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //将像素集合给Bitmap对象
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws WriterException; callers receive null.
        return null;
    }


    /**
     * 获取数据
     */
    private void getDataList(String orderType, String status, String keywords, String beginTime, String endTime, String pageNo) {
        // Posts the filters and the page number with a fixed page size of 10. The response's
        // dataList and totalPage drive the list and paging.
        Map<String, Object> params = new HashMap<>();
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
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                smartRefreshLayout.finishRefresh();
                if (cuiResultBean.dataList != null) {
                    // The no-data view appears only when the first page is empty; an empty later
                    // page keeps the rows already shown.
                    if (nowPageIndex == 1 && cuiResultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }
                    totalPage = cuiResultBean.totalPage;
                    // Page 1 clears again here, so rows added between the refresh's clear and this
                    // response are not shown twice.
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
                // Moves the page back so the next load-more asks for the same page again. Example:
                // page 3 fails, nowPageIndex returns to 2, and the next load-more requests 3.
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
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrderMethod(int position, String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        // The row is captured before the request; on success it is removed by object, so the right
        // row goes even if indexes changed meanwhile.
        final CuiDataListBean item = allList.get(position);

        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                //删除订单
                allList.remove(item);
                ziTiListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
