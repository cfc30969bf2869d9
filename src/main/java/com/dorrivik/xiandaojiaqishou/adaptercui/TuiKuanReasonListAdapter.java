/*
 * Refund-reason picker that reuses KuaiDiCopNameAdapter's rows and narrows its four-argument click
 * callback down to the reason's name alone.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import android.content.Context;

import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 退款原因列表，点一项即选中（行与快递公司列表相同）
 */
public class TuiKuanReasonListAdapter extends KuaiDiCopNameAdapter {

    public TuiKuanReasonListAdapter(Context context, List<CuiDataListBean> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The given listener must be non-null, because the wrapper calls it on every tap; the id
        // and code the parent passes are dropped.
        super.setOnItemClickListener((position, id, code, name) -> onItemClickListener.OnItemClickListener(name));
    }

    public interface OnItemClickListener {
        // 退款原因
        void OnItemClickListener(String bean);
    }
}
