/*
 * Reads orderId from the fragment arguments and posts it, with the session uid, to the
 * order-detail endpoint. It then fills the bound views from the returned CuiResultBean: status,
 * consignee, goods, amounts, order info, shop and delivery times. The goods rows live in
 * goodsList, which the success callback refills and the inner GoodsAdapter reads. The two phone
 * numbers from the same response are kept in fields for the call buttons. Views must be bound
 * before the request starts, because the callback writes to them directly.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiGoodsListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.net.NetClassMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import okhttp3.Response;

/**
 * 骑手订单详情：收货人、商品、金额、订单信息、商家、配送信息（参数 orderId）
 */
public class OrderDetailFragment extends TitleFragment {

    /**
     * ButterKnife fills each annotated field from the layout when onCreateView calls bind, so
     * these fields are null before that.
     */
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.callPhone)
    LinearLayout callPhone;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.huoDongView)
    RelativeLayout huoDongView;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.callPhoneShop)
    TextView callPhoneShop;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.songDaView)
    RelativeLayout songDaView;
    @BindView(R.id.materialRatingBar)
    MaterialRatingBar materialRatingBar;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.peiSongView)
    LinearLayout peiSongView;
    @BindView(R.id.okID1)
    TextView okID1;
    @BindView(R.id.xianView1)
    RelativeLayout xianView1;
    @BindView(R.id.yiPingJia)
    LinearLayout yiPingJia;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.setting)
    LinearLayout setting;

    /**
     * Taken from the arguments in onCreateView and sent to the server as oid.
     */
    private String orderId;
    /**
     * userPhone and shopPhone are filled by the detail response; until it arrives they are null
     * and the call buttons do nothing.
     */
    private String userPhone;
    private String shopPhone;
    /**
     * Shared by the response callback, which refills it, and by GoodsAdapter, which reads it; it
     * starts empty, so no rows show before the response.
     */
    private List<CuiGoodsListBean> goodsList = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the layout's top-level layout params are not applied, and the framework
        // attaches the returned view itself.
        View inflate = View.inflate(container.getContext(), R.layout.orderdetailfragment_layout, null);
        // Binding must come before the adapter setup and orderDetailMe, because both touch bound
        // views.
        ButterKnife.bind(this, inflate);
        orderId = getArguments().getString("orderId");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created once; later data changes only notify it.
        recyclerView.setAdapter(new GoodsAdapter());

        // The request runs on every view creation, so returning to this page reloads the order.
        orderDetailMe();
        return inflate;
    }

    //订单详情
    private void orderDetailMe() {
        // The request body has two keys: oid from the arguments and uid from the session.
        Map<String, Object> map = new HashMap<>();
        map.put("oid", orderId);
        map.put("uid", SPTool.getSessionValue("uid"));
        mOkHttpHelper.post_json(getContext(), NetClassMethod.orderDetail, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // A null state is mapped to an empty string because switching on a null String
                // throws; an empty or unknown state such as "4" matches no case and leaves tvState
                // as the layout set it.
                switch (resultBean.state == null ? "" : resultBean.state) {
                    case "0":
                        tvState.setText("待抢单");
                        break;
                    case "1":
                        tvState.setText("待取餐");
                        break;
                    case "2":
                        tvState.setText("配送中");
                        break;
                    case "3":
                        tvState.setText("已完成");
                        break;
                }
                // 收货人
                userPhone = resultBean.phone;
                tv1.setText(resultBean.name);
                tv2.setText(resultBean.phone);
                tv3.setText(resultBean.location);
                // 商品
                goodsList.clear();
                // Clearing first keeps a repeated response from doubling the rows; a null
                // goodsList leaves the list empty.
                if (resultBean.goodsList != null) {
                    goodsList.addAll(resultBean.goodsList);
                }
                // Notifying after the refill makes the adapter re-read goodsList; for example
                // three beans give three rows and tvNumber reads 共3件商品.
                recyclerView.getAdapter().notifyDataSetChanged();
                tvNumber.setText("共" + goodsList.size() + "件商品");
                tv4.setText("¥ " + resultBean.goodsAmount);
                tv5.setText("¥ " + resultBean.carriage);
                tv6.setText("-¥ " + resultBean.couponValue);
                // 没有优惠时不显示优惠一栏
                huoDongView.setVisibility(TextUtils.isEmpty(resultBean.couponValue) || Double.parseDouble(resultBean.couponValue) == 0 ? View.GONE : View.VISIBLE);
                tv7.setText("¥ " + resultBean.realAmount);
                // 订单信息
                tv8.setText(resultBean.orderNo);
                tv9.setText(resultBean.placeDate);
                // Empty or missing remarks show 无 instead of a blank.
                tv10.setText(TextUtils.isEmpty(resultBean.memberRemarks) ? "无" : resultBean.memberRemarks);
                // 商家
                shopPhone = resultBean.shopPhone;
                tv11.setText(resultBean.shopName);
                tv12.setText(resultBean.shopLocation);
                // 配送信息：接单、取餐、送达时间
                tv13.setText(resultBean.riderReceiveDate);
                // An empty takeDate is shown as 未取餐, while the delivered row below is hidden
                // entirely until sendDate has a value.
                tv14.setText(TextUtils.isEmpty(resultBean.takeDate) ? "未取餐" : resultBean.takeDate);
                songDaView.setVisibility(TextUtils.isEmpty(resultBean.sendDate) ? View.GONE : View.VISIBLE);
                tv15.setText(resultBean.sendDate);
                tv16.setText("¥ " + resultBean.riderIncome);
                // 买家评价（暂无评价时隐藏）
                yiPingJia.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * One handler serves three views and branches on the clicked id.
     */
    @OnClick({R.id.callPhone, R.id.callPhoneShop, R.id.okID1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.callPhone:
                dial(userPhone);
                break;
            case R.id.callPhoneShop:
                dial(shopPhone);
                break;
            case R.id.okID1:
                // okID1 leaves the page through act.finishSelf().
                act.finishSelf();
                break;
        }
    }

    //拨号盘
    private void dial(String phone) {
        // A null or empty number is ignored, so a tap before the response has arrived does
        // nothing.
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    //商品列表
    private class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false applies the parent's layout params
            // but leaves attaching the row to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_goods, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is enough; the row's views
            // are looked up by id on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each row shows the name, the count with an x prefix (x2 for a count of 2) and the
            // price with a ¥ prefix.
            CuiGoodsListBean bean = goodsList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv1)).setText(bean.name);
            ((TextView) holder.itemView.findViewById(R.id.tv2)).setText("x" + bean.count);
            ((TextView) holder.itemView.findViewById(R.id.tv3)).setText("¥ " + bean.price);
        }

        @Override
        public int getItemCount() {
            // The row count follows goodsList, so it is zero until a response has been applied.
            return goodsList.size();
        }
    }
}
