/*
 * Shows chat messages as a RecyclerView list. Each row holds both a left and a right bubble, and
 * only one of them is visible. onBindViewHolder picks the side by comparing the message's fromId
 * with the session value under UID_SP, then fills that side's text and loads its avatar through
 * Glide. The message text is passed to an optional click listener.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;

import java.util.List;

/**
 * 聊天记录：对方的消息在左边，自己发的在右边
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    private final Context mContext;
    private final List<DataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * Receives the content string of the tapped message.
         */
        void OnItemClickListener(String title);
    }

    public ChatAdapter(Context mContext, List<DataListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataListBean bean = mData.get(position);
        // A message whose fromId equals the stored value is drawn on the right with selfAvatar.
        // Any other message is drawn on the left with avatar.
        boolean self = SPTool.getSessionValue("UID_SP").equals(bean.fromId);
        // Both sides are set on every bind because holders are recycled. A row last used for the
        // other side would otherwise show both bubbles.
        holder.llLeft.setVisibility(self ? View.GONE : View.VISIBLE);
        holder.llRight.setVisibility(self ? View.VISIBLE : View.GONE);
        holder.tvDate.setText(bean.chatDate);
        // The date is hidden when chatDate is null or has length zero. Any other text, even
        // whitespace, is shown.
        holder.tvDate.setVisibility(bean.chatDate == null || bean.chatDate.length() == 0 ? View.GONE : View.VISIBLE);
        if (self) {
            holder.tvRight.setText(bean.content);
            // Placeholder and error use the same side-specific default image, so a missing or
            // failed avatar URL still shows a picture.
            Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.chat_avatar_self).error(R.drawable.chat_avatar_self)).load(bean.selfAvatar).into(holder.ivRight);
        } else {
            holder.tvLeft.setText(bean.content);
            Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.chat_avatar_peer).error(R.drawable.chat_avatar_peer)).load(bean.avatar).into(holder.ivLeft);
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClickListener(bean.content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        LinearLayout llLeft;
        ImageView ivLeft;
        TextView tvLeft;
        LinearLayout llRight;
        ImageView ivRight;
        TextView tvRight;

        ViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tvDate);
            llLeft = view.findViewById(R.id.llLeft);
            ivLeft = view.findViewById(R.id.ivLeft);
            tvLeft = view.findViewById(R.id.tvLeft);
            llRight = view.findViewById(R.id.llRight);
            ivRight = view.findViewById(R.id.ivRight);
            tvRight = view.findViewById(R.id.tvRight);
        }
    }
}
