/*
 * Shows the chosen image paths in a grid through Glide, where any entry whose path contains the
 * plus-icon string resource is the add cell and has no delete badge. Taps on the picture and on
 * the delete badge are forwarded as adapter positions through the two listener methods. The
 * adapter never changes the list itself, so removing an entry, adding a picked one and notifying
 * are left to the listener.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.xiandaojiaqishou.R;

import java.util.ArrayList;

/**
 * 上传图片的九宫格，最后一项是加号
 */
public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.ViewHolder> {
    private final Context context;
    /**
     * Shared with the caller and read on each bind; it holds image paths or URLs plus the
     * plus-marker entry.
     */
    private final ArrayList<String> list;
    private OnItemClickListener onItemClickListener;

    public PostArticleImgAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post_article_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = list.get(position);
        Glide.with(context).load(path).into(holder.image);
        // 加号不能删除
        boolean plus = path.contains(context.getString(R.string.glide_plus_icon_string));
        // Visibility is set both ways on every bind because a recycled holder may last have shown
        // the plus cell.
        holder.delete.setVisibility(plus ? View.GONE : View.VISIBLE);
        holder.image.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // This also fires for the plus cell, so the listener must check the entry at that
                // position to tell "add a picture" from "view this picture".
                onItemClickListener.Onbig(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Reports the position at click time; the listener is expected to remove that
                // entry and notify the adapter.
                onItemClickListener.OnItemClickListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    public interface OnItemClickListener {
        // 删除这一张
        void OnItemClickListener(int positiom);

        // 点图片
        void Onbig(int position);
    }
}
