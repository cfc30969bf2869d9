/*
 * Reuses the collection row binding for shops, swapping in the shop layout, its select icon and a
 * location line.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import androidx.fragment.app.FragmentActivity;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 收藏的店铺：编辑模式下显示选择框；点击整行打开店铺
 */
public class MyCollection2Adapter extends MyCollection1Adapter {

    public MyCollection2Adapter(FragmentActivity context, List<CuiDataListBean> list) {
        super(context, list, R.layout.item_my_collection2, R.id.shopListImageSelect, R.id.tvLocation);
    }

    /** 第二行文字：店铺的地址 */
    @Override
    protected String line(CuiDataListBean bean) {
        // A null location shows as empty text.
        return bean.location;
    }
}
