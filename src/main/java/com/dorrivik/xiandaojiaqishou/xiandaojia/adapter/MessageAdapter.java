/*
 * Shows message beans in a RecyclerView, one message_item_rider row each with title, content and
 * time. It keeps the caller's list by reference, so the caller changes that list and then notifies
 * the adapter. A tap on a row's delete icon goes to the optional OnItemClickListener's onClick,
 * with the row position, the clicked view and the message id.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 骑手消息列表，点击删除图标回调 onClick（view 为 delImage）
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private FragmentActivity mContext;
    /**
     * The same list object the caller passed in; changes made to it show only after a notify call.
     */
    private List<CuiDataListBean> mList;
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(FragmentActivity context, List<CuiDataListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.message_item_rider, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mList.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        holder.tvTime.setText(bean.createDate);
        //删除
        holder.delImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, not when the row was bound, so
                    // a row that has moved since binding reports its current index.
                    int po = holder.getAdapterPosition();
                    // The last argument is always an empty string here.
                    onItemClickListener.onClick(po, v, mList.get(po).id, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        ImageView delImage;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
            delImage = itemView.findViewById(R.id.delImage);
        }
    }

    public interface OnItemClickListener {
        /**
         * po is the adapter position, view is the clicked view and msgId is the bean's id.
         */
        void onClick(int po, View view, String msgId, String bindID);

        void del(int po, View view, String msgId, String bindID);
    }
}
