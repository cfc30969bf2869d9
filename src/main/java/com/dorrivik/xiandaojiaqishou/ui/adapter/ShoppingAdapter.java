/*
 * Renders the shopping cart grouped by shop. Each RecyclerView row is a shop with a select box and
 * a name, and its goods rows are inflated by hand into the llGoods container on every bind.
 * Selection lives in the beans as isSelectShop and isSelectGoods and is changed directly here;
 * changed() then refreshes the whole list and tells the OnStateChangeListener. Quantity changes,
 * deletion and taps on shops and goods are not applied here: they go to OnItemClickListener with
 * shop and goods indices, and the page must update the data and refresh the list.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.utils.PicassoUtil;

import java.util.List;

/**
 * 购物车：按店铺分组，店铺和商品可勾选，商品可改数量、删除
 */
public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ViewHolder> {
    private final Context mContext;
    private final List<DataListBean> mData;
    private OnItemClickListener onItemClickListener;
    /**
     * Notified after each selection change this adapter makes, right after the list refresh has
     * been requested.
     */
    private OnStateChangeListener onStateChangeListener;

    public ShoppingAdapter(Context context, List<DataListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopping, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // shop is final so that the click handlers below change this same bean object.
        final DataListBean shop = mData.get(position);
        holder.tvShopName.setText(shop.name);
        holder.imShopSel.setImageResource(shop.isSelectShop ? R.mipmap.xuanze_se : R.mipmap.xuanze_hui);
        // 勾选店铺：店铺下的商品一起勾选
        holder.imShopSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the shop sets every goods item to the shop's new state. A partly
                // selected shop, whose flag is false, therefore becomes fully selected, and a
                // fully selected shop is cleared. If cartList is empty, only the shop flag
                // changes.
                shop.isSelectShop = !shop.isSelectShop;
                for (DataListBean.CartListBean goods : shop.cartList) {
                    goods.isSelectGoods = shop.isSelectShop;
                }
                changed();
            }
        });
        // A tap on the shop name reports only the shop index, through dianpu.
        holder.tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.dianpu(position);
                }
            }
        });
        // Holders are reused, so the goods rows left from the shop bound before must be removed
        // first. Without this, rows would pile up on every bind.
        holder.llGoods.removeAllViews();
        for (int j = 0; j < shop.cartList.size(); j++) {
            // j is copied into a final local so that each goods row's handlers keep their own
            // goods index.
            final int firstposition = j;
            final DataListBean.CartListBean goods = shop.cartList.get(j);
            // The row is inflated against llGoods with attachToRoot set to false and added at the
            // end of the loop, so it gets LinearLayout params but is added only once.
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_goods, holder.llGoods, false);
            ImageView imSel = item.findViewById(R.id.imSel);
            imSel.setImageResource(goods.isSelectGoods ? R.mipmap.xuanze_se : R.mipmap.xuanze_hui);
            PicassoUtil.setImag(mContext, goods.image, (ImageView) item.findViewById(R.id.ivImage));
            ((TextView) item.findViewById(R.id.tvName)).setText(goods.name);
            ((TextView) item.findViewById(R.id.tvSpec)).setText(goods.specNames);
            ((TextView) item.findViewById(R.id.tvPrice)).setText("¥" + goods.price);
            ((TextView) item.findViewById(R.id.tvCount)).setText(goods.count);
            // 勾选商品：全部勾选时店铺也勾选
            imSel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the toggle, the shop counts as selected only if every goods item is.
                    // With three goods of which two are selected, selecting the third selects the
                    // shop, and clearing any one of them clears it.
                    goods.isSelectGoods = !goods.isSelectGoods;
                    boolean all = true;
                    for (DataListBean.CartListBean g : shop.cartList) {
                        all = all && g.isSelectGoods;
                    }
                    shop.isSelectShop = all;
                    changed();
                }
            });
            item.findViewById(R.id.tvDecrease).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goods.count must be decimal integer text. Minus does nothing at 1, so a
                    // quantity is never reported below 1; a count of "3" reports amount 2. The
                    // bean is not changed here, so the row keeps the old number until the page
                    // updates it and refreshes.
                    int count = Integer.parseInt(goods.count);
                    if (count > 1 && onItemClickListener != null) {
                        onItemClickListener.OnCheck(firstposition, count - 1, position);
                    }
                }
            });
            item.findViewById(R.id.tvIncrease).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Plus has no upper limit here, so a count of "3" reports amount 4.
                        onItemClickListener.OnCheck(firstposition, Integer.parseInt(goods.count) + 1, position);
                    }
                }
            });
            item.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Delate gets the shop index first and the goods index second, the reverse
                        // of OnCheck.
                        onItemClickListener.Delate(position, firstposition);
                    }
                }
            });
            // A tap elsewhere on the goods row calls OnDetal with the shop index only; no goods
            // index is passed.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnDetal(position);
                    }
                }
            });
            holder.llGoods.addView(item);
        }
    }

    /**
     * Every selection change ends here. notifyDataSetChanged redraws every shop and its goods so
     * the new check images appear, and only then is the state listener told.
     */
    private void changed() {
        notifyDataSetChanged();
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imShopSel;
        TextView tvShopName;
        LinearLayout llGoods;

        ViewHolder(View itemView) {
            super(itemView);
            imShopSel = itemView.findViewById(R.id.imShopSel);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            llGoods = itemView.findViewById(R.id.llGoods);
        }
    }

    /**
     * position is always the shop index in the list, and firstposition is the goods index within
     * that shop's cartList.
     */
    public interface OnItemClickListener {
        void OnDetal(int position);

        // 改数量：商品下标、新数量、店铺下标
        void OnCheck(int firstposition, int amount, int position);

        void dianpu(int position);

        void Delate(int position, int firsposition);
    }

    public interface OnStateChangeListener {
        /**
         * Carries no data about what changed.
         */
        void onStateChange();
    }
}
