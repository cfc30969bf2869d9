/*
 * Shows a list of orders in a RecyclerView, one row per CuiDataListBean. onCreateViewHolder
 * inflates the row layout and ViewHolder binds its views by id. onBindViewHolder then fills in
 * image, text and price, and picks a status label and a set of visible action buttons. The choice
 * comes from nested string switches: first refund, then received and refundStatus for refunded
 * orders, or orderStatus for ordinary ones. Each row's clickable views report through one
 * OnItemClickListener. The callback gets the position, the view that was clicked and several
 * fields of the order, so the receiver tells the actions apart by the view.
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
 * Only one view type exists, so viewType is ignored. All state lives in the list and the single
 * listener field.
 */
public class ZiTiListAdapter extends RecyclerView.Adapter<ZiTiListAdapter.ViewHolder> {

    /**
     * This is used only as the Glide request context in onBindViewHolder. Inflation uses the
     * parent's own context instead.
     */
    private final Context mContext;
    /**
     * The constructor stores the caller's list itself, and no copy is made here. Every bind and
     * every click reads from it by index, so the list must keep matching what the RecyclerView was
     * last told about.
     */
    private final List<CuiDataListBean> mData;
    /**
     * This stays null until setOnItemClickListener runs. Rows bound while it is null get no click
     * handlers from this adapter.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * allList may be null. getItemCount then reports 0, so no row is ever bound against it.
     */
    public ZiTiListAdapter(Context mContext, List<CuiDataListBean> allList) {

        this.mContext = mContext;
        this.mData = allList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ziti_layout, parent, false);

