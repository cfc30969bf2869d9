/*
 * Lists DataListBean entries as rows showing a head image, community name, mobile number and
 * address. A tapped row's position is reported to an optional listener. Head images load through
 * PicassoUtil.setImag.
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
 * 团长（自提点）列表：头像、小区名、电话、地址
 */
public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ViewHolder> {
    private final Context mContext;
    private final List<DataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public ChoiceAdapter(Context context, List<DataListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = mData.get(position);
        PicassoUtil.setImag(mContext, bean.headurl, holder.ivHead);
        holder.tvCommunityName.setText(bean.communityName);
        holder.tvMobile.setText(bean.mobile);
        // The two parts are joined with no separator, e.g. district "A区" and location "1号" show as
        // "A区1号".
        holder.tvLocation.setText(bean.district + bean.location);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so it can be set after the list is shown.
                // The position passed on is the index into mData as of the last bind.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvCommunityName;
        TextView tvMobile;
        TextView tvLocation;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvCommunityName = itemView.findViewById(R.id.tvCommunityName);
            tvMobile = itemView.findViewById(R.id.tvMobile);
            tvLocation = itemView.findViewById(R.id.tvLocation);
        }
    }

    public interface OnItemClickListener {
        /**
         * firstPosition is the row index passed from onBindViewHolder.
         */
        void OnItemClickListener(int firstPosition);
    }
}
