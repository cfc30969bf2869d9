/*
 * Lists collected items with an image, a name and a second text line, and shows a select icon in
 * edit mode. Subclasses reuse the binding by passing their own row layout, select-icon id and
 * second-line id to the protected constructor and overriding line(), as MyCollection2Adapter does
 * for shops. Taps on the row, the select icon and, when present, the cart icon all go to one
 * listener with the position, the tapped view and the id.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 收藏的商品：编辑模式下显示选择框；点击整行或购物车图标打开商品（收藏的店铺见 MyCollection2Adapter）
 */
public class MyCollection1Adapter extends RecyclerView.Adapter<MyCollection1Adapter.ViewHolder> {
    private FragmentActivity mContext;
    private List<CuiDataListBean> mList;
    private OnItemClickListener onItemClickListener;
    /**
     * Any value other than "1" behaves as normal mode.
     */
    private String xianType = "0";// "1" 编辑模式 "0" 常态
    /**
     * Layout resource inflated for every row.
     */
    private final int layout;// 行布局
    private final int selectId;// 选择框的 id
    private final int lineId;// 第二行文字的 id

    public interface OnItemClickListener {
        void OnItemClickListener(int position, View view, String listId, String id);
    }

    /**
     * Goods rows: goods layout, listImageSelect as the select icon and tvPrice as the second line.
     */
    public MyCollection1Adapter(FragmentActivity context, List<CuiDataListBean> list) {
        this(context, list, R.layout.item_my_collection1, R.id.listImageSelect, R.id.tvPrice);
    }

    /**
     * selectId and lineId must exist in layout, since the holder looks them up there and binding
     * writes to them.
     */
    protected MyCollection1Adapter(FragmentActivity context, List<CuiDataListBean> list, int layout, int selectId, int lineId) {
        this.mContext = context;
        this.mList = list;
        this.layout = layout;
        this.selectId = selectId;
        this.lineId = lineId;
    }

    /** 第二行文字：商品的价格 */
    protected String line(CuiDataListBean bean) {
        // E.g. price "9.9" shows as ¥9.9.
        return "¥" + bean.price;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Takes effect on the next bind; visible rows keep their current look until rebound.
     */
    public void setXianType(String xianType) {
        this.xianType = xianType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false), selectId, lineId);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mList.get(position);
        holder.tvName.setText(bean.name);
        holder.tvLine.setText(line(bean));
        // Shows imageerror while loading and when the load fails.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(bean.image).into(holder.imageView);
        // Set on every bind so recycled rows follow the current mode.
        holder.listImageSelect.setVisibility("1".equals(xianType) ? View.VISIBLE : View.GONE);
        // Follows the bean's own selected flag, so a selection survives scrolling as long as the
        // beans are kept.
        holder.listImageSelect.setImageResource(bean.isSlelct ? R.drawable.xuanze_se : R.drawable.xuanze_hui);
        // 收藏以商品/店铺 id 为键，列表 id 即目标 id
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(holder.getAdapterPosition(), v, bean.id, bean.id);
                }
            }
        };
        holder.llView.setOnClickListener(listener);
        holder.listImageSelect.setOnClickListener(listener);
        if (holder.imageGouWuChe != null) {// 店铺行没有购物车图标
            holder.imageGouWuChe.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, since its size is read directly.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View llView;
        ImageView listImageSelect;
        ImageView imageView;
        TextView tvName;
        TextView tvLine;
        ImageView imageGouWuChe;

        ViewHolder(View itemView, int selectId, int lineId) {
            super(itemView);
            llView = itemView.findViewById(R.id.llView);
            listImageSelect = itemView.findViewById(selectId);
            imageView = itemView.findViewById(R.id.imageView);
            tvName = itemView.findViewById(R.id.tvName);
            tvLine = itemView.findViewById(lineId);
            // findViewById returns null when the layout has no imageGouWuChe, which
            // onBindViewHolder checks.
            imageGouWuChe = itemView.findViewById(R.id.imageGouWuChe);
        }
    }
}