        return new ViewHolder(inflate);
    }

    /**
     * The image is loaded with the same drawable as placeholder and as error fallback. Because
     * Glide replaces any earlier load into the same ImageView, a recycled holder does not show the
     * previous order's picture once loading completes. The text lines are built by plain
     * concatenation, so a null field shows as the word "null". For example, goodsCount "3" gives
     * "共计3件商品" and realAmount "12.50" gives "¥ 12.50".
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // 商品图片
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(mData.get(position).goodsImage).into(holder.imageLogo);
        //订单编号:
        holder.tv1.setText("订单编号: " + mData.get(position).orderNo);
        //下单时间:
        holder.tv2.setText("下单时间: " + mData.get(position).placeDate);
        // 商品名称
        holder.tv3.setText(mData.get(position).goodsName);
        // 商品数量
        holder.tv5.setText("共计" + mData.get(position).goodsCount + "件商品");
        // 价格
        holder.tv6.setText("¥ " + mData.get(position).realAmount);

        // refund must not be null, since a switch on a null String throws NullPointerException.
        // Only "1" and "0" have cases. For any other value the status label and the button
        // visibilities are left as this holder had them from an earlier bind.
        switch (mData.get(position).refund) {

            // 有退款
            case "1":

                // This is read once, before the received switch, because both received branches
                // switch on the same refundStatus codes.
                String refundStatus = mData.get(position).refundStatus;
                // received must be non-null as well. This switch has no default, so a value other
                // than "0" or "1" updates neither the label nor the buttons.
                switch (mData.get(position).received) {

                    // 未收货
                    case "0":
                        // Every case in this switch shows allButtonView and hides tv30Min and
                        // tvButton1. The cases differ only in the label and in which of tvButton2,
                        // tvButton3, tvButton5 and tvButton8 are shown.
                        switch (refundStatus) {
                            // Trace: refund "1", received "0", refundStatus "1" gives the label
                            // "退款处理中", with tvButton5 as the only visible button.
                            case "1":
                                // 退款处理中
                                holder.tv4.setText("退款处理中");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // This is one of only two places where tvButton8 becomes visible; the
                            // other is the same refundStatus code in the received "1" branch. Here
                            // tvButton5 is also shown.
                            case "2":

                                // 退款成功
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.VISIBLE);

                                break;
                            // tvButton3 and tvButton5 are both shown. The same pair appears for
                            // codes "6", "10", "11" and "12" in this branch.
                            case "3":

                                // 商家拒绝退款
                                holder.tv4.setText("商家拒绝退款");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // Codes "4" and "5" produce identical output: the same label, and
                            // tvButton5 only.
                            case "4":

                                // 退款中
                                holder.tv4.setText("退款中");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            case "5":

                                // 退款中
                                holder.tv4.setText("退款中");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // The label matches code "2", but the buttons differ: tvButton3 is
                            // shown instead of tvButton8, alongside tvButton5.
                            case "6":

                                // 退款成功
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // Codes "7" and "13" are the only ones in this branch that hide
                            // tvButton5. They show tvButton2 alone.
                            case "7":

                                // 待收货或正常订单状态
                                holder.tv4.setText("待收货或正常订单状态");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.VISIBLE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // This shows tvButton5 alone, the same button set as codes "1", "4",
                            // "5" and "9".
                            case "8":

                                // 客服已介入
                                holder.tv4.setText("客服已介入");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // This gives the same label as codes "2", "6", "11" and "12" but shows
                            // only tvButton5, unlike those codes.
                            case "9":

                                // 退款成功
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // The label differs from code "3", but the button pair, tvButton3 and
                            // tvButton5, is the same.
                            case "10":

                                // 退款失败
                                holder.tv4.setText("退款失败");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // Codes "11" and "12" produce the same result as code "6".
                            case "11":

                                // 退款成功
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            case "12":

                                // 退款成功
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // This gives the same label and buttons as code "7".
                            case "13":

                                // 待收货或正常订单状态
                                holder.tv4.setText("待收货或正常订单状态");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.VISIBLE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;

                            // An unmatched refundStatus changes nothing, so the row keeps the
                            // label and visibilities from this holder's last bind.
                            default:
                                break;
                        }
                        // Without this break, control would fall into the received "1" case and
                        // run its refundStatus switch too.
                        break;

                    // 已收货，退货的状态
                    case "1":

                        // This follows the same shape as the received "0" switch: allButtonView
                        // shown, tv30Min and tvButton1 hidden. The labels here describe the steps
                        // of a goods return.
                        switch (refundStatus) {
                            // Trace: refund "1", received "1", refundStatus "1" gives "退货处理中",
                            // with tvButton5 as the only visible button.
                            case "1":
                                // 退货处理中
                                holder.tv4.setText("退货处理中");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // This matches code "2" in the received "0" branch: tvButton5 and
                            // tvButton8 are visible.
                            case "2":
                                // 同意退货待寄出
                                holder.tv4.setText("同意退货待寄出");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.VISIBLE);
                                break;
                            // Codes "3", "6", "10", "11" and "12" all show the tvButton3 and
                            // tvButton5 pair.
                            case "3":
                                // 商家已拒绝
                                holder.tv4.setText("商家已拒绝");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);
                                break;
                            // Codes "4" and "5" have different labels but the same single visible
                            // button, tvButton5.
                            case "4":
                                // 已退回，待签收
                                holder.tv4.setText("已退回，待签收");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            case "5":
                                // 已退货，待收货
                                holder.tv4.setText("已退货，待收货");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            case "6":
                                // 退款成功
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // As in the other branch, codes "7" and "13" are the only ones to swap
                            // tvButton5 for tvButton2.
                            case "7":
                                // 已撤销
                                holder.tv4.setText("已撤销");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.VISIBLE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            case "8":
                                // 客服已介入
                                holder.tv4.setText("客服已介入");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // This code has its own label here, unlike code "9" in the received
                            // "0" branch, but the buttons are the same: tvButton5 only.
                            case "9":
                                // 平台同意退款
                                holder.tv4.setText("平台同意退款");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            case "10":
                                // 退款失败
                                holder.tv4.setText("退款失败");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            case "11":
                                // 退款成功
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;

                            case "12":
                                // 退款成功
                                holder.tv4.setText("退款成功");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.GONE);
                                holder.tvButton3.setVisibility(View.VISIBLE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.VISIBLE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // This repeats code "7" exactly.
                            case "13":
                                // 已撤销
                                holder.tv4.setText("已撤销");
                                holder.allButtonView.setVisibility(View.VISIBLE);
                                holder.tv30Min.setVisibility(View.GONE);
                                holder.tvButton1.setVisibility(View.GONE);
                                holder.tvButton2.setVisibility(View.VISIBLE);
                                holder.tvButton3.setVisibility(View.GONE);
                                holder.tvButton4.setVisibility(View.GONE);
                                holder.tvButton5.setVisibility(View.GONE);
                                holder.tvButton6.setVisibility(View.GONE);
                                holder.tvButton7.setVisibility(View.GONE);
                                holder.tvButton8.setVisibility(View.GONE);

                                break;
                            // An unmatched refundStatus leaves the holder's previous label and
                            // visibilities in place.
                            default:
                                break;
                        }
                        // The received switch has no default, so this break ends the
                        // refunded-order handling for every received value.
                        break;
                }
                break;

            // This is the ordinary-order branch. Unlike the refund branch, its default resets
            // every view, so an unlisted orderStatus never shows leftover buttons from a recycled
            // holder.
            case "0":

                // 正常订单
                String orderStatus = mData.get(position).orderStatus;
                // orderStatus must not be null. Codes "4" and "5" have no case, and neither does
                // any unlisted value, so those rows get an empty label and no buttons. The
                // letters "A" to "C" are matched exactly, case-sensitively, by String.equals.
                switch (orderStatus) {

                    // This is the only case in the whole method that shows tv30Min. tvButton1 is
                    // likewise shown nowhere else. Trace: orderStatus "1" gives "待付款", with
                    // tv30Min, tvButton1 and tvButton7 visible.
                    case "1":
                        //待付款
                        holder.tv4.setText("待付款");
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
                    // tvButton7 is visible only here and in code "1". Here it is the only button
                    // shown.
                    case "2":
                        //待接单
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
                    // The whole allButtonView container is hidden, and every child visibility is
                    // also set to GONE. A later bind with a code that shows the container then
                    // starts from a known state.
                    case "3":
                        //待发货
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
                    // allButtonView is GONE here, the same as for code "3", while tvButton6 alone
                    // among the buttons is marked VISIBLE.
                    case "6":
                        //待收货
                        holder.tv4.setText("待收货");
                        holder.allButtonView.setVisibility(View.GONE);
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
                    // This shows the container with tvButton6 alone, the same button set that code
                    // "6" marks but with the container visible.
                    case "7":
                        //团长待收货
                        holder.tv4.setText("团长待收货");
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
                    // Code "8" is the only ordinary status that shows two buttons without tv30Min:
                    // tvButton2 and tvButton6.
                    case "8":
                        //待提货
                        holder.tv4.setText("待提货");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.VISIBLE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.GONE);
                        holder.tvButton6.setVisibility(View.VISIBLE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;
                    // tvButton4 is shown in this case only, across every branch of the method.
                    case "9":
                        //已完成
                        holder.tv4.setText("已完成");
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
                    // Codes "10", "11" and "12" produce the same buttons, tvButton3 alone, and
                    // differ only in the label.
                    case "10":
                        //已评价
                        holder.tv4.setText("已评价");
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
                    // This has the same buttons as codes "10" and "12".
                    case "11":
                        //商家拒单
                        holder.tv4.setText("商家拒单");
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
                    // This has the same buttons as codes "10" and "11".
                    case "12":
                        //已取消
                        holder.tv4.setText("已取消");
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

                    //退款中
                    case "A":

                        // Code "A" shows tvButton5 alone, the same set the refund branch uses
                        // while a refund is pending.
                        holder.tv4.setText("退款中");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.GONE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.VISIBLE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;

                    //已退款
                    case "B":

                        // Codes "B" and "C" both show the tvButton3 and tvButton5 pair and differ
                        // only in the label.
                        holder.tv4.setText("已退款");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.VISIBLE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.VISIBLE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;

                    //商家已拒绝
                    case "C":

                        holder.tv4.setText("商家已拒绝");
                        holder.allButtonView.setVisibility(View.VISIBLE);
                        holder.tv30Min.setVisibility(View.GONE);
                        holder.tvButton1.setVisibility(View.GONE);
                        holder.tvButton2.setVisibility(View.GONE);
                        holder.tvButton3.setVisibility(View.VISIBLE);
                        holder.tvButton4.setVisibility(View.GONE);
                        holder.tvButton5.setVisibility(View.VISIBLE);
                        holder.tvButton6.setVisibility(View.GONE);
                        holder.tvButton7.setVisibility(View.GONE);
                        holder.tvButton8.setVisibility(View.GONE);
                        break;

                    // An empty label and every view set to GONE, so a recycled row carries no
                    // stale status or buttons.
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

                // The outer switch has no default, so a refund value other than "1" or "0" reaches
                // the listener setup with the status views untouched.
                break;
        }

        // Handlers are attached only if a listener was set before this bind. The handlers read the
        // onItemClickListener field when the click happens, so a later setOnItemClickListener with
        // a different listener is the one that receives clicks on rows that are already bound.
        if (onItemClickListener != null) {

            // A tap on the whole row reports llView as the clicked view, and the buttons below
            // report themselves. The receiver tells the actions apart by comparing v with these
            // views.
            holder.llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index from the last bind, while mData.get(position) runs at
                    // click time. If the list changes without a rebind, the data sent is whatever
                    // now sits at that index.
                    onItemClickListener.OnItemClickListener(position, holder.llView, mData.get(position).id, mData.get(position).orderStatus, mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).pickCode,mData.get(position).realAmount);
                }
            });

            // This is wired even when tvButton1 is hidden. A GONE view gets no taps, so the
            // handler fires only in states that show it.
            holder.tvButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton1, mData.get(position).id, mData.get(position).orderStatus, mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).pickCode,mData.get(position).realAmount);
                }
            });

            // The argument list is the same for all nine handlers; only the view passed as the
            // second argument changes.
            holder.tvButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton2, mData.get(position).id, mData.get(position).orderStatus, mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).pickCode,mData.get(position).realAmount);
                }
            });

            // The button becomes visible in several refund and ordinary states, and all of them
            // report through this one handler.
            holder.tvButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton3, mData.get(position).id, mData.get(position).orderStatus, mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).pickCode,mData.get(position).realAmount);
                }
            });

            // tvButton4 is only shown for orderStatus "9", so this handler fires only for such
            // rows.
            holder.tvButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton4, mData.get(position).id, mData.get(position).orderStatus, mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).pickCode,mData.get(position).realAmount);
                }
            });

            // This button shows mainly in refund-related states: the refund branch and orderStatus
            // "A" to "C".
            holder.tvButton5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton5, mData.get(position).id, mData.get(position).orderStatus, mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).pickCode,mData.get(position).realAmount);
                }
            });

            // Visible only for orderStatus "6", "7" and "8" in the ordinary branch.
            holder.tvButton6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton6, mData.get(position).id, mData.get(position).orderStatus, mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).pickCode,mData.get(position).realAmount);
                }
            });

            // Visible only for orderStatus "1" and "2".
            holder.tvButton7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton7, mData.get(position).id, mData.get(position).orderStatus, mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).pickCode,mData.get(position).realAmount);
                }
            });

            // Visible only when refundStatus is "2" in either received branch.
            holder.tvButton8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(position, holder.tvButton8, mData.get(position).id, mData.get(position).orderStatus, mData.get(position).logisticsName, mData.get(position).logisticsCode, mData.get(position).logisticsNo, mData.get(position).pickCode,mData.get(position).realAmount);
                }
            });


        }
    }

    /**
     * A null list counts as empty instead of throwing.
     */
    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    /**
     * Set this before the list is shown. Rows that are already on screen and were bound with no
     * listener get their handlers only after a rebind.
     */
    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.onItemClickListener = OnItemClickListener;
    }

    /**
     * All row actions share this one callback.
     */
    public interface OnItemClickListener {
        /**
         * The order of the seven String arguments is the same at every call: id, orderStatus,
         * logisticsName, logisticsCode, logisticsNo, pickCode, realAmount. Implementations must
         * read them in that order, since they all share one type and the compiler cannot catch a
         * swap.
         */
        void OnItemClickListener(int position, View v, String id, String orderStatus, String logisticsName, String logisticsCode, String logisticsNo, String pickCode,String realAmount);
    }

    /**
     * The fields are filled in the constructor by ButterKnife.bind, so every one is non-null once
     * construction returns, provided the layout has each id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * tv1 through tv6 hold, in order, the order number line, the order time line, the goods
         * name, the status label, the goods count line and the price.
         */
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.imageLogo)
        RoundedImageView imageLogo;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.tv4)
        TextView tv4;
        @BindView(R.id.tv5)
        TextView tv5;
        @BindView(R.id.tv6)
        TextView tv6;
        /**
         * This is shown only for orderStatus "1" and hidden in every other case that sets it.
         */
        @BindView(R.id.tv30Min)
        TextView tv30Min;
        /**
         * The eight buttons are plain TextViews whose visibility onBindViewHolder sets for each
         * status.
         */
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
         * This is hidden for orderStatus "3", "6" and unlisted codes, and shown in every other
         * handled case.
         */
        @BindView(R.id.allButtonView)
        RelativeLayout allButtonView;
        /**
         * The root clickable area of the row. Its taps report llView as the clicked view.
         */
        @BindView(R.id.llView)
        LinearLayout llView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind looks up the ZiTiListAdapter$ViewHolder_ViewBinding class for this
            // holder and runs its constructor. The Unbinder it returns is not kept here.
            ButterKnife.bind(this, itemView);
        }
    }
}
