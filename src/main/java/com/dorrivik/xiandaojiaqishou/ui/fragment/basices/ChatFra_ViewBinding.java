/*
 * Fills ChatFra's four bound view fields from the inflated layout when ButterKnife.bind runs, and
 * sets them back to null on unbind, which is how ChatFra's null checks detect a destroyed view.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatFra_ViewBinding implements Unbinder {
    private ChatFra target;

    @UiThread
    public ChatFra_ViewBinding(ChatFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the layout or belongs to another
        // view type, so the layout must contain all four.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvFasong = Utils.findRequiredViewAsType(source, R.id.tv_fasong, "field 'tvFasong'", TextView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatFra target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.etContent = null;
        target.tvFasong = null;
        target.smart = null;
    }
}
