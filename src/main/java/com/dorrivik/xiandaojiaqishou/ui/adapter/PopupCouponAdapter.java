/*
 * Lists coupons in a popup, each row showing the name, the amount prefixed with "¥" and a claim
 * button. The button's state comes only from bean.received: "0" gives the enabled "领取" label, and
 * any other value gives the disabled "已领取" label. Taps reach the listener only from that button,
 * not from the whole row, and carry the index from binding.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;

import java.util.List;

/**
 * 优惠券弹框：名称、面额、领取状态
 */
public class PopupCouponAdapter extends RecyclerView.Adapter<PopupCouponAdapter.ViewHolder> {
    private final Context mContext;
    private final List<DataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public PopupCouponAdapter(Context context, List<DataListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = mData.get(position);
        holder.tvName.setText(bean.name);
        // The amount text is shown after the sign, so an amount of "10" shows as "¥10".
        holder.tvPrice.setText("¥" + bean.amount);
        // "0" 未领取
        holder.tvReceive.setText("0".equals(bean.received) ? "领取" : "已领取");
        // A disabled view consumes taps without calling its click listener, so an already claimed
        // coupon never reaches OnItemClickListener. "0".equals also accepts a null received, which
        // then counts as claimed.
        holder.tvReceive.setEnabled("0".equals(bean.received));
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvReceive;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvReceive = itemView.findViewById(R.id.tvReceive);

        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
