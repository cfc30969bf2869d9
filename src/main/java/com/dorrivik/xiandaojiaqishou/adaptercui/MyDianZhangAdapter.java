/*
 * Read-only list with a Glide-loaded logo and four text lines per row: name, phone, location and a
 * join-time label. It has no click handling.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 我的店长（邀请入驻的店铺）/ 我的团员：头像、名称、电话、地址、加入时间
 */
public class MyDianZhangAdapter extends RecyclerView.Adapter<MyDianZhangAdapter.ViewHolder> {
    private final Context mContext;
    private final List<CuiDataListBean> mData;

    public MyDianZhangAdapter(Context context, List<CuiDataListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dianzhang_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mData.get(position);
        // imageerror is shown while loading and when the load fails.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                .load(bean.image).into(holder.imageLogo);
        holder.tv1.setText(bean.name);
        holder.tv2.setText(bean.phone);
        holder.tv3.setText(bean.location);
        // createDate is shown as received, with no formatting.
        holder.tv4.setText("加入时间: " + bean.createDate);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageLogo;
        /**
         * tv1 to tv4 hold the name, phone, location and join time, in that order.
         */
        TextView tv1, tv2, tv3, tv4;

        ViewHolder(View itemView) {
            super(itemView);
            imageLogo = itemView.findViewById(R.id.imageLogo);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
        }
    }
}
