/*
 * Fills ChoiceFra's seven bound view fields from the inflated layout when ButterKnife.bind runs,
 * and clears them on unbind. ChoiceFra tests refreshLayout for null after this clearing to tell
 * that a late network reply has no views left to update.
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

public class ChoiceFra_ViewBinding implements Unbinder {
    private ChoiceFra target;

    @UiThread
    public ChoiceFra_ViewBinding(ChoiceFra target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or belongs to a view of another
        // type, so all seven ids must exist with these types.
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceFra target = this.target;
        // Unbind works once: target is cleared first, so a second call throws rather than nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSite = null;
        target.tvSelect = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.xRecyclerView = null;
        target.refreshLayout = null;
    }
}
