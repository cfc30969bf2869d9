/*
 * Shows a list of shops as item_shop rows, each with a logo loaded through PicassoUtil from
 * bean.image, the name, the monthly sales and the location. A row tap reports the index the row
 * was bound with to the optional listener. SearchResultAdapter extends this class without changes.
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
 * 店铺列表：logo、名称、销量、地址
 */
public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The list is stored by reference. Changes made by the caller appear after the caller notifies
     * the adapter.
     */
    private final List<DataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public ShopAdapter(Context context, List<DataListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Can be called before or after binding, because the field is read only when a row is tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = mData.get(position);
        // The logo is handed to PicassoUtil together with the adapter's context and the row's
        // image view.
        PicassoUtil.setImag(mContext, bean.image, holder.ivImage);
        holder.tvName.setText(bean.name);
        // The sales text is the prefix "月售" followed by totalSales, so a totalSales of "120" shows
        // as "月售120".
        holder.tvSales.setText("月售" + bean.totalSales);
        holder.tvLocation.setText(bean.location);
        // The listener is set again on every bind, so a recycled row reports the index it is now
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * The four views are found once per created row and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        TextView tvSales;
        TextView tvLocation;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvSales = itemView.findViewById(R.id.tvSales);
            tvLocation = itemView.findViewById(R.id.tvLocation);

        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
