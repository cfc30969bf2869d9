/*
 * Shows a paged list of orders fetched with orderType "2" and status "8", ten per page, through
 * pull-to-refresh and load-more, and lets each row's buttons pay, show a pickup QR code, delete,
 * cancel, rate or open detail screens. Date-range and keyword filters arrive as EventBus
 * MessageEvents and trigger a refresh from page 1. allList, nowPageIndex and totalPage are shared
 * by the refresh and load-more listeners and the request callbacks. A successful cancel posts an
 * EvenDyname event that this same fragment receives, and that handler marks the cancelled row with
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

/*
 *
 * 自提订单列表
 * */
public class ZiTi4Fragment extends Fragment {
    private Bundle bundle;
    private static final String TAG = "ZiTi1Fragment";
    private RecyclerView recyclerView;
    private List<CuiDataListBean> allList;
    private ZiTiListAdapter ziTiListAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout noDataLinView;
    /**
     * Page count reported by the last successful list response. It starts at 1, so load-more does
     * nothing until a response raises it.
     */
    private int totalPage = 1;
    /**
     * 1-based page last requested. Failed later pages step it back so the same page is asked for
     * again.
     */
    private int nowPageIndex = 1;
    private MyDialog mMyDialog;

    /**
     * Filters sent with every list request. They stay empty until a type-2 MessageEvent fills
     * them.
     */
    private String keywords = "", beginTime = "", endTime = "";

