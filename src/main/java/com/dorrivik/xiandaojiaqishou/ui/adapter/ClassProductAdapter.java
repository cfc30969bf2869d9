/*
 * Binds product beans to cards showing an image, name, price, sales count and an add button. Taps
 * go to one listener, with separate callbacks for the card and the add button. onCreateViewHolder
 * inflates whatever itemLayout returns, so subclasses can change the card's look while keeping
 * this binding.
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
 * 分类商品（两列瀑布流）：图片、名称、价格、销量、加购
 */
public class ClassProductAdapter extends RecyclerView.Adapter<ClassProductAdapter.ViewHolder> {
    private final Context mContext;
    private final List<DataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public ClassProductAdapter(Context context, List<DataListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(itemLayout(), parent, false));
    }

    /**
     * 列表项布局：两列瀑布流用 item_goods，通栏列表用 item_goods_row
     */
    protected int itemLayout() {
        // A replacement layout must define ivImage, tvName, tvPrice, tvSales and ivAdd, because
        // ViewHolder looks each of them up and the bind step writes to each.
        return R.layout.item_goods;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = mData.get(position);
        PicassoUtil.setImag(mContext, bean.image, holder.ivImage);
        holder.tvName.setText(bean.name);
        // Price and sales use fixed prefixes with no formatting, e.g. price 9.9 and totalSales 120
        // show as "¥9.9" and "已售120".
        holder.tvPrice.setText("¥" + bean.price);
        holder.tvSales.setText("已售" + bean.totalSales);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Card tap. Taps on ivAdd go to that view's own listener and do not reach this
                    // one.
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
        // 加号：加入购物车
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Carries the same position as the card callback, so the receiver tells the
                    // two actions apart only by which method is called.
                    onItemClickListener.OnAddClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        TextView tvPrice;
        TextView tvSales;
        ImageView ivAdd;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvSales = itemView.findViewById(R.id.tvSales);
            ivAdd = itemView.findViewById(R.id.ivAdd);

        }
    }

    /**
     * Both methods receive the row index from the last bind, and an implementer must provide both.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnAddClickListener(int position);
    }
}
