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
 * 收藏的商品：编辑模式下显示选择框；点击整行或购物车图标打开商品
 */
public class MyCollection1Adapter extends RecyclerView.Adapter<MyCollection1Adapter.ViewHolder> {
    private FragmentActivity mContext;
    private List<CuiDataListBean> mList;
    private OnItemClickListener onItemClickListener;
    private String xianType = "0";// "1" 编辑模式 "0" 常态

    public interface OnItemClickListener {
        void OnItemClickListener(int position, View view, String listId, String id);
    }

    public MyCollection1Adapter(FragmentActivity context, List<CuiDataListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void getXianType(String xianType) {
        this.xianType = xianType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_collection1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mList.get(position);
        holder.tvName.setText(bean.name);
        holder.tvPrice.setText("¥" + bean.price);
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(bean.image).into(holder.imageView);
        holder.listImageSelect.setVisibility("1".equals(xianType) ? View.VISIBLE : View.GONE);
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
        holder.imageGouWuChe.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View llView;
        ImageView listImageSelect;
        ImageView imageView;
        TextView tvName;
        TextView tvPrice;
        ImageView imageGouWuChe;

        ViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.llView);
            listImageSelect = itemView.findViewById(R.id.listImageSelect);
            imageView = itemView.findViewById(R.id.imageView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            imageGouWuChe = itemView.findViewById(R.id.imageGouWuChe);
        }
    }
}
