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
 * 收益明细列表：收益类型、说明、时间、金额
 */
public class ShouYiInfoListAdapter extends RecyclerView.Adapter<ShouYiInfoListAdapter.ViewHolder> {
    private FragmentActivity mContext;
    private List<CuiDataListBean> mList;

    public ShouYiInfoListAdapter(FragmentActivity context, List<CuiDataListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mytxjl_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mList.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvSecond.setText(bean.content);
        holder.tvTime.setText(bean.createDate);
        holder.tvMoney.setText("+" + bean.price);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSecond;
        TextView tvTime;
        TextView tvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSecond = itemView.findViewById(R.id.tvSecond);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvMoney = itemView.findViewById(R.id.tvMoney);
        }
    }
}
