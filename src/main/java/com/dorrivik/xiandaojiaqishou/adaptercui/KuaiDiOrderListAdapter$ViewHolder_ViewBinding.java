/*
 * Connects each view field of the adapter's ViewHolder to the view with the matching id under a
 * row's root view, and later releases those references. The constructor does every lookup at once,
 * so all of the holder's fields are set before the adapter's binding code reads them. unbind is
 * the only way to undo this, and it may run only once per binding.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class KuaiDiOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It stays set until unbind, and a null here
     * afterwards marks the binding as already cleared.
     */
    private KuaiDiOrderListAdapter.ViewHolder target;

    @UiThread
    public KuaiDiOrderListAdapter$ViewHolder_ViewBinding(KuaiDiOrderListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup searches the source view's tree by id and casts the result to the given
        // class. ButterKnife throws an exception naming the quoted field if the id is absent, so
        // the row layout must contain every one of these ids.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", RoundedImageView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.tv30Min = Utils.findRequiredViewAsType(source, R.id.tv30Min, "field 'tv30Min'", TextView.class);
        target.tvButton1 = Utils.findRequiredViewAsType(source, R.id.tvButton1, "field 'tvButton1'", TextView.class);
        target.tvButton2 = Utils.findRequiredViewAsType(source, R.id.tvButton2, "field 'tvButton2'", TextView.class);
        target.tvButton3 = Utils.findRequiredViewAsType(source, R.id.tvButton3, "field 'tvButton3'", TextView.class);
        target.tvButton4 = Utils.findRequiredViewAsType(source, R.id.tvButton4, "field 'tvButton4'", TextView.class);
        target.tvButton5 = Utils.findRequiredViewAsType(source, R.id.tvButton5, "field 'tvButton5'", TextView.class);
        target.tvButton6 = Utils.findRequiredViewAsType(source, R.id.tvButton6, "field 'tvButton6'", TextView.class);
        target.tvButton7 = Utils.findRequiredViewAsType(source, R.id.tvButton7, "field 'tvButton7'", TextView.class);
        target.tvButton8 = Utils.findRequiredViewAsType(source, R.id.tvButton8, "field 'tvButton8'", TextView.class);
        target.allButtonView = Utils.findRequiredViewAsType(source, R.id.allButtonView, "field 'allButtonView'", RelativeLayout.class);
        target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KuaiDiOrderListAdapter.ViewHolder target = this.target;
        // A second unbind call finds null here and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views. Any later use of
        // them through the holder fails with a NullPointerException.
        target.tv1 = null;
        target.tv2 = null;
        target.imageLogo = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv30Min = null;
        target.tvButton1 = null;
        target.tvButton2 = null;
        target.tvButton3 = null;
        target.tvButton4 = null;
        target.tvButton5 = null;
        target.tvButton6 = null;
        target.tvButton7 = null;
        target.tvButton8 = null;
        target.allButtonView = null;
        target.llView = null;
    }
}
