/*
 * Lists orders for a group leader, each row showing the goods image, order number, order time,
 * goods name, a status label, item count and paid amount. Buttons appear only for certain status
 * codes. The row and all three buttons share one listener that forwards the order id, status,
 * logistics code and number and the buyer phone, leaving the page to tell actions apart by the
 * tapped view.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 团长订单列表：订单号、时间、商品、件数、金额、状态；联系买家、查看物流、确认收货
 */
public class MyTuanOrderAllListAdapter extends RecyclerView.Adapter<MyTuanOrderAllListAdapter.ViewHolder> {
    private final Context mContext;
    private final List<CuiDataListBean> mData;
    /**
     * Optional; taps do nothing until it is set.
     */
    private OnItemClickListener onItemClickListener;

    public MyTuanOrderAllListAdapter(Context context, List<CuiDataListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tuan_order_layout, parent, false));
    }

    /** 订单状态的文字 */
    private static String statusText(String orderStatus) {
        // Null becomes an empty string because switching on a null String throws
        // NullPointerException; codes not listed, such as 4 or 5, give an empty label.
        switch (orderStatus == null ? "" : orderStatus) {
            case "1": return "待付款";
            case "2": return "待接单";
            case "3": return "待发货";
            case "6": return "待收货";
            case "7": return "团长待收货";
            case "8": return "待提货";
            case "9": return "已完成";
            case "10": return "已评价";
            case "11": return "商家拒单";
            case "12": return "已取消";
            case "A": return "退款中";
            case "B": return "已退款";
            case "C": return "商家已拒绝";
            default: return "";
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Final so the anonymous listener below can capture it together with position.
        final CuiDataListBean bean = mData.get(position);
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                .load(bean.goodsImage).into(holder.imageLogo);
        holder.tv1.setText("订单编号: " + bean.orderNo);
        holder.tv2.setText("下单时间: " + bean.placeDate);
        holder.tv3.setText(bean.goodsName);
        holder.tv4.setText(statusText(bean.orderStatus));
        // E.g. goodsCount 3 shows 共计3件商品.
        holder.tv5.setText("共计" + bean.goodsCount + "件商品");
        // The amount follows ¥ and a space, as received.
        holder.tv6.setText("¥ " + bean.realAmount);
        // 团长待收货：可查看物流、确认收货；待提货：可联系买家
        holder.tvButton1.setVisibility("8".equals(bean.orderStatus) ? View.VISIBLE : View.GONE);
        // Each visibility is set on every bind, so a recycled row drops the buttons of the order
        // it showed before; any status other than 7 or 8 shows none.
        holder.tvButton2.setVisibility("7".equals(bean.orderStatus) ? View.VISIBLE : View.GONE);
        holder.tvButton3.setVisibility("7".equals(bean.orderStatus) ? View.VISIBLE : View.GONE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Sends the bind-time position and every order field whichever view was
                    // tapped.
                    onItemClickListener.OnItemClickListener(position, v, bean.id, bean.orderStatus, bean.logisticsCode, bean.logisticsNo, bean.phone);
                }
            }
        };
        holder.llView.setOnClickListener(click);
        holder.tvButton1.setOnClickListener(click);
        holder.tvButton2.setOnClickListener(click);
        holder.tvButton3.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View llView;
        ImageView imageLogo;
        TextView tv1, tv2, tv3, tv4, tv5, tv6;
        TextView tvButton1, tvButton2, tvButton3;

        ViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.llView);
            imageLogo = itemView.findViewById(R.id.imageLogo);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            tvButton1 = itemView.findViewById(R.id.tvButton1);
            tvButton2 = itemView.findViewById(R.id.tvButton2);
            tvButton3 = itemView.findViewById(R.id.tvButton3);
        }
    }

    /**
     * The tapped view, one of llView, tvButton1, tvButton2 or tvButton3, tells which action was
     * chosen.
     */
    public interface OnItemClickListener {
        /** oid, orderStatus, logisticsCode, logisticsNo, phone（买家手机） */
        void OnItemClickListener(int position, View view, String oid, String orderStatus, String logisticsCode, String logisticsNo, String phone);
    }
}
