/*
 * Fragment whose layout holds a search text, a sliding tab bar and a view pager. When its views
 * are set up, it posts the stored shop id to the product category endpoint. A successful reply
 * with a non-null dataList is kept in dataListBeans, and then initData runs. setSelectText resizes
 * tab titles, using the fragments list to know how many tabs to walk.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiaqishou.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class CaiGouFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * The size of this list sets how many tab titles setSelectText walks.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until the first reply that carries a non-null dataList.
     */
    private List<DataListBean> dataListBeans;

    @Override
    protected int rootLayout() {
        return R.layout.fra_caigou;
    }


    @Override
    protected void initView() {
        tvSearch.setOnClickListener(this);
       // Runs after the search listener is attached, so the view is ready for the callback to use.
       productCategoryList();

    }

    private void productCategoryList() {
        Map<String, Object> params = new HashMap<>();
        // Reads the shop id saved in preferences under the key "shopIp", with an empty string if
        // nothing is saved.
        params.put("shopId", SharePrefUtil.getString(getContext(), "shopIp", ""));
        mOkHttpHelper.post_json(getContext(), Url.productCategoryList, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A reply without dataList keeps the earlier list and skips initData.
                if (resultBean.dataList != null) {
                    dataListBeans = resultBean.dataList;
                    initData();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


    private void initData() {
    }

    /**
     * With 3 fragments and selectPosition 1, tab 1 gets 16 and tabs 0 and 2 get 14; tabLayout
     * needs a title view for every index below fragments.size().
     */
    private void setSelectText(int selectPosition) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == selectPosition) {
                tabLayout.getTitleView(i).setTextSize(16);
            } else {
                tabLayout.getTitleView(i).setTextSize(14);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
