/*
 * Shows the user's cart as a list of shops, each holding cart items, and lets the user select
 * items, change quantities, delete items or send them to checkout, while keeping a total for the
 * selected items. Each onResume asks the server for the cart through cartList, which refills the
 * shared list and then calls setData. setData walks the selection flags on list to rebuild
 * selectlist, the per-item subtotals, the select-all icon and the total text. Quantity edits and
 * deletions go to the server first and change the screen only from their success callbacks. The
 * title-bar right button switches between checkout mode and delete mode, and the bottom button
 * reads its own label to choose which request to send.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.actlink.NaviRightListener;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.adapter.ShoppingAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.OrderFra;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShoppingCar extends TitleFragment implements NaviRightListener, View.OnClickListener {


    @BindView(R.id.tvDeatil)
    TextView tvDeatil;
    @BindView(R.id.vwDeatil)
    View vwDeatil;
    @BindView(R.id.llDeatils)
    LinearLayout llDeatils;
    @BindView(R.id.tvEvaluate)
    TextView tvEvaluate;
    @BindView(R.id.vwEvaluate)
    View vwEvaluate;
    @BindView(R.id.llEvaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imageSel)
    ImageView imageSel;
    @BindView(R.id.tv_accounts)
    TextView tv_accounts;
    private static final String TAG = "ShoppingCar";
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tv_sell_moeney)
    TextView tv_sell_moeney;
    @BindView(R.id.llAmount)
    LinearLayout llAmount;
    ShoppingAdapter adapter;
    /**
     * Shops from the last cartList response, indexed by shop position and then by item position
     * inside cartList; it is handed to the adapter and is only changed with clear/addAll or field
     * writes followed by notifyDataSetChanged.
     */
    List<DataListBean> list = new ArrayList<>();
    /**
     * Comma-joined selected ids with spaces and brackets removed, rebuilt at the end of setData;
     * the adapter's state-change listener blanks it before recalculating.
     */
    private String selectId;

    /**
     * Ids that setData found selected; ids are appended on every pass and duplicates are dropped
     * at the end of setData, and the bottom button turns this list into the id string it sends.
     */
    private List<String> selectlist = new ArrayList<>();
    /**
     * Price times count for each selected item, cleared at the start of every setData pass and
     * summed into the displayed total.
     */
    private List<Double> sellmoeneylist = new ArrayList<>();
    /**
     * True when every shop that has at least one item is flagged selected; the select-all click
     * flips it and writes it to every shop and item.
     */
    private boolean isSelectAll = false;
    /**
     * These three hold the count, price and stock flag of the last selected item visited by
     * setData; the flag is "0" when count exceeds inventory and "1" otherwise.
     */
    private int former_cound;
    private String pitch_on_moeney;
    private String shangpin;

    @Override
    public String getTitleName() {
        return "购物车";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shoppingcar, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView must run after ButterKnife.bind, because it uses the bound recyclerView,
        // imageSel, tv_accounts and tab layouts.
        initView();
        return rootView;
    }

    /**
     * A selection change in the adapter clears selectId and reruns setData, a quantity change goes
     * through editCart, and a delete goes through deleteCart with that single item's id.
     */
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShoppingAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnStateChangeListener(new ShoppingAdapter.OnStateChangeListener() {
            @Override
            public void onStateChange() {
                selectId = "";
                setData();
            }
        });
        adapter.setOnItemClickListener(new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void OnDetal(int position) {
            }

            @Override
            public void OnCheck(int firstposition, int amount, int position) {
                // firstposition indexes the item inside the shop's cartList and position indexes
                // the shop in list; amount becomes the count string sent to the server and written
                // back on success.
                editCart(list.get(position).cartList.get(firstposition).id, amount + "", firstposition, position);
            }

            @Override
            public void dianpu(int position) {
            }

            @Override
            public void Delate(int position, int firsposition) {
                // A single-row delete sends one id with no trailing comma, while the bottom button
                // sends a comma after every id.
                deleteCart(list.get(position).cartList.get(firsposition).id);
            }
        });

        imageSel.setOnClickListener(this);
        tv_accounts.setOnClickListener(this);
        llEvaluate.setOnClickListener(this);
        llDeatils.setOnClickListener(this);
    }

    // 当购物车数据发生改变时， 对body数据进行重新计算
    private void setData() {
        // isAll starts true and is cleared only by an item whose shop is not flagged, so an empty
        // cart or shops without items leave select-all on.
        boolean isAll = true;
        sellmoeneylist.clear();
        Log.e("data", new Gson().toJson(list));
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).cartList.size(); j++) {
                if (!list.get(i).isSelectShop) {
                    isAll = false;
                }
                if (list.get(i).cartList.get(j).isSelectGoods) {
                    selectlist.add(list.get(i).cartList.get(j).id);
                    // count and inventory are parsed as ints, so a non-numeric string throws
                    // NumberFormatException here.
                    former_cound = Integer.parseInt(list.get(i).cartList.get(j).count);
                    pitch_on_moeney = list.get(i).cartList.get(j).price;
                    if (Integer.parseInt(list.get(i).cartList.get(j).count) > Integer.parseInt(list.get(i).cartList.get(j).inventory)) {
                        shangpin = "0";//不购买商品
                    } else {
                        shangpin = "1";//购买商品
                    }
                    // Multiplying as BigDecimal built from the price and count strings keeps the
                    // product exact before it becomes a double; price "3.5" and count "2" give
                    // 7.0.
                    BigDecimal bigDecimal1 = new BigDecimal(list.get(i).cartList.get(j).price);
                    BigDecimal bigDecimal2 = new BigDecimal(list.get(i).cartList.get(j).count);
                    sellmoeneylist.add(bigDecimal1.multiply(bigDecimal2).doubleValue());
                } else {
                    if (selectlist.contains(list.get(i).cartList.get(j).id)) {
                        selectlist.remove(list.get(i).cartList.get(j).id);
                        BigDecimal bigDecimal1 = new BigDecimal(list.get(i).cartList.get(j).price);
                        BigDecimal bigDecimal2 = new BigDecimal(list.get(i).cartList.get(j).count);
                        sellmoeneylist.remove(bigDecimal1.multiply(bigDecimal2).doubleValue());
                    }
                }
            }
        }

        this.isSelectAll = isAll;
        if (isSelectAll) {
            imageSel.setImageResource(R.mipmap.xuanze_se);
        } else {
            imageSel.setImageResource(R.mipmap.xuanze_hui);
        }

        // The subtotals are summed as doubles and shown with two decimals using HALF_DOWN;
        // subtotals 7.0 and 2.5 give 9.5, displayed as "9.50".
        double moeney = 0;
        for (int i = 0; i < sellmoeneylist.size(); i++) {
            moeney += sellmoeneylist.get(i);
        }
        BigDecimal moeney1 = new BigDecimal(moeney);
        tv_sell_moeney.setText(moeney1.setScale(2, RoundingMode.HALF_DOWN).toString());
        // The HashSet drops duplicate ids but has no fixed order, so selectlist may come out in a
        // different order from the cart.
        HashSet hashSet = new HashSet<>(selectlist);
        selectlist.clear();
        selectlist.addAll(hashSet);

        // List.toString gives a form such as "[12, 15]", which becomes "[12,15]" once spaces are
        // removed and "12,15" after the next step; an empty selection ends with no ids.
        selectId = selectlist.toString();
        selectId = selectId.replaceAll(" ", "");

        // strip the surrounding brackets of the list's string form
        selectId = selectId.substring(1, selectId.length() - 1);

        Log.i(TAG, "setData: " + selectId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageSel:
                // The flipped flag is written to every shop and item, then setData recomputes the
                // total and icon, and notifyDataSetChanged redraws the checkboxes.
                isSelectAll = !isSelectAll;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelectShop = isSelectAll;
                    for (int j = 0; j < list.get(i).cartList.size(); j++) {
                        list.get(i).cartList.get(j).isSelectGoods = isSelectAll;
                    }
                }
                setData();
                adapter.notifyDataSetChanged();
                break;
            case R.id.llDeatils:
                // The two tab cases only recolor the labels and underline views: the chosen tab
                // gets mainColor, the other gets color_text and a white underline.
                tvDeatil.setTextColor(getResources().getColor(R.color.mainColor));
                tvEvaluate.setTextColor(getResources().getColor(R.color.color_text));
                vwDeatil.setBackgroundColor(getResources().getColor(R.color.mainColor));
                vwEvaluate.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.llEvaluate:
                tvDeatil.setTextColor(getResources().getColor(R.color.color_text));
                tvEvaluate.setTextColor(getResources().getColor(R.color.mainColor));
                vwDeatil.setBackgroundColor(getResources().getColor(R.color.white));
                vwEvaluate.setBackgroundColor(getResources().getColor(R.color.mainColor));
                break;
            case R.id.tv_accounts:
                // The label set by onRightClicked decides the action: the checkout label sends the
                // selection to cartSettle, and any other label sends it to deleteCart. Both build
                // the ids with a trailing comma, so ids 12 and 15 give "12,15,"; with nothing
                // selected, the request still goes out with no ids.
                if (tv_accounts.getText().toString().equals("去结算")){
                    String cartIds = "";
                    for (int i = 0; i < selectlist.size(); i++) {
                        cartIds = cartIds + selectlist.get(i)+",";
                    }
                    cartSettle(cartIds);
                }else{
                    String cartIds = "";
                    for (int i = 0; i < selectlist.size(); i++) {
                        cartIds = cartIds + selectlist.get(i)+",";
                    }
                    deleteCart(cartIds);
                }
                break;
        }
    }

    /**
     * @desc  购物车列表
     */
    private void cartList() {
        Map<String, Object> params = new HashMap<>();
        // The member id is read from the session store under "UID_SP" and sent as mid, as in every
        // request in this class.
        params.put("mid", SPTool.getSessionValue("UID_SP"));

        mOkHttpHelper.post_json(getContext(), Url.cartList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both the shops and the selection are cleared before refilling, so a null
                // dataList leaves an empty cart and shows the no-data view instead of the list.
                list.clear();
                selectlist.clear();
                if (resultBean.dataList != null) {
                    list.addAll(resultBean.dataList);
                }
                if (list.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                // setData then rebuilds the selection, the total and the select-all icon from the
                // newly loaded items.
                setData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * @desc  修改购物车商品数量
     */
    private void editCart(String cartId, String count, int firstposition, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("cartId", cartId);
        params.put("count", count);
        mOkHttpHelper.post_json(getContext(), Url.editCart, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The local count changes only after the server accepts the edit, and setData then
                // recomputes the subtotal; a count of 3 at price "2" makes that item's share 6.0.
                list.get(position).cartList.get(firstposition).count = count;
                adapter.notifyDataSetChanged();
                setData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }


    /**
     * 购物车-结算
     */
    private void cartSettle(String cartIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("cartIds", cartIds);
        mOkHttpHelper.post_json(getContext(), Url.cartSettle, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                // The same cartIds string, trailing comma included, is passed to OrderFra under
                // the key cartIds; the response body is not read.
                bundle.putString("cartIds", cartIds);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * @desc  删除购物车
     */
    private void deleteCart(String cartIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("cartIds", cartIds);
        mOkHttpHelper.post_json(getContext(), Url.deleteCart, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After a delete, the whole cart is reloaded rather than rows being removed
                // locally, and that reload also clears the selection.
                cartList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public String rightText() {
        // onRightClicked compares the button text with this initial label to tell which mode is
        // active.
        return "编辑";

    }

    @Override
    public void onRightClicked(View v) {

        // The title-bar button's own text holds the mode: edit mode hides the amount row and turns
        // the bottom button into delete, and a second press restores checkout mode.
        if (act.right.getText().toString().equals("编辑")) {
            llAmount.setVisibility(View.INVISIBLE);
            tv_accounts.setText("删除");
            act.right.setText("完成");
        } else {
            llAmount.setVisibility(View.VISIBLE);
            tv_accounts.setText("去结算");
            act.right.setText("编辑");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request answers later, so the resets below run first and its setData may then
        // overwrite them with the server's selection flags.
        cartList();
        imageSel.setImageResource(R.mipmap.xuanze_hui);
        isSelectAll = false;
        selectlist.clear();
        tv_sell_moeney.setText("0.00");
    }

}
