/*
 * Renders the negotiation history: each entry shows a role label, date and text, plus a row of
 * square thumbnails that are built at bind time from the bean's imageaa array. The thumbnail
 * container is emptied before it is refilled, so a recycled row never keeps images from an earlier
 * entry. A tap on a row reports its position and id, and a tap on a thumbnail reports the position
 * and the image index.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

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
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean2;

import java.util.List;

/**
 * 协商历史：谁、何时、说了什么、附图
 */
public class XieShangDetailAdapter extends RecyclerView.Adapter<XieShangDetailAdapter.ViewHolder> {
    private final Context context;
    private final List<CuiDataListBean2> list;
    /**
     * Optional; while it is null, taps on rows and on thumbnails are ignored.
     */
    private OnItemCliCkListener onItemCliCkListener;

    public XieShangDetailAdapter(Context context, List<CuiDataListBean2> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemCliCkListener(OnItemCliCkListener onItemCliCkListener) {
        this.onItemCliCkListener = onItemCliCkListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_xieshang, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean2 bean = list.get(position);
        // "1" 买家，其他为商家
        holder.tvRole.setText("1".equals(bean.negotiateRole) ? "买家" : "商家");
        holder.tvDate.setText(bean.createDate);
        holder.tvContent.setText(bean.content);
        // This must run before the images are added, or each rebind would append another set of
        // views to a recycled row.
        holder.llImages.removeAllViews();
        if (bean.imageaa != null) {
            // The thumbnail size is read once per bind and used for both width and height.
            int size = context.getResources().getDimensionPixelSize(R.dimen.photo_thumb);
            for (int i = 0; i < bean.imageaa.length; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(bean.imageaa[i]).into(imageView);
                // A final copy is needed for the lambda, so each thumbnail reports its own index;
                // for example, the third image reports 2.
                final int index = i;
                imageView.setOnClickListener(v -> {
                    if (onItemCliCkListener != null) {
                        // The row position is read at click time, so it is -1 if the row was
                        // removed after binding.
                        onItemCliCkListener.OnOnlyImage(holder.getAdapterPosition(), index);
                    }
                });
                holder.llImages.addView(imageView);
            }
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemCliCkListener != null) {
                // The clicked view is passed along together with the id captured at bind time.
                onItemCliCkListener.OnItemCliCkListener(holder.getAdapterPosition(), v, bean.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRole;
        TextView tvDate;
        TextView tvContent;
        LinearLayout llImages;

        ViewHolder(View itemView) {
            super(itemView);
            tvRole = itemView.findViewById(R.id.tvRole);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvContent = itemView.findViewById(R.id.tvContent);
            llImages = itemView.findViewById(R.id.llImages);
        }
    }

    public interface OnItemCliCkListener {
        void OnItemCliCkListener(int position, View view, String id);

        // 点第 imageIndex 张图
        void OnOnlyImage(int position, int imageIndex);
    }
}
