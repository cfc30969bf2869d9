/*
 * Shows a list of reviews, one row per DataListBean, with nick, content and createDate copied
 * straight from the bean into the three text views of an item_evaluate row. ViewHolder looks those
 * views up once when a row is created, and each bind only fills them. A tap on a row is passed to
 * the optional OnItemClickListener as the index the row had when it was bound.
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
 * 商品评价：昵称、内容、时间
 */
public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.ViewHolder> {
    /**
     * Used only to get the layout inflater for new rows.
     */
    private final Context mContext;
    private final List<DataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public EvaluateAdapter(Context context, List<DataListBean> data) {
        this.mContext = context;
        // The list is stored by reference. Changes the caller makes to it appear after the caller
        // notifies the adapter.
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = mData.get(position);
        holder.tvName.setText(bean.nick);
        holder.tvContent.setText(bean.content);
        holder.tvDate.setText(bean.createDate);
        // The click listener is set again on every bind, so a recycled row reports the index of
        // the item it now shows. The listener field is read at tap time, so a listener set after
        // binding still gets the call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        // A null list counts as empty, so no rows are created and onBindViewHolder is never
        // reached.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvContent;
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvDate = itemView.findViewById(R.id.tvDate);

        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
