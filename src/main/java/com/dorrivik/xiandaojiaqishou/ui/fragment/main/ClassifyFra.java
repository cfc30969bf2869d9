/*
 * Two-pane category browser: the left list shows top-level categories and the right list shows the
 * children of the selected one. initView wires both adapters, then fetches categories using the
 * session user id and fills the right pane from the first category. Tapping a left item swaps the
 * right-hand data. Tapping a nested right item opens ClassProductFra with that entry's name and
 * id. Both lists are changed in place and their adapter notified after each change. onResume
 * refreshes the cart badge on every resume.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.bean.children1Bean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.adapter.ClassRightAdapter;
import com.dorrivik.xiandaojiaqishou.ui.adapter.LeftAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ClassProductFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.SearchFra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ClassifyFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.RecyclerViewLeft)
    RecyclerView RecyclerViewLeft;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.RecyclerViewRight)
    RecyclerView RecyclerViewRight;
    @BindView(R.id.imShopCar)
    ImageView imShopCar;
    @BindView(R.id.llSeach)
    LinearLayout llSeach;

    private LeftAdapter leftAdapter;
    private List<DataListBean> dataListBeans = new ArrayList<>();

    private List<children1Bean> rightdataListBeans = new ArrayList<>();
    private ClassRightAdapter rightAdapter;

    @BindView(R.id.tvCartCount)
    TextView tvCartCount;

    @Override
    protected int rootLayout() {
        // Uses the same layout resource as CaiGouFra, so that layout must contain every view id
        // bound in this class.
        return R.layout.fra_caigou;
    }

    @Override
    protected void initView() {


        RecyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        leftAdapter = new LeftAdapter(getContext(), dataListBeans);
        // Index 0 is highlighted to match goodsCategoryList, which loads the children of category
        // 0 into the right pane.
        leftAdapter.setSelectPosition(0);
        RecyclerViewLeft.setAdapter(leftAdapter);

        leftAdapter.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // position indexes dataListBeans; addAll throws NullPointerException if that
                // category's children is null.
                rightdataListBeans.clear();
                rightdataListBeans.addAll(dataListBeans.get(position).children);
                rightAdapter.notifyDataSetChanged();
            }
        });

        // Nested scrolling is turned off for the right list only.
        RecyclerViewRight.setNestedScrollingEnabled(false);
        RecyclerViewRight.setLayoutManager(new LinearLayoutManager(getContext()));
        rightAdapter = new ClassRightAdapter(getContext(), rightdataListBeans);
        RecyclerViewRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new ClassRightAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, int firstposition) {
                Bundle bundle = new Bundle();
                // position picks the second-level entry in the right list and firstposition picks
                // the child inside it; for example, (2, 0) reads
                // rightdataListBeans.get(2).children.get(0).
                bundle.putString("name", rightdataListBeans.get(position).children.get(firstposition).name);
                bundle.putString("id", rightdataListBeans.get(position).children.get(firstposition).id);
                ActivitySwitcher.startFragment(getActivity(), ClassProductFra.class, bundle);
            }
        });
        imShopCar.setOnClickListener(this);
        llSeach.setOnClickListener(this);
        // Called last, so both adapters exist before onSuccess notifies them.
        goodsCategoryList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imShopCar:
                ActivitySwitcher.startFragment(getActivity(), ShoppingCar.class);
                break;
            case R.id.llSeach:
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
                break;
        }
    }



    private void goodsCategoryList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        mOkHttpHelper.post_json(getContext(), Url.goodsCategoryList, params, new BaseCallback<ResultBean>() {
            // The empty hooks mean a failure or error leaves the lists exactly as they were.
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing first keeps a repeated fetch from adding the categories twice.
                dataListBeans.clear();
                dataListBeans.addAll(resultBean.dataList);
                leftAdapter.notifyDataSetChanged();

                // An empty reply leaves the right pane with whatever it showed before.
                if (dataListBeans.size()!=0){
                    rightdataListBeans.clear();
                    rightdataListBeans.addAll(dataListBeans.get(0).children);
                    rightAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Asks the server for the cart count of the session user and writes it into tvCartCount;
     * failures leave the badge unchanged.
     */
    private void countCart() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        mOkHttpHelper.post_json(getContext(), Url.countCart, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvCartCount.setText(resultBean.count);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge also refreshes after returning from a screen this
        // fragment started, such as ShoppingCar.
        countCart();
    }
}
