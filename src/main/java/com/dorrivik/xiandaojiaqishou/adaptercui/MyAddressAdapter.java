/*
 * Shows saved delivery addresses with name, phone, district plus location, a default marker and a
 * pin or unpin label. All five tappable parts share one listener that forwards the position, the
 * tapped view and the address id, so the tapped view's id identifies the action.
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

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 收货地址列表：点击整行、默认、编辑、删除、置顶都交给页面处理
 */
public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.ViewHolder> {
    private FragmentActivity mContext;
    private List<CuiDataListBean> mList;
    /**
     * Optional; taps do nothing until it is set.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * view is the exact child tapped (llView, moRenView, tvEdit, tvDel or tvDing).
         */
        void OnItemClickListener(int position, View view, String id);
    }

    public MyAddressAdapter(FragmentActivity context, List<CuiDataListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mList.get(position);
        holder.tvName.setText(bean.name);
        holder.tvPhone.setText(bean.phone);
        // Joined with no separator; a null part prints as null.
        holder.tvAddress.setText(bean.district + bean.location);
        // Only the string "1" counts as default; any other value, null included, shows the
        // unselected icon.
        holder.ivMoRen.setImageResource("1".equals(bean.isDefault) ? R.drawable.xuanze_se : R.drawable.xuanze_hui);
        // "1" means pinned, so the label offers to unpin; any other value offers to pin.
        holder.tvDing.setText("1".equals(bean.stick) ? "取消置顶" : "置顶");
        // Built per bind so it captures the current bean; the position is read when the tap
        // happens.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(holder.getAdapterPosition(), v, bean.id);
                }
            }
        };
        holder.llView.setOnClickListener(listener);
        holder.moRenView.setOnClickListener(listener);
        holder.tvEdit.setOnClickListener(listener);
        holder.tvDel.setOnClickListener(listener);
        holder.tvDing.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, since its size is read directly.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View llView;
        View moRenView;
        ImageView ivMoRen;
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        TextView tvEdit;
        TextView tvDel;
        TextView tvDing;

        ViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.llView);
            moRenView = itemView.findViewById(R.id.moRenView);
            ivMoRen = itemView.findViewById(R.id.ivMoRen);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvDel = itemView.findViewById(R.id.tvDel);
            tvDing = itemView.findViewById(R.id.tvDing);
        }
    }
}
