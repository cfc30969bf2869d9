/*
 * Shows a paged list of orders fetched with order type "2" and status "1", and turns each row's
 * buttons into navigation, a pick-up QR dialog, or cancel and delete requests. Pull-to-refresh
 * clears the rows and asks for page 1, load-more asks for the next page while pages remain, and
 * getDataList's callbacks append rows, switch the empty view and roll the page index back on
 * failure. A type-2 MessageEvent on EventBus supplies new filters and starts a refresh. A
 * successful cancel stores the row in cancelledItem and posts an EvenDyname, which this fragment's
 * own subscriber consumes to mark that row with status "12".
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

public class ZiTi2Fragment extends Fragment {

    /**
     * Filter values sent with every list request; they stay empty strings until a type-2
     * MessageEvent replaces them.
     */
    private String keywords = "", beginTime = "", endTime = "";

    /**
     * Created once per view and reused for every screen started from a row, so keys put by earlier
     * clicks stay in it alongside the new ones.
     */
    private Bundle bundle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private ZiTiListAdapter ziTiListAdapter;
    /**
     * Same list instance the adapter shows; it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<CuiDataListBean> allList;
    private static final String TAG = "ZiTi1Fragment";
    private MyDialog mMyDialog;
    /**
     * nowPageIndex is the 1-based page last asked for and totalPage the count from the last
     * successful response; load-more only goes on while nowPageIndex is below totalPage.
     */
    private int totalPage = 1, nowPageIndex = 1;
    private LinearLayout noDataLinView;
    private int position;
    /**
     * Row whose cancel succeeded, held only between setting it and the EvenDyname subscriber
     * clearing it; null otherwise.
     */
    private CuiDataListBean cancelledItem;



    /**
     * Runs on the posting thread. Only type 2 is handled: KeyWord1, KeyWord2 and KeyWord3 become
     * beginTime, endTime and keywords, and autoRefresh then leads to a page-1 request using them;
     * other types are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageType() == 2) {
            beginTime = messageEvent.getKeyWord1();
            endTime = messageEvent.getKeyWord2();
            keywords = messageEvent.getKeyWord3();
            Log.e(TAG, "getEventmessage: http  收到操作订单");
            smartRefreshLayout.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is dereferenced here, so a null container would throw a NullPointerException.
        View vs = View.inflate(container.getContext(), R.layout.ziti_fragment_layout, null);

        smartRefreshLayout = vs.findViewById(R.id.smartRefreshLayout);
        recyclerView = vs.findViewById(R.id.recyclerView);
        noDataLinView = vs.findViewById(R.id.noDataLinView);

        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for a fragment that is not yet destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        bundle = new Bundle();
        allList = new ArrayList<>();
        ziTiListAdapter = new ZiTiListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(ziTiListAdapter);

        // Receives the row position, the clicked view and the row's fields; the clicked view's id
        // decides the action.
        ziTiListAdapter.setOnItemClickListener(new ZiTiListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos, View view, String oid, String status, String expName, String expCode, String expNo, String pickCode, String realAmount) {
                switch (view.getId()) {
                    case R.id.tvButton1:
                        // Payment screen gets the order id, the amount to pay and the fixed "2"
                        // under ShequOrZiti.
                        bundle.putString("id", oid);
                        bundle.putString("realAmount", realAmount);
                        bundle.putString("ShequOrZiti", "2");
                        ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                        break;
                    case R.id.tvButton2:
                        tanShouKuanDialog(pickCode,oid);
                        break;
                    // Delete waits for confirmation: onFirst (取消) does nothing and onSecond (确定)
                    // sends the request with the position captured at click time.
                    case R.id.tvButton3:
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("",
                                "\r是否删除订单?",
                                new MyDialogListener() {
                                    @Override
                                    public void onFirst() {
                                    }

                                    @Override
                                    public void onSecond() {
                                        deleteOrderMethod(pos, oid);
                                    }
                                }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.tvButton4:
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class,bundle);
                        break;
                    // Both tvButton5 and tvButton8 open the same refund detail screen for the
                    // order.
                    case R.id.tvButton5:
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class,bundle);
                        break;
                    case R.id.tvButton6:
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class,bundle);
                        break;
                    // Cancel uses the same confirm dialog pattern; only the confirm button reaches
                    // cancelOrderMethod.
                    case R.id.tvButton7:
                        // Index of the row whose cancel was last asked for.
                        position = pos;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("",
                                "\r是否取消订单?",
                                new MyDialogListener() {
                                    @Override
                                    public void onFirst() {
                                    }

                                    @Override
                                    public void onSecond() {
                                        cancelOrderMethod(pos, oid);
                                    }
                                }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.tvButton8:
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class,bundle);
                        break;
                    case R.id.llView:
                        bundle.putString("orderId", oid);
                        ActivitySwitcher.startFragment(getActivity(), MyZiTiOrderInfoDetailFragment.class, bundle);
                        break;
                }
            }
        });
        smartRefreshLayout.autoRefresh();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rows are cleared at once and the index reset to 1, so onSuccess treats the reply
                // as page 1 and replaces rather than appends.
                allList.clear();
                ziTiListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList("2", "1", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and nowPageIndex 1, the index becomes 2 and page 2 is
                // asked for; at 3 nothing is sent. The load-more indicator is closed right away,
                // not when the reply arrives.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList("2", "1", keywords, beginTime, endTime, String.valueOf(nowPageIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any running refresh indicator after a 2000 ms delay, marked
                    // successful, when there is no further page.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        return vs;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a cancelable dialog from dialog_goutong3, shows the QR image and the pick code label,
     * and dismisses it from the close image; mMyDialog is overwritten by each call.
     */
    private void tanShouKuanDialog(String pickCode, String id) {
        View view2 = getLayoutInflater().inflate(R.layout.dialog_goutong3, null);
        mMyDialog = new MyDialog(getActivity(), 0, 0, view2, R.style.DialogTheme2);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        ImageView imageRcCode = view2.findViewById(R.id.imageRcCode);
        TextView tv1Code = view2.findViewById(R.id.tv1Code);

        // QR code content: "LXKJ,<pick code>,<order id>"
        Bitmap bitmap = Create2DCode("LXKJ," + pickCode+","+id);
        imageRcCode.setImageBitmap(bitmap);
        tv1Code.setText("提货码: "+ pickCode);

        view2.findViewById(R.id.guanImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
    }

    /**
     * Encodes str as a QR code asked at 500 by 500 and copies the matrix into an ARGB_8888 bitmap
     * row by row; on WriterException it returns null.
     */
    public static Bitmap Create2DCode(String str) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, 500, 500);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // New int arrays start at 0, so every pixel not set below stays fully transparent.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Set modules become opaque black; index y * width + x stores the matrix
                        // row-major, matching the stride width given to setPixels.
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

    /**
     * Posts the list query as JSON; the parameter names differ from the keys, e.g. typeId is sent
     * as keywords. mid is the session value under UID_SP and pageSize is fixed at 10.
     */
    private void getDataList(String shopType, String payState, String typeId, String beginData, String endData, String page) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("mid", SPTool.getSessionValue("UID_SP"));
        stringObjectMap.put("orderType", shopType);
        stringObjectMap.put("status", payState);
        stringObjectMap.put("keywords", typeId);
        stringObjectMap.put("beginTime", beginData);
        stringObjectMap.put("endTime", endData);
        stringObjectMap.put("pageNo", page);
        stringObjectMap.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderList, stringObjectMap, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The refresh indicator is closed even when dataList is null; in that case nothing
                // else changes.
                smartRefreshLayout.finishRefresh();
                if (resultBean.dataList != null) {

                    // Only an empty first page hides the list.
                    if (nowPageIndex == 1 && resultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                    }

                    // totalPage is taken from every successful reply, so the limit for load-more
                    // follows the latest response.
                    totalPage = resultBean.totalPage;
                    // Page 1 replaces the rows and later pages append; e.g. 10 rows on screen plus
                    // a page 2 of 10 gives 20.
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
                // Rolls the index back only for a later page that is still the current one, so a
                // late failure does not undo a newer request; e.g. page "3" failing with
                // nowPageIndex 3 leaves 2, and the next load-more asks for page 3 again.
                if (!"1".equals(page) && String.valueOf(nowPageIndex).equals(page)) {
                    nowPageIndex--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed later page is asked for again on the next load; a failed first page
                // hides the list.
                smartRefreshLayout.finishRefresh();
                // Same rollback rule as onFailure; only here does a failed page 1 switch to the
                // empty view.
                if (!"1".equals(page)) {
                    if (String.valueOf(nowPageIndex).equals(page)) {
                        nowPageIndex--;
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLinView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Also receives the event this fragment posts after a successful cancel. It updates the row
     * captured by this fragment's own cancel and ignores events posted elsewhere.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname yds) {
        // The bean carried by the event is not used; the update comes only from cancelledItem.
        yds.getVideoActionBean();
        if (cancelledItem != null) {
            cancelledItem.orderStatus = "12";
            cancelledItem = null;
            ziTiListAdapter.notifyDataSetChanged();
        }
        Log.e(TAG, "getEventmessage: http  首页收到消息更新  更新订单状态");
    }

    /**
     * Reads the row at position when the confirmed cancel is sent, so position must still be
     * within allList or get throws IndexOutOfBoundsException. Sends mid and oid; onError leaves
     * the list unchanged.
     */
    private void cancelOrderMethod(int position, String id) {
        final CuiDataListBean item = allList.get(position);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("mid", SPTool.getSessionValue("UID_SP"));
        stringObjectMap.put("oid", id);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.cancelOrder, stringObjectMap, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setOrderStatus("12");
                videoActionBean.orderStatus = "12";
                EvenDyname evenDyname = new EvenDyname(videoActionBean);
                // Set before posting because POSTING subscribers are called inside post on this
                // thread, and this fragment's subscriber reads cancelledItem at that moment.
                cancelledItem = item;
                EventBus.getDefault().post(evenDyname);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Reads the row at position when the confirmed delete is sent; the request carries mid and
     * oid, and onError leaves the list unchanged.
     */
    private void deleteOrderMethod(int position, String id) {
        final CuiDataListBean item = allList.get(position);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("mid", SPTool.getSessionValue("UID_SP"));
        stringObjectMap.put("oid", id);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.deleteOrder, stringObjectMap, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Removes the row captured when the delete was confirmed.
                allList.remove(item);
                ziTiListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
