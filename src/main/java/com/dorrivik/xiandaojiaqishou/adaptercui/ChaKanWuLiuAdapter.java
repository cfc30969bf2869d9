/*
 * Binds logistics trace entries into rows showing each step's text and time, with the first row in
 * mainColor and the others in color_333.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.WuLiuBean;

import java.util.List;

/**
 * 物流轨迹：时间和描述，最新的在上
 */
public class ChaKanWuLiuAdapter extends RecyclerView.Adapter<ChaKanWuLiuAdapter.ViewHolder> {
    private final Context context;
    private final List<WuLiuBean.BodyWuLiuBean.DataBean> list;

    public ChaKanWuLiuAdapter(Context context, List<WuLiuBean.BodyWuLiuBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while layout params still
        // come from parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wuliu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WuLiuBean.BodyWuLiuBean.DataBean bean = list.get(position);
        // The colour is set on every bind, not only for row 0, so a recycled holder that last
        // showed row 0 does not keep the highlight.
        holder.tvContext.setText(bean.getContext());
        // Prefers ftime and falls back to time only when ftime is null; an empty ftime is still
        // shown as is.
        holder.tvTime.setText(bean.getFtime() != null ? bean.getFtime() : bean.getTime());
        // 第一条是最新状态
        holder.tvContext.setTextColor(context.getResources().getColor(position == 0 ? R.color.mainColor : R.color.color_333));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContext;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvContext = itemView.findViewById(R.id.tvContext);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
