/*
 * Lists an order's goods with image, name, spec names, price and count, loading images through
 * Glide, and hands the tapped goods id to an optional listener.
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
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiGoodsListBean;

import java.util.List;

/**
 * 订单详情中的商品列表，点商品进商品详情
 */
public class KuaiDiInfoDetailAdapter extends RecyclerView.Adapter<KuaiDiInfoDetailAdapter.ViewHolder> {
    private final Context context;
    private final List<CuiGoodsListBean> list;
    private OnItemClickListener onItemClickListener;

    public KuaiDiInfoDetailAdapter(Context context, List<CuiGoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kuaidi_info_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiGoodsListBean bean = list.get(position);
        // Glide ties the request to the view, so a recycled row drops its previous load before the
        // new image is shown.
        Glide.with(context).load(bean.image).into(holder.imageGoods);
        holder.tvName.setText(bean.name);
        holder.tvSpec.setText(bean.specNames);
        // Values are concatenated as received, e.g. price "12.50" and count 2 show ¥12.50 and x2;
        // a null field prints as null.
        holder.tvPrice.setText("¥" + bean.price);
        holder.tvCount.setText("x" + bean.count);
        // Only the goods id is passed on, so the listener does not learn the row position.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClickListener(bean.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageGoods;
        TextView tvName;
        TextView tvSpec;
        TextView tvPrice;
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            imageGoods = itemView.findViewById(R.id.imageGoods);
            tvName = itemView.findViewById(R.id.tvName);
            tvSpec = itemView.findViewById(R.id.tvSpec);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvCount = itemView.findViewById(R.id.tvCount);
        }
    }

    public interface OnItemClickListener {
        // 商品 id
        void OnItemClickListener(String gid);
    }
}
