/*
 * Shows a category list in which the row at selectPosition is drawn selected, with a white
 * background and main_color text, while every other row gets the f5f5f5 background and txt_66
 * text. Tapping a row moves the selection to it, redraws the whole list and then tells the
 * optional listener the tapped index. setSelectPosition changes the selection from outside.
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
 * 左侧分类列表，选中项高亮
 */
public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.ViewHolder> {
    private final Context mContext;
    private final List<DataListBean> mData;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * something else is chosen. A value outside the list range leaves no row highlighted.
     */
    private int selectPosition;

    public LeftAdapter(Context context, List<DataListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the index. The caller must call a notify method for the rows to repaint.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_left, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = mData.get(position);
        holder.tvName.setText(bean.name);
        // Selected, background and text colour are all set on every bind, in both branches,
        // because a recycled row may still carry the look of the row it showed before.
        holder.tvName.setSelected(position == selectPosition);
        holder.tvName.setBackgroundColor(mContext.getResources().getColor(position == selectPosition ? R.color.white : R.color.color_f5f5f5));
        holder.tvName.setTextColor(mContext.getResources().getColor(position == selectPosition ? R.color.main_color : R.color.txt_66));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is refreshed, not just one row, because the previously selected
                // row must also lose its highlight. Moving from 2 to 5, for example, repaints both
                // rows.
                selectPosition = position;
                notifyDataSetChanged();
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

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);

        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
