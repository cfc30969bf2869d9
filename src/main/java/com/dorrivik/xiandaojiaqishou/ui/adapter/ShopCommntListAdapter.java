/*
 * Lists the cart lines in a shop's cart popup, each with an image, a name, a price prefixed with
 * "¥" and a quantity between minus and plus buttons. Both buttons share one handler: it reads the
 * quantity from the count text view, changes it, writes it back and hands the new value, as a
 * string, to the listener together with the row index. The bean's amount is not changed here, so a
 * rebind shows bean.amount again unless the page updates the data.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.utils.PicassoUtil;

import java.util.List;

/**
 * 店铺购物车弹框：商品、单价、数量加减
 */
public class ShopCommntListAdapter extends RecyclerView.Adapter<ShopCommntListAdapter.ViewHolder> {
    private final Context mContext;
    private final List<DataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public ShopCommntListAdapter(Context context, List<DataListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cart_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = mData.get(position);
        PicassoUtil.setImag(mContext, bean.image, holder.ivImage);
        holder.tvName.setText(bean.name);
        holder.tvPrice.setText("¥" + bean.price);
        // bean.amount is the starting quantity. It must be decimal integer text, because the
        // handler parses whatever the view shows.
        holder.tvCount.setText(bean.amount);
        // 数量改变后把新数量交给页面
        View.OnClickListener change = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read from the view, not the bean, so repeated taps build on each
                // other. Integer.parseInt throws NumberFormatException on empty or non-numeric
                // text.
                int count = Integer.parseInt(holder.tvCount.getText().toString());
                // The tapped view decides the direction, and minus never goes below 1. For
                // example, 3 becomes 4 with plus. At 1, minus stays at 1, and the listener is
                // still called with "1".
                count = v == holder.tvIncrease ? count + 1 : Math.max(1, count - 1);
                holder.tvCount.setText(String.valueOf(count));
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(position, String.valueOf(count));
                }
            }
        };
        // A new handler is made on every bind and serves both buttons of this row.
        holder.tvDecrease.setOnClickListener(change);
        holder.tvIncrease.setOnClickListener(change);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        TextView tvPrice;
        TextView tvDecrease;
        TextView tvCount;
        TextView tvIncrease;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvDecrease = itemView.findViewById(R.id.tvDecrease);
            tvCount = itemView.findViewById(R.id.tvCount);
            tvIncrease = itemView.findViewById(R.id.tvIncrease);

        }
    }

    public interface OnItemClickListener {
        /**
         * amount is the new quantity as decimal text.
         */
        void OnItemClickListener(int position, String amount);
    }
}
