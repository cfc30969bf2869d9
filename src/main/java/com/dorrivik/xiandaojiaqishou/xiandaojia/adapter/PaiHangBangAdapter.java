/*
 * Feeds a RecyclerView with ranking rows taken from a list of CuiDataListBean, each showing a rank
 * number, a name, an order count and an avatar; the top three are shown elsewhere, so list index 0
 * is labelled rank 4. onCreateViewHolder inflates paihangbang_item once per holder, ViewHolder
 * looks up its four views once, and onBindViewHolder refills those views for whichever position is
 * being shown.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.PaiHangBangActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 排行榜列表：第4名起（前三名在领奖台上）
 */
public class PaiHangBangAdapter extends RecyclerView.Adapter<PaiHangBangAdapter.ViewHolder> {
    private PaiHangBangActivity mContext;
    private List<CuiDataListBean> mList;

    public PaiHangBangAdapter(PaiHangBangActivity context, List<CuiDataListBean> list) {
        this.mContext = context;
        // Keeps the caller's list by reference, so the list must be non-null; getItemCount reads
        // its size directly and onBindViewHolder indexes into it.
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.paihangbang_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mList.get(position);
        //名次从4开始
        holder.tvRank.setText(String.valueOf(position + 4));
        holder.tvName.setText(bean.name);
        holder.tvCount.setText(bean.orderCount + "单");
        // Both the placeholder and the error image are imageerror, so a row shows that image while
        // its avatar loads and keeps it if the load fails.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                .load(bean.avatar).into(holder.imageAvatar);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank;
        CircleImageView imageAvatar;
        TextView tvName;
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tvRank);
            imageAvatar = itemView.findViewById(R.id.imageAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvCount = itemView.findViewById(R.id.tvCount);
        }
    }
}
