/*
 * Builds one review row per goods item with a star rating, a text box and picked photos, keeping
 * each row's input in maps keyed by adapter position so it survives view recycling. Rating and
 * text edits are stored, then sent to the EvaluateListener with the unchanged field null. Tapping
 * add calls AddImageListener.onAdd with the row's current paths, and the chosen items come back
 * through setImageData, which rebinds that row. Tapping a thumbnail removes it from the map,
 * reports onRemove and rebinds.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiGoodsListBean;
import com.dorrivik.xiandaojiaqishou.view.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单评价：每个商品一行，星级、文字、最多 3 张图
 */
public class KuaiDiPingJiaAdapter extends RecyclerView.Adapter<KuaiDiPingJiaAdapter.ViewHolder> {
    private final Context context;
    private final List<CuiGoodsListBean> list;
    /**
     * Must be non-null, because the add button and thumbnail taps call it directly.
     */
    private final AddImageListener addImageListener;
    private EvaluateListener evaluateListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Keys are adapter positions; a row with no entry falls back to defaults in onBindViewHolder.
     */
    private final Map<Integer, ArrayList<ImageItem>> images = new HashMap<>();// 每行已选的图片
    /**
     * A missing key shows 5 stars.
     */
    private final Map<Integer, Float> ratings = new HashMap<>();// 每行打的星级
    /**
     * A missing key gives null, which clears the text box.
     */
    private final Map<Integer, String> contents = new HashMap<>();// 每行写的文字

    public KuaiDiPingJiaAdapter(Context context, List<CuiGoodsListBean> list, AddImageListener addImageListener) {
        this.context = context;
        this.list = list;
        this.addImageListener = addImageListener;
    }

    public void setOnEvaluateListener(EvaluateListener evaluateListener) {
        this.evaluateListener = evaluateListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 选图回来后显示这一行的图片
    public void setImageData(int position, ArrayList<ImageItem> items) {
        // Stores a copy, so later changes to the caller's list do not alter the row, then rebinds
        // only this row to redraw its thumbnails.
        images.put(position, new ArrayList<>(items));
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kuaidi_pingjia, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiGoodsListBean bean = list.get(position);
        Glide.with(context).load(bean.image).into(holder.imageGoods);
        holder.tvName.setText(bean.name);
        holder.imageGoods.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClickListener(bean.id);
            }
        });
        // Detaching first keeps setRating below from firing the previous listener, which would
        // store the value and call onEvaluate as if the user had rated.
        holder.ratingBar.setOnRatingBarChangeListener(null);
        // Restores the saved rating, or 5 stars when this row was never rated.
        holder.ratingBar.setRating(ratings.containsKey(position) ? ratings.get(position) : 5);
        // Stores every change, even ones not made by the user, and sends the rating as text with
        // content null, e.g. 4.0 becomes "4.0".
        holder.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            ratings.put(holder.getAdapterPosition(), rating);
            if (evaluateListener != null) {
                evaluateListener.onEvaluate(holder.getAdapterPosition(), String.valueOf(rating), null);
            }
        });
        // The holder keeps its watcher so the one from the previous bind can be removed; otherwise
        // setText below would feed this row's text to the old watcher and watchers would pile up.
        if (holder.watcher != null) {
            holder.editContent.removeTextChangedListener(holder.watcher);
        }
        // Runs while no watcher is attached, so restoring saved text does not count as an edit.
        holder.editContent.setText(contents.get(position));
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keyed by the position at edit time rather than at bind time, so the text follows
                // the row.
                contents.put(holder.getAdapterPosition(), s.toString());
                if (evaluateListener != null) {
                    evaluateListener.onEvaluate(holder.getAdapterPosition(), null, s.toString());
                }
            }
        };
        holder.editContent.addTextChangedListener(holder.watcher);

        // paths collects each thumbnail path for the add button's callback; thumbnail views are
        // rebuilt from scratch on every bind.
        ArrayList<ImageItem> items = images.get(position);
        ArrayList<String> paths = new ArrayList<>();
        holder.llImages.removeAllViews();
        if (items != null) {
            // Thumbnail width and height come from the photo_thumb dimension, converted to pixels.
            int size = context.getResources().getDimensionPixelSize(R.dimen.photo_thumb);
            for (int i = 0; i < items.size(); i++) {
                paths.add(items.get(i).getThumbnailPath());
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(items.get(i).getThumbnailPath()).into(imageView);
                // child is the photo's index at bind time; the rebind after a removal recomputes
                // the indices.
                final int child = i;
                // 点图片删除这一张
                imageView.setOnClickListener(v -> {
                    // E.g. with three photos, tapping the second removes index 1, reports
                    // onRemove(p, 1), and the rebind shows two thumbnails and the add button
                    // again.
                    int p = holder.getAdapterPosition();
                    images.get(p).remove(child);
                    addImageListener.onRemove(p, child);
                    notifyItemChanged(p);
                });
                holder.llImages.addView(imageView);
            }
        }
        // Two photos keep the add button visible; three hide it.
        holder.imageAdd.setVisibility(paths.size() < 3 ? View.VISIBLE : View.GONE);
        // Passes the paths built in this bind, so the callback sees the selection as it stood when
        // the row was last bound.
        holder.imageAdd.setOnClickListener(v -> addImageListener.onAdd(holder.getAdapterPosition(), paths));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageGoods;
        TextView tvName;
        RatingBar ratingBar;
        EditText editContent;
        LinearLayout llImages;
        ImageView imageAdd;
        /**
         * The last watcher attached to editContent, kept so the next bind can remove it.
         */
        TextWatcher watcher;

        ViewHolder(View itemView) {
            super(itemView);
            imageGoods = itemView.findViewById(R.id.imageGoods);
            tvName = itemView.findViewById(R.id.tvName);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            editContent = itemView.findViewById(R.id.editContent);
            llImages = itemView.findViewById(R.id.llImages);
            imageAdd = itemView.findViewById(R.id.imageAdd);
        }
    }

    /**
     * A row only shows newly picked photos after setImageData is called for its position.
     */
    public interface AddImageListener {
        // 添加图片，带上这一行已选的路径
        void onAdd(int position, ArrayList<String> mSelectPath);

        // 删除这一行的第 childPosition 张
        void onRemove(int position, int childPosition);
    }

    public interface EvaluateListener {
        // point 为星级，content 为文字，未改的一项为 null
        void onEvaluate(int position, String point, String content);
    }

    /**
     * Receives the goods id when a row's goods image is tapped.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(String gid);
    }
}
