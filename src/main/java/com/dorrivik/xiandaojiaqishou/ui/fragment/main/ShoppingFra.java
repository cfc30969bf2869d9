/*
 * Declares a shopping fragment whose layout comes from rootLayout and whose search view, list and
 * refresh layout are bound by id. initView sets nothing up, and the click handler has a search
 * case that takes no action, so the screen shows the layout as inflated.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.MenuBean;
import com.dorrivik.xiandaojiaqishou.ui.adapter.MenuAdapter;
import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:购物
 */
public class ShoppingFra extends CachableFrg implements View.OnClickListener {


    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ShopRecycle)
    RecyclerView ShopRecycle;
    List<MenuBean> menuBeans;
    MenuAdapter menuAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<DataListBean> dataListBeans;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;


    @Override
    protected int rootLayout() {
        return R.layout.fra_shopping;
    }

    @Override
    protected void initView() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A click on tvSearch matches this case and ends with no action; any other id falls
            // through the switch.
            case R.id.tvSearch:
                break;
        }
    }
}
