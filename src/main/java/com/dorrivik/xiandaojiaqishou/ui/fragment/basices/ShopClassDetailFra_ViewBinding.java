/*
 * Connects ShopClassDetailFra's annotated fields to the views in its inflated layout. The
 * constructor, run by ButterKnife.bind, looks up each id under source and assigns the typed view
 * to the fragment field. unbind sets every one of those fields back to null. unbind may be called
 * only once per binding.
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

public class ShopClassDetailFra_ViewBinding implements Unbinder {
  private ShopClassDetailFra target;

  @UiThread
  public ShopClassDetailFra_ViewBinding(ShopClassDetailFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tvJuli, "field 'tvJuli'", TextView.class);
    target.imJuli = Utils.findRequiredViewAsType(source, R.id.imJuli, "field 'imJuli'", ImageView.class);
    target.llJuli = Utils.findRequiredViewAsType(source, R.id.llJuli, "field 'llJuli'", LinearLayout.class);
    target.tvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tvXiaoliang, "field 'tvXiaoliang'", TextView.class);
    target.imXiaoliang = Utils.findRequiredViewAsType(source, R.id.imXiaoliang, "field 'imXiaoliang'", ImageView.class);
    target.llXiaoliang = Utils.findRequiredViewAsType(source, R.id.llXiaoliang, "field 'llXiaoliang'", LinearLayout.class);
    target.tvHaoping = Utils.findRequiredViewAsType(source, R.id.tvHaoping, "field 'tvHaoping'", TextView.class);
    target.imHaoping = Utils.findRequiredViewAsType(source, R.id.imHaoping, "field 'imHaoping'", ImageView.class);
    target.llHaoping = Utils.findRequiredViewAsType(source, R.id.llHaoping, "field 'llHaoping'", LinearLayout.class);
    target.tvTall = Utils.findRequiredViewAsType(source, R.id.tvTall, "field 'tvTall'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tvLow, "field 'tvLow'", TextView.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'llSort'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ShopRecycle = Utils.findRequiredViewAsType(source, R.id.ShopRecycle, "field 'ShopRecycle'", RecyclerView.class);
    // viewyinying is declared as a plain View, so findRequiredView is used here and no cast is
    // needed.
    target.viewyinying = Utils.findRequiredView(source, R.id.viewyinying, "field 'viewyinying'");
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopClassDetailFra target = this.target;
    // A second unbind call throws here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes a later unbind detect the repeated call.
    this.target = null;

    // After these assignments the fragment's bound fields are null, which is what its smart ==
    // null checks detect in callbacks that arrive late.
    target.tvJuli = null;
    target.imJuli = null;
    target.llJuli = null;
    target.tvXiaoliang = null;
    target.imXiaoliang = null;
    target.llXiaoliang = null;
    target.tvHaoping = null;
    target.imHaoping = null;
    target.llHaoping = null;
    target.tvTall = null;
    target.tvLow = null;
    target.llSort = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.ShopRecycle = null;
    target.viewyinying = null;
    target.smart = null;
  }
}
