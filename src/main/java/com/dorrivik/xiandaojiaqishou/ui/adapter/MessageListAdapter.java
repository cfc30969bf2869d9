/*
 * Shows the conversation list, filling each row from a DataListBean with the peer avatar loaded
 * through Glide, the nick, the last message content, the chat date and an unread badge. The badge
 * is shown only for a count that is not empty and not "0". Both row actions go out through one
 * listener: a tap on the row calls OnItemClickListener and a tap on the delete view calls
 * OnDelateClickListener. Each call passes the holder's adapter position, read at the moment of the
 * tap.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;

import java.util.List;

/**
 * 会话列表：对方头像、昵称、最后一条消息、时间、未读数，右侧删除
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    private final Context mContext;
    private final List<DataListBean> mData;
    private OnItemClickListener onItemClickListener;

    /**
     * Both methods receive the row's adapter position at the time of the tap, not the index from
     * binding.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int firstPosition);

        void OnDelateClickListener(int firstPosition);
    }

    public MessageListAdapter(Context mContext, List<DataListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context. mContext is used only for Glide.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataListBean bean = mData.get(position);
        // The default peer avatar is used both while loading and when bean.avatar fails to load,
        // so a row with a bad or missing avatar still shows an image. The options are applied as
        // defaults on the request manager before the load starts.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.chat_avatar_peer).error(R.drawable.chat_avatar_peer)).load(bean.avatar).into(holder.ivAvatar);
        holder.tvNick.setText(bean.nick);
        holder.tvContent.setText(bean.content);
        holder.tvDate.setText(bean.chatDate);
        // 未读数为 0 时不显示
        if (StringUtil.isEmpty(bean.unreadCount) || bean.unreadCount.equals("0")) {
            // A count that StringUtil.isEmpty reports as empty, or exactly "0", hides the badge,
            // and any other text, such as "3", is shown as it is. Visibility is set in both
            // branches because a recycled holder may still show the badge of its previous row.
            holder.tvUnread.setVisibility(View.GONE);
        } else {
            holder.tvUnread.setVisibility(View.VISIBLE);
            holder.tvUnread.setText(bean.unreadCount);
        }
        // getAdapterPosition is read when the row is tapped, so removals made after binding are
        // taken into account. During a pending removal it returns RecyclerView.NO_POSITION (-1),
        // and that value is passed on as it is.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClickListener(holder.getAdapterPosition());
            }
        });
        // The delete view has its own click listener, so a tap on it reaches only
        // OnDelateClickListener and does not also fire the row click.
        holder.tvDelete.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnDelateClickListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvNick;
        TextView tvContent;
        TextView tvDate;
        TextView tvUnread;
        TextView tvDelete;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvNick = view.findViewById(R.id.tvNick);
            tvContent = view.findViewById(R.id.tvContent);
            tvDate = view.findViewById(R.id.tvDate);
            tvUnread = view.findViewById(R.id.tvUnread);
            tvDelete = view.findViewById(R.id.tvDelete);
        }
    }
}
