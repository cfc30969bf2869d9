/*
 * Binds coupon rows showing amount, name, shop and content, with a state label and colors chosen
 * from each bean's used and timeStatus flags. The adapter reads the list it was given on every
 * bind and count, so after changing that list the caller must call a notify method. A row tap
 * passes the raw flags and shopId to the listener, which decides whether the coupon may be opened.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 我的优惠券列表：面额、名称、店铺、有效期；已使用或已过期的置灰，点击进入店铺
 */
public class MyYouHuiQuanAdapter extends RecyclerView.Adapter<MyYouHuiQuanAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and to resolve color resources in onBindViewHolder.
     */
    private FragmentActivity mContext;
    private List<CuiDataListBean> mList;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * Receives the raw used and timeStatus strings rather than the computed usable flag, so a
         * listener that must ignore spent coupons has to repeat the "1" checks itself.
         */
        void OnItemClickListener(int position, String used, String timeStatus, String shopId);
    }

    public MyYouHuiQuanAdapter(FragmentActivity context, List<CuiDataListBean> list) {
        this.mContext = context;
        // The list is stored by reference and must be non-null, because getItemCount calls size on
        // it.
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_youhuiquan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mList.get(position);
        // The price is concatenated as received, so "20" shows as "¥20" and a null price shows as
        // "¥null".
        holder.tvPrice.setText("¥" + bean.price);
        holder.tvName.setText(bean.name);
        holder.tvShopName.setText(bean.shopName);
        holder.tvContent.setText(bean.content);
        // used "1" 已使用，timeStatus "1" 已过期
        boolean usable = !"1".equals(bean.used) && !"1".equals(bean.timeStatus);
        // The used check is tested first, so a coupon with both flags set to "1" shows the used
        // label, not the expired one.
        holder.tvState.setText("1".equals(bean.used) ? "已使用" : "1".equals(bean.timeStatus) ? "已过期" : "去使用");
        // The background and the text color are set on both branches at every bind, because
        // holders are recycled and a gray row would otherwise leak into a usable one.
        holder.tvState.setBackgroundResource(usable ? R.color.mainColor : R.color.coupon_gray);
        holder.tvPrice.setTextColor(mContext.getResources().getColor(usable ? R.color.mainColor : R.color.txt_lv4));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it follows moves, but it is -1
                    // (NO_POSITION) if the row is gone; the flags come from the bean captured at
                    // bind time.
                    onItemClickListener.OnItemClickListener(holder.getAdapterPosition(), bean.used, bean.timeStatus, bean.shopId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvName;
        TextView tvShopName;
        TextView tvContent;
        TextView tvState;

        ViewHolder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvName = itemView.findViewById(R.id.tvName);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }
}
