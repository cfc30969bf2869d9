/*
 * Shows tracking for a refund. The order id from the arguments is sent to the refund detail
 * endpoint. The reply fills in the carrier name, the tracking number, the first item's name and
 * image, and an item count. When the reply lists at least one item, a second request for the
 * tracking entries is made from inside the first success handler, and its entries fill a list.
 * Every error callback is empty, so nothing is shown or retried after a failure.
 */
package com.dorrivik.xiandaojiaqishou.kuaidifragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.adaptercui.ChaKanWuLiuAdapter;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiGoodsListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.cuihttp.WuLiuBean;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ChaKanWuLiuFragment2 extends TitleFragment {
    private RecyclerView recyclerView1,recyclerView2;
    @Override
    public String getTitleName() {
        return "查看物流";
    }
    private ImageView imageLogo;
    private TextView tv3,tv4,tv1,tv2;
    private LinearLayout noDataLinView;
    private String orderId;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.chawuliu_fragment_cui, null);
        recyclerView1 = view.findViewById(R.id.recyclerView1);
        recyclerView2 = view.findViewById(R.id.recyclerView2);// 物流列表
        imageLogo = view.findViewById(R.id.imageLogo);
        tv3 = view.findViewById(R.id.tv3);
        tv4 = view.findViewById(R.id.tv4);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        // getArguments() must carry orderId, since nothing here checks for it. Loading begins
        // while the view is being built.
        orderId=getArguments().getString("orderId");
        getOrderDetail(orderId);
        return view;
    }

    private void getOrderDetail(String oid) {
        Map<String, Object> parms = new HashMap<String, Object>();
        // The request body holds the session value under UID_SP as mid and the order id as oid.
        parms.put("mid", SPTool.getSessionValue("UID_SP"));
        parms.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.refundDetail, parms, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Skips all updates once the fragment has no activity, since Glide.with needs one
                // and the views may be gone.
                if (getActivity() == null) {
                    return;
                }
                tv1.setText(resultBean.logisticsName);
                tv2.setText(resultBean.logisticsNo);
                List<CuiGoodsListBean> goodsList = resultBean.goodsList;
                // Counts every item but shows only the first; for example, two items give
                // "共计2件商品". With no items, nothing here changes and no tracking request is sent.
                if(goodsList.size()!=0){
                    tv3.setText(resultBean.goodsList.get(0).name);
                    tv4.setText("共计"+resultBean.goodsList.size()+"件商品");
                    // The same image serves as both placeholder and error image.
                    Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().
                            placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(resultBean.goodsList.get(0).image).into(imageLogo);
                    // Tracking is keyed by the carrier code and tracking number returned by the
                    // refund detail.
                    chaXunWuLiu(resultBean.logisticsCode,resultBean.logisticsNo);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Queries the tracking entries for a carrier code and tracking number. The results go to
     * recyclerView2 only when the list is non-empty.
     */
    private void chaXunWuLiu(String logisticsCode,String logisticsNo) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("logisticsCode", logisticsCode);
        parms.put("logisticsNo", logisticsNo);
        mOkHttpHelper.post_json(getContext(), CuiUrl.logisticsInfo, parms, new BaseCallback<WuLiuBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, WuLiuBean resultBean) {
                // The entries come from the body's data list, and each success builds a fresh
                // adapter over them.
                List<WuLiuBean.BodyWuLiuBean.DataBean> wuLiuListBeans = resultBean.getBodyWuLiu().getData();
                if (wuLiuListBeans.size() != 0) {
                    // The no-data view is hidden and the list shown only here, so an empty result
                    // leaves the screen as the layout set it.
                    noDataLinView.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.VISIBLE);
                    recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
                    ChaKanWuLiuAdapter chaKanWuLiuAdapter = new ChaKanWuLiuAdapter(getActivity(), wuLiuListBeans);
                    recyclerView2.setAdapter(chaKanWuLiuAdapter);
                    chaKanWuLiuAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
