/*
 * Binds order beans into item_order_list_layout rows. A bean with a riderState is a rider order:
 * its state picks the status text and which action buttons appear, and both navigation views show.
 * A bean without one is a shop order, and orderStatusText builds its status from the refund fields
 * first, then orderStatus. Every clickable view in a row shares one listener that reports the
 * clicked view and the row's current position. The receiver tells the actions apart by the view's
 * id.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;

import java.util.Arrays;
import java.util.List;

/**
 * 骑手订单列表：按 riderState 显示按钮（0 待抢单：抢单；1 待取餐：退单、取餐、转单；2 配送中：送达；3 已完成）
 * 商家订单没有 riderState：显示订单状态，不显示按钮
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The caller's list, kept by reference; when it is null, the list shows no rows.
     */
    private final List<CuiDataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public OrderListAdapter(Context mContext, List<CuiDataListBean> allList) {
        this.mContext = mContext;
        this.mData = allList;
    }

    public interface OnItemClickListener {
        /**
         * The level argument receives the clicked row's adapter position.
         */
        void OnItemClickListener(View v, int level);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_order_list_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mData.get(position);
        holder.tv1.setText("订单编号: " + bean.orderNo);
        holder.tv2.setText(bean.shopName);
        holder.tv3.setText(bean.shopLocation);
        holder.tv4.setText(bean.location);
        // realAmount is shown as it arrives, so "25.80" shows as "¥ 25.80".
        holder.tv5.setText("¥ " + bean.realAmount);

        // 全部按钮先隐藏，再按状态打开
        holder.tv6.setVisibility(View.GONE);
        // Holders are reused across rows, so every button is hidden again on each bind; otherwise
        // a button shown for the previous row's state would stay visible.
        holder.tvButton1.setVisibility(View.GONE);
        holder.tvButton2.setVisibility(View.GONE);
        holder.tvButton3.setVisibility(View.GONE);
        holder.tvButton4.setVisibility(View.GONE);
        holder.tvButton5.setVisibility(View.GONE);
        // The navigation views show for any non-null riderState, including values the switch below
        // does not list.
        holder.daoHangView1.setVisibility(bean.riderState == null ? View.GONE : View.VISIBLE);
        holder.daoHangView2.setVisibility(bean.riderState == null ? View.GONE : View.VISIBLE);
        // Mapping null to "" avoids the NullPointerException thrown by a switch on a null String.
        // State "0" shows button 4; "1" shows tv6 and buttons 1, 2 and 5; "2" shows tv6 and button
        // 3; "3" shows no buttons.
        switch (bean.riderState == null ? "" : bean.riderState) {
            case "0":
                holder.tvState.setText("待抢单");
                holder.tvButton4.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.tvState.setText("待取餐");
                holder.tv6.setVisibility(View.VISIBLE);
                holder.tvButton1.setVisibility(View.VISIBLE);
                holder.tvButton2.setVisibility(View.VISIBLE);
                holder.tvButton5.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.tvState.setText("配送中");
                holder.tv6.setVisibility(View.VISIBLE);
                holder.tvButton3.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.tvState.setText("已完成");
                break;
            // Shop orders end up here, and so does any riderState other than "0" to "3". A state
            // of "4", for example, shows order-status text while its navigation views stay
            // visible.
            default:
                holder.tvState.setText(orderStatusText(bean));
                break;
        }

        // One listener, created on each bind, serves every clickable view in the row.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, so it reflects any moves since
                    // the row was bound.
                    onItemClickListener.OnItemClickListener(v, holder.getAdapterPosition());
                }
            }
        };
        holder.llView.setOnClickListener(click);
        holder.tv6.setOnClickListener(click);
        holder.tvButton1.setOnClickListener(click);
        holder.tvButton2.setOnClickListener(click);
        holder.tvButton3.setOnClickListener(click);
        holder.tvButton4.setOnClickListener(click);
        holder.tvButton5.setOnClickListener(click);
        holder.daoHangView1.setOnClickListener(click);
        holder.daoHangView2.setOnClickListener(click);
    }

    // 商家订单的状态（订单状态 orderStatus，售后的显示退款状态）
    private static String orderStatusText(CuiDataListBean bean) {
        // A refund flag of "1" takes priority over orderStatus: refundStatus "9" gives "退款成功",
        // while "5" or null gives "售后中", since the list holds no null.
        if ("1".equals(bean.refund)) {
            return Arrays.asList("6", "9", "11", "12").contains(bean.refundStatus) ? "退款成功" : "售后中";
        }
        // A null orderStatus becomes "" and falls to default, as does any unlisted value such as
        // "4"; both give empty status text.
        switch (bean.orderStatus == null ? "" : bean.orderStatus) {
            case "1":
                return "待支付";
            case "2":
                return "待接单";
            case "3":
                return "待发货";
            case "6":
            case "7":
                return "待收货";
            case "8":
                return "待提货";
            case "9":
            case "10":
                return "已完成";
            case "11":
                return "商家拒单";
            case "12":
                return "已取消";
            case "A":
                return "退款中";
            case "B":
                return "已退款";
            case "C":
                return "商家已拒绝";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Each view is looked up once per holder and reused on every later bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View llView;
        TextView tvState;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        TextView daoHangView1;
        TextView daoHangView2;
        TextView tvButton1;
        TextView tvButton2;
        TextView tvButton3;
        TextView tvButton4;
        TextView tvButton5;

        ViewHolder(View view) {
            super(view);
            llView = view.findViewById(R.id.llView);
            tvState = view.findViewById(R.id.tvState);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
            tv3 = view.findViewById(R.id.tv3);
            tv4 = view.findViewById(R.id.tv4);
            tv5 = view.findViewById(R.id.tv5);
            tv6 = view.findViewById(R.id.tv6);
            daoHangView1 = view.findViewById(R.id.daoHangView1);
            daoHangView2 = view.findViewById(R.id.daoHangView2);
            tvButton1 = view.findViewById(R.id.tvButton1);
            tvButton2 = view.findViewById(R.id.tvButton2);
            tvButton3 = view.findViewById(R.id.tvButton3);
            tvButton4 = view.findViewById(R.id.tvButton4);
            tvButton5 = view.findViewById(R.id.tvButton5);
        }
    }
}
