/*
 * Shows a list of courier orders in a RecyclerView, one row per CuiDataListBean, inflating
 * item_kuaidi_layout for each row and filling it in onBindViewHolder. Binding writes the order
 * number, time, goods name, count and amount, then picks a status label for tv4 and a set of
 * visible action buttons from the item's refund, received, refundStatus and orderStatus codes,
 * then loads the goods image with Glide. The row and all eight buttons report taps through one
 * OnItemClickListener, which must be set before rows are bound. Each tap passes the tapped view
 * along with the item's id, status, logistics fields and amount. The list given to the constructor
 * is held by reference and read again on every bind and every tap.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 快递订单列表
 */

public class KuaiDiOrderListAdapter extends RecyclerView.Adapter<KuaiDiOrderListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. getItemCount, onBindViewHolder and the click handlers all
     * index into it at the moment they run.
     */
    private final List<CuiDataListBean> mData;
    /**
     * Read when a row is bound to decide whether to attach handlers, and read again inside each
     * handler when tapped. Null means binding attaches no click handlers.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Used only for the Glide image loads, which Glide.with scopes to this context.
     */
    private final Context mContext;

    /**
     * mData may be null. getItemCount then reports zero rows, so onBindViewHolder never runs
     * against a null list.
     */
    public KuaiDiOrderListAdapter(Context context, List<CuiDataListBean> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so new KuaiDiOrderListAdapter(ctx, null) shows an empty
        // list instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the layout's root parameters resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kuaidi_layout, parent, false);
        // viewType is ignored: every row uses the same layout and the same holder class.
        return new ViewHolder(view);
    }

    /**
     * Called for each row that comes into view, including recycled holders, so every view that can
     * differ between items is written here. The steps run in this order: fixed texts, then the
     * status label and buttons, then the image, then the click handlers. position indexes mData
     * directly and is always below getItemCount.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // String concatenation turns a null field into the text "null", so a missing orderNo shows
        // the prefix followed by null.
        holder.tv1.setText("订单编号: " + mData.get(position).orderNo);
        holder.tv2.setText("下单时间: " + mData.get(position).placeDate);
        holder.tv3.setText(mData.get(position).goodsName);
        // goodsCount is inserted as is, so "3" gives 共计3件商品.
        holder.tv5.setText("共计" + mData.get(position).goodsCount + "件商品");
        // realAmount is shown verbatim after the currency sign, so "12.50" gives ¥ 12.50. No
        // formatting or rounding happens here.
        holder.tv6.setText("¥ " + mData.get(position).realAmount);

        // A switch on a String compares with equals and throws NullPointerException if refund is
        // null. A value other than "1" or "0" matches no case, so tv4 and the button visibilities
        // keep whatever an earlier bind of this holder set.
        switch (mData.get(position).refund) {//"1" 按退款状态显示，"0" 按订单状态显示
            case "1":
                // In the refund branch, the received flag only chooses between two refundStatus
                // tables. "0" and "1" are handled; any other value leaves the status views as they
                // were.
                switch (mData.get(position).received) {
                    case "0":
                        // Each case sets tv4 and all ten visibilities (the container, tv30Min and
                        // the eight buttons). In this table the container is always shown and
                        // tv30Min always hidden. A code outside 1 to 13 sets nothing.
                        switch (mData.get(position).refundStatus) {
                            // The most common refund layout shows only tvButton6. Codes 1, 4, 5, 8
                            // and 9 all use it and differ only in label.
                            case "1":
                                holder.tv4.setText("退款处理中");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            // Code 2 is the only refund state that adds tvButton8 beside
                            // tvButton6, in both received tables.
                            case "2":
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.VISIBLE);
                                break;
                            // tvButton4 joins tvButton6 for codes 3, 6, 10, 11 and 12. Code 9
                            // shows the same label as codes 6, 11 and 12 but without tvButton4.
                            case "3":
                                holder.tv4.setText("商家拒绝退款");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.VISIBLE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            // In this table codes 4 and 5 share both label and buttons. The
                            // received "1" table gives them separate labels.
                            case "4":
                                holder.tv4.setText("退款中");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "5":
                                holder.tv4.setText("退款中");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            // Code 6 carries the same label as code 9 here but adds tvButton4.
                            case "6":
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.VISIBLE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            // Codes 7 and 13 are the only refund states that hide tvButton6.
                            // tvButton3 is the only button they show.
                            case "7":
                                holder.tv4.setText("待收货或正常订单状态");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            // Code 8 matches code 1 in its buttons; only the label differs.
                            case "8":
                                holder.tv4.setText("客服已介入");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "9":
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            // Code 10 shows tvButton4 and tvButton6, the same pair as code 3,
                            // under its own label.
                            case "10":
                                holder.tv4.setText("退款失败");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.VISIBLE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "11":
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.VISIBLE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "12":
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.VISIBLE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            // Repeats code 7 exactly, label and buttons alike.
                            case "13":
                                holder.tv4.setText("待收货或正常订单状态");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                        }
                        // Ends the received "0" case. Without this break, control would fall into
                        // the received "1" case and overwrite tv4 with that table's label.
                        break;
                    case "1":
                        // The buttons for each code match the received "0" table exactly. Only the
                        // tv4 text for codes 2, 4 and 5 differs. Cases appear out of numeric
                        // order, which has no effect because string cases are matched by value.
                        switch (mData.get(position).refundStatus) {
                            // Identical to code 1 in the received "0" table.
                            case "1":
                                holder.tv4.setText("退款处理中");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "2":
                                holder.tv4.setText("同意退货待寄出");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.VISIBLE);
                                break;
                            case "3":
                                holder.tv4.setText("商家拒绝退款");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.VISIBLE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            // Codes 4 and 5 here have distinct labels but the same single
                            // tvButton6.
                            case "4":
                                holder.tv4.setText("已退回，待签收");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "5":
                                holder.tv4.setText("已退货，待收货");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "6":
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.VISIBLE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "7":
                                holder.tv4.setText("待收货或正常订单状态");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "10":
                                holder.tv4.setText("退款失败");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.VISIBLE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "11":
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.VISIBLE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "9":
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "8":
                                holder.tv4.setText("客服已介入");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "12":
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.VISIBLE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.VISIBLE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            case "13":
                                holder.tv4.setText("待收货或正常订单状态");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                        }
                        // Ends the received "1" case. The break that follows then leaves the
                        // refund "1" case of the outer switch.
                        break;
                }
                // Without this break the refund "1" case would fall through into the "0" branch
                // and replace the label and buttons with the orderStatus result.
                break;
            case "0":
                // Only orderStatus is read here; received and refundStatus are ignored. The codes
                // include the letters "A", "B" and "C" as well as numbers. A code not listed, such
                // as "4", gets an empty label and no buttons.
                switch (mData.get(position).orderStatus) {
                    // Code 2 shows only tvButton7. Code 1 also shows tvButton7, alongside
                    // tvButton1.
                    case "2":
                        holder.tv4.setText("待接单");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.VISIBLE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    // Codes 3 and 8 hide the whole button container, so no action button is
                    // visible even though each button is also set GONE.
                    case "3":
                        holder.tv4.setText("待发货");
                        holder.allButtonView.setVisibility(View.GONE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    case "8":
                        holder.tv4.setText("待提货");
                        holder.allButtonView.setVisibility(View.GONE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    // Code 6 shows tvButton2 and tvButton3. Code 9 keeps tvButton2 and replaces
                    // tvButton3 with tvButton5.
                    case "6":
                        holder.tv4.setText("待收货");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.VISIBLE);
                        holder.tvButton3.setVisibility(View.VISIBLE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    // Code 9 is the only state that shows tvButton5.
                    case "9":
                        holder.tv4.setText("已完成");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.VISIBLE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.VISIBLE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    // Codes 12, 11 and 10 share one layout with tvButton4 alone and differ only in
                    // label.
                    case "12":
                        holder.tv4.setText("已取消");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.VISIBLE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    case "11":
                        holder.tv4.setText("商家拒单");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.VISIBLE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    case "10":
                        holder.tv4.setText("已评价");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.VISIBLE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    // Letter codes C and B show tvButton4 and tvButton6, the same pair as refund
                    // code 3. Code A keeps only tvButton6.
                    case "C":
                        holder.tv4.setText("商家已拒绝");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.VISIBLE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.VISIBLE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    case "B":
                        holder.tv4.setText("已退款");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.VISIBLE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.VISIBLE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    case "A":
                        holder.tv4.setText("退款中");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.VISIBLE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    // Code 1 is the only state in this method that shows tv30Min. It also shows
                    // tvButton1 and tvButton7.
                    case "1":
                        holder.tv4.setText("待支付");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.VISIBLE);
                        holder.tvButton1.setVisibility(View.VISIBLE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.VISIBLE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;

                    // Catches any other non-null orderStatus and hides every status view. A null
                    // orderStatus throws NullPointerException before any case is reached.
                    default:
                        holder.tv4.setText("");
                        holder.allButtonView.setVisibility(View.GONE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                }
                // This is the last case of the outer switch, so the break changes no control flow.
                break;
        }


        // Runs on every bind, whatever the status outcome. The same drawable serves as the
        // placeholder while loading and as the image on failure. Starting a load into imageLogo
        // replaces any earlier request on that view, so a recycled row's old image is not kept.
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                .load(mData.get(position).goodsImage)
                .into(holder.imageLogo);

        // Handlers are attached only when a listener is set at bind time. Setting one later
        // affects rows only after they are bound again.
        if (onItemClickListener != null) {
            // Each handler captures this bind's position but reads the item fields from mData when
            // tapped. A tap on row 2 therefore passes mData.get(2).id as it stands at tap time.
            holder.llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Argument order follows the interface: position, tapped view, id,
                    // orderStatus, logisticsName, logisticsCode, logisticsNo, realAmount.
                    // orderStatus is passed even for rows whose label came from refundStatus.
                    onItemClickListener.OnItemClickListener(position, holder.llView, mData.get(position).id, mData.get(position).orderStatus,
                            mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).realAmount);
                }
            });

            // All eight buttons and the row pass the same data; only the view argument tells the
            // receiver which one was tapped. tvButton1 is visible only for orderStatus 1.
            holder.tvButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton1, mData.get(position).id, mData.get(position).orderStatus,
                            mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).realAmount);
                }
            });

            // tvButton2 is shown only for orderStatus 6 and 9. Hidden buttons are GONE, so they
            // take no space and cannot be tapped.
            holder.tvButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton2, mData.get(position).id, mData.get(position).orderStatus,
                            mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).realAmount);
                }
            });

            // tvButton3 is visible for refundStatus 7 and 13 and for orderStatus 6.
            holder.tvButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton3, mData.get(position).id, mData.get(position).orderStatus,
                            mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).realAmount);
                }
            });

            // tvButton4 appears in both branches: refundStatus 3, 6, 10, 11 and 12, and
            // orderStatus 10, 11, 12, B and C.
            holder.tvButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton4, mData.get(position).id, mData.get(position).orderStatus,
                            mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).realAmount);
                }
            });

            // tvButton5 can be tapped only when orderStatus is 9.
            holder.tvButton5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton5, mData.get(position).id, mData.get(position).orderStatus,
                            mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).realAmount);
                }
            });


            // tvButton6 covers most refund states plus orderStatus A, B and C.
            holder.tvButton6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton6, mData.get(position).id, mData.get(position).orderStatus,
                            mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).realAmount);
                }
            });


            // tvButton7 shows only for orderStatus 1 and 2.
            holder.tvButton7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton7, mData.get(position).id, mData.get(position).orderStatus,
                            mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).realAmount);
                }
            });


            // tvButton8 shows only for refundStatus 2, under either received value.
            holder.tvButton8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton8, mData.get(position).id, mData.get(position).orderStatus,
                            mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).realAmount);
                }
            });
        }
    }


    /**
     * Holds one row's views. The fields are not private so the generated binding class can assign
     * them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each id must exist in item_kuaidi_layout with a compatible view type, because the
         * binding looks every one up as a required view when the holder is created.
         */
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.imageLogo)
        RoundedImageView imageLogo;
        @BindView(R.id.tv3)
        TextView tv3;
        /**
         * Receives the status label chosen by onBindViewHolder's nested switches.
         */
        @BindView(R.id.tv4)
        TextView tv4;
        @BindView(R.id.tv5)
        TextView tv5;
        @BindView(R.id.tv6)
        TextView tv6;
        /**
         * Visible only for orderStatus 1, inside the refund "0" branch.
         */
        @BindView(R.id.tv30Min)
        TextView tv30Min;
        @BindView(R.id.tvButton1)
        TextView tvButton1;
        @BindView(R.id.tvButton2)
        TextView tvButton2;
        @BindView(R.id.tvButton3)
        TextView tvButton3;
        @BindView(R.id.tvButton4)
        TextView tvButton4;
        @BindView(R.id.tvButton5)
        TextView tvButton5;
        @BindView(R.id.tvButton6)
        TextView tvButton6;
        @BindView(R.id.tvButton7)
        TextView tvButton7;
        @BindView(R.id.tvButton8)
        TextView tvButton8;
        /**
         * Parent of the eight buttons. Hiding it hides them all, whatever their own visibility.
         */
        @BindView(R.id.allButtonView)
        RelativeLayout allButtonView;
        /**
         * Row area whose tap reports the row itself rather than a button.
         */
        @BindView(R.id.llView)
        LinearLayout llView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs once when the holder is created, so the fields are ready before any
            // onBindViewHolder call. The Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * One callback for every tappable part of a row. The view argument identifies the tapped part,
     * and the strings are taken from the item at tap time.
     */
    public interface OnItemClickListener {
        /**
         * The method name repeats the interface name. Implementers must declare it with these
         * eight parameters in this order.
         */
        void OnItemClickListener(int position, View view, String mId, String orderStatus, String logisticsName, String logisticsCode, String logisticsNo, String realAmount);
    }

    /**
     * Replaces any previous listener. Rows bound earlier keep handlers that read this field when
     * tapped, so they call the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
