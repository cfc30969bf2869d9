/*
 * Lists spec groups, each row showing the group name and one tag per entry in bean.values. The
 * adapter tracks one selected value index per group. Tapping a tag records the choice, rebinds
 * that row to move the highlight, and reports the group and value indexes.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格选择：每组一行，组名 + 规格值（默认选第一个）
 */
public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.ViewHolder> {
    private final Context mContext;
    private final List<DataListBean> mData;
    /**
     * One entry per group, in group order. Each entry starts at 0, so the first value of every
     * group is preselected.
     */
    private final List<Integer> selected = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ChooseAdapter(Context context, List<DataListBean> data) {
        this.mContext = context;
        this.mData = data;
        // Sized from data at construction. Null data leaves the list empty, matching
        // getItemCount's zero.
        for (int i = 0; data != null && i < data.size(); i++) {
            selected.add(0);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = mData.get(position);
        holder.tvName.setText(bean.name);
        // Tags are rebuilt on every bind. Clearing first stops a recycled row from keeping the
        // previous group's tags.
        holder.llValues.removeAllViews();
        for (int i = 0; bean.values != null && i < bean.values.size(); i++) {
            final int tagPosition = i;
            TextView tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_choose_tag, holder.llValues, false);
            tag.setText(bean.values.get(i));
            // Selected state and text color follow the stored index. For example, with
            // selected.get(position) == 1, only the second tag gets main_color and the rest get
            // txt_66.
            tag.setSelected(selected.get(position) == i);
            tag.setTextColor(mContext.getResources().getColor(selected.get(position) == i ? R.color.main_color : R.color.txt_66));
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is updated first, then notifyItemChanged rebinds just this row
                    // from it, and other groups keep their choices. For example, tapping the third
                    // tag of group 2 stores set(2, 2) and reports (2, 2).
                    selected.set(position, tagPosition);
                    notifyItemChanged(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClickListener(position, tagPosition);
                    }
                }
            });
            holder.llValues.addView(tag);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        LinearLayout llValues;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            llValues = itemView.findViewById(R.id.llValues);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position, int Tagposition);
    }
}
