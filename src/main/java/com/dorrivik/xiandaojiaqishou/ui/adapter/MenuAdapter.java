/*
 * Fills a grid of menu entries from item_menu rows, each showing an image loaded through
 * PicassoUtil from bean.image and the bean's name. A tap reports the index the row was bound with
 * to the optional OnItemClickListener, through its OnItemClick method.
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
 * 分类宫格：图标 + 名称
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private final Context mContext;
    private final List<DataListBean> mData;
    private final String type;// 样式，"1" 图标在上
    private OnItemClickListener onItemClickListener;

    public MenuAdapter(Context context, List<DataListBean> data, String type) {
        this.mContext = context;
        this.mData = data;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = mData.get(position);
        // The image is handed to PicassoUtil together with the adapter's context and the row's
        // icon view.
        PicassoUtil.setImag(mContext, bean.image, holder.ivIcon);
        holder.tvName.setText(bean.name);
        // The listener is set again on every bind, so a recycled row reports its current index.
        // The listener field is read at tap time.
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
     * Holds the icon and name views, found once when the row is created, so binding does not
     * repeat the findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter index the row had when it was bound.
         */
        void OnItemClick(int position);
    }
}
