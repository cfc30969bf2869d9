/*
 * Binds withdrawal-record beans into rows showing a title, a second line, a time and an amount.
 * onBindViewHolder gets the row layout, the second line and the amount text from three overridable
 * methods. A subclass can change those three without touching the binding. Any layout a subclass
 * returns must contain the tvTitle, tvSecond, tvTime and tvMoney ids that ViewHolder looks up.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 提现记录列表：提现方式、账户、时间、金额（收益和账单列表在此基础上改符号、第二行和布局）
 */
public class MyTxjlAdapter extends RecyclerView.Adapter<MyTxjlAdapter.ViewHolder> {
    private FragmentActivity mContext;
    /**
     * The caller's list, kept by reference.
     */
    private List<CuiDataListBean> mList;

    public MyTxjlAdapter(FragmentActivity context, List<CuiDataListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // itemLayout is read for every new holder, so an override applies to all rows.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(itemLayout(), parent, false));
    }

    protected int itemLayout() {
        return R.layout.mytxjl_item;
    }

    // 第二行：说明
    protected String second(CuiDataListBean bean) {
        return bean.content;
    }

    // 金额：提现为支出
    protected String money(CuiDataListBean bean) {
        // Adds a minus sign in front, so price "12.50" shows as "-12.50".
        return "-" + bean.price;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mList.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvSecond.setText(second(bean));
        holder.tvTime.setText(bean.createDate);
        holder.tvMoney.setText(money(bean));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSecond;
        TextView tvTime;
        TextView tvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSecond = itemView.findViewById(R.id.tvSecond);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvMoney = itemView.findViewById(R.id.tvMoney);
        }
    }
}
