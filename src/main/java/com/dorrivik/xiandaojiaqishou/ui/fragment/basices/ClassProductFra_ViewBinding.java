/*
 * Binds the view fields of ClassProductFra to the views with matching ids under the inflated root,
 * and clears them again. The constructor is reached through ButterKnife.bind in onCreateView and
 * assigns each field by id. unbind, called from onDestroyView, drops its hold on the fragment and
 * then sets the same fields to null. The fields are assigned directly from this class, so they
 * must not be private in ClassProductFra.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassProductFra_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards marks the binding as cleared.
     */
    private ClassProductFra target;

    @UiThread
    public ClassProductFra_ViewBinding(ClassProductFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has another type, so the layout must contain every one of these ids.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.imSales = Utils.findRequiredViewAsType(source, R.id.imSales, "field 'imSales'", ImageView.class);
        target.llSales = Utils.findRequiredViewAsType(source, R.id.llSales, "field 'llSales'", LinearLayout.class);
        target.imPrice = Utils.findRequiredViewAsType(source, R.id.imPrice, "field 'imPrice'", ImageView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
        target.imGood = Utils.findRequiredViewAsType(source, R.id.imGood, "field 'imGood'", ImageView.class);
        target.llGood = Utils.findRequiredViewAsType(source, R.id.llGood, "field 'llGood'", LinearLayout.class);
        target.imCut = Utils.findRequiredViewAsType(source, R.id.imCut, "field 'imCut'", ImageView.class);
        target.tvTall = Utils.findRequiredViewAsType(source, R.id.tvTall, "field 'tvTall'", TextView.class);
        target.tvLow = Utils.findRequiredViewAsType(source, R.id.tvLow, "field 'tvLow'", TextView.class);
        target.llSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'llSort'", LinearLayout.class);
        // viewyinying is a plain View field, so it is looked up without a type.
        target.viewyinying = Utils.findRequiredView(source, R.id.viewyinying, "field 'viewyinying'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassProductFra target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these fields to null is what makes smart == null in the late network callbacks
        // of ClassProductFra.
        target.recycle = null;
        target.smart = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.imSales = null;
        target.llSales = null;
        target.imPrice = null;
        target.llPrice = null;
        target.imGood = null;
        target.llGood = null;
        target.imCut = null;
        target.tvTall = null;
        target.tvLow = null;
        target.llSort = null;
        target.viewyinying = null;
    }
}