    /** 刷新订单 */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent event) {
        int type = event.getMessageType();
        // Only type 2 carries filters. KeyWord1 is the begin time, KeyWord2 the end time and
        // KeyWord3 the keywords, and autoRefresh then reloads page 1 with them.
        if (type == 2) {
            beginTime = event.getKeyWord1();
            endTime = event.getKeyWord2();
            keywords = event.getKeyWord3();
            Log.e(TAG, "getEventmessage: http" + "  收到操作订单");
            smartRefreshLayout.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.ziti_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);

        // EventBus rejects registering the same subscriber twice, so the check keeps a recreated
        // view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A single Bundle serves every navigation below, so keys put by earlier taps stay in it
        // for later screens.
        bundle = new Bundle();

        allList = new ArrayList<>();
        // allList is handed to the adapter. The fragment then changes this list and calls
        // notifyDataSetChanged instead of passing the adapter new lists.
        ziTiListAdapter = new ZiTiListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(ziTiListAdapter);


        ziTiListAdapter.setOnItemClickListener(new ZiTiListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, View view, String id, String state, String wuLiuName,
                                            String wuLiuBianMa,
                                            String wuLiuDanHao, String pick_code, String realAmount) {
                // The tapped child view's id picks the action. The id, amounts and codes come from
                // the row's order through the adapter callback.
                switch (view.getId()) {
                    case R.id.tvButton1:    //付款
                        bundle.putString("id", id);
                        bundle.putString("realAmount", realAmount);
                        // Payment receives the order id and its realAmount, with ShequOrZiti set
                        // to "2" for this list.
                        bundle.putString("ShequOrZiti", "2");
                        ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                        break;
                    case R.id.tvButton2:   //提货码
                        tanShouKuanDialog(pick_code, id);
                        break;
                    case R.id.tvButton3:   //删除
                        StyledDialog.init(getActivity());
                        // The buttons are labelled "取消" then "确定". onFirst does nothing, so the
                        // delete request goes out only from the second, confirming button.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                deleteOrderMethod(position, id);
                            }
                        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.tvButton4:    //评价
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                        break;
                    case R.id.tvButton5:    //退款详情
                    // tvButton5 falls through to this case, so both buttons open refund details
                    // for the order.
                    case R.id.tvButton8: {
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                    }
                    break;
                    case R.id.tvButton6: {
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                    }
                    break;
                    case R.id.tvButton7:    //取消订单
                        // Records the row whose cancel was last asked for. The local position below
                        // still goes to the request itself.
                        ZiTi4Fragment.this.position = position;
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
                    case R.id.llView:   //订单详情
                        bundle.putString("orderId", id);
                        ActivitySwitcher.startFragment(getActivity(), MyZiTiOrderInfoDetailFragment.class, bundle);
                        break;
                }
            }
        });

        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh empties the visible list first and restarts paging at 1 with the
                // current filters.
                allList.clear();
                ziTiListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList("2", "8", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        /** 上拉加载 */
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // More pages load only while the current page is below totalPage. For example,
                // with totalPage 3 the third pull goes to the else branch. finishLoadMore is
                // called as soon as the request is sent, without waiting for its reply.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("2", "8", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // finishRefresh is delayed 2000 ms and reported as successful when no further
                    // page exists.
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
        EventBus.getDefault().unregister(this);
    }

    private void tanShouKuanDialog(String pick_code, String id) {
        // Each call inflates a new dialog and stores it in mMyDialog, and the close icon dismisses
        // that stored dialog.
        View view1 = getLayoutInflater().inflate(R.layout.dialog_goutong3, null);
        mMyDialog = new MyDialog(getActivity(), 0, 0, view1, R.style.DialogTheme2);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        ImageView imageRcCode = view1.findViewById(R.id.imageRcCode);
        TextView tv1Code = view1.findViewById(R.id.tv1Code);
        // The QR payload joins a fixed prefix, the pick code and the order id with commas. For
        // example, pick code "1234" and id "56" give "LXKJ,1234,56".
        Bitmap ercodeBitmap = Create2DCode("LXKJ," + pick_code + "," + id);
        // Create2DCode returns null when encoding fails, and then the image view shows no bitmap.
        imageRcCode.setImageBitmap(ercodeBitmap);
        tv1Code.setText("提货码: " + pick_code);

        view1.findViewById(R.id.guanImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
    }

    //生成二维码
    public static Bitmap Create2DCode(String str) {
        try {
            // ZXing encodes a 500 by 500 QR matrix. The loop below reads the size back from the
            // matrix instead of assuming 500.
            BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 500, 500);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // New int arrays are all zeros, which in ARGB is fully transparent. Only dark modules
            // are set, to opaque black.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row. With width 500, the module at x 3, y 2
                        // lands at index 2 * 500 + 3 = 1003.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width, so each matrix row maps onto one bitmap row.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }


    private void getDataList(String orderType, String status, String keywords, String beginTime, String endTime, String pageNo) {
        Map<String, Object> params = new HashMap<>();
        // The member id comes from the session value under UID_SP. The page size is fixed at "10",
        // so totalPage is counted in pages of ten.
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("orderType", orderType);
        params.put("status", status);
        params.put("keywords", keywords);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");

        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderList, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                        smartRefreshLayout.finishRefresh();
                        // A null dataList leaves the list and visibility untouched. The no-data
                        // view shows only when the first page is empty.
                        if (cuiResultBean.dataList != null) {
                            if (cuiResultBean.dataList.size() == 0 && nowPageIndex == 1) {
                                recyclerView.setVisibility(View.GONE);
                                noDataLinView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataLinView.setVisibility(View.GONE);
                            }
                            // The server's totalPage becomes the limit that load-more checks
                            // before asking for another page.
                            totalPage = cuiResultBean.totalPage;
                            // Page 1 replaces the list and later pages are appended. This keeps a
                            // filtered refresh from mixing with rows of older results.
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
                        // A failed later page is undone so the next load-more asks for it again.
                        // Page 1 is never stepped below 1.
                        if (nowPageIndex > 1) {
                            nowPageIndex -= 1;
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // On an error response the refresh indicator stops. A later page is rolled
                        // back, and a failed first page shows the no-data view.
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


    /** 刷新订单状态 */

    //   订单更新数据
    private int position;
    /**
     * The order whose cancel succeeded. The EvenDyname handler updates this order's row.
     */
    private CuiDataListBean cancelBean;

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname event) {
        event.getVideoActionBean();
        // Marks the order of this fragment's own successful cancel with status "12".
        int index = allList.indexOf(cancelBean);
        // cancelBean is set by cancelOrderMethod just before the event is posted. Events that
        // arrive when no cancel is pending change no row.
        if (cancelBean != null && index >= 0) {
            allList.get(index).orderStatus = "12";
            ziTiListAdapter.notifyDataSetChanged();
            // Clearing the pending order means a later EvenDyname event marks nothing until
            // another cancel succeeds.
            cancelBean = null;
        }
        Log.e(TAG, "getEventmessage: http" + "  首页收到消息更新" + "  更新订单状态");
    }


    //  取消订单
    private void cancelOrderMethod(int position, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", id);
        // The order is taken from the tapped position before the request is sent, so the success
        // handler refers to that same object even if the list changes meanwhile.
        final CuiDataListBean item = allList.get(position);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                        VideoActionBean videoActionBean = new VideoActionBean();
                        videoActionBean.setOrderStatus("12");
                        videoActionBean.orderStatus = "12";
                        // The handler uses POSTING mode, so it runs inside post on this thread.
                        // cancelBean must therefore be set before the post, or the handler would
                        // find no order to mark.
                        cancelBean = item;
                        EventBus.getDefault().post(new EvenDyname(videoActionBean));
                    }

                    // An error response leaves the list and the row's status unchanged.
                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    //   删除订单
    private void deleteOrderMethod(int position, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", id);
        // An out-of-range position gives a null target. The order id is still sent to the server.
        final CuiDataListBean target = position >= 0 && position < allList.size() ? allList.get(position) : null;
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteOrder, params,
                new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                        // Removes the row that was at the tapped position when the request was
                        // sent.
                        allList.remove(target);
                        ziTiListAdapter.notifyDataSetChanged();
                    }

                    // An error response leaves the list unchanged, so the row stays visible.
                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }


}
