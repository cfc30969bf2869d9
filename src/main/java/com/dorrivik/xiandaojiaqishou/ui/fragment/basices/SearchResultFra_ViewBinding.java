/*
 * Sets each of SearchResultFra's view fields to the view with the matching id in a source view,
 * and unbind clears them again. The constructor runs on the UI thread once per inflated layout.
 * unbind nulls every field and can succeed only once.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.view.View;
import android.widget.EditText;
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

public class SearchResultFra_ViewBinding implements Unbinder {
  private SearchResultFra target;

  @UiThread
  public SearchResultFra_ViewBinding(SearchResultFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type, and the string names the field in that error; viewyinying uses findRequiredView
    // because its field is a plain View.
    target.naviLeft = Utils.findRequiredViewAsType(source, R.id.navi_left, "field 'naviLeft'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.recycleSeach = Utils.findRequiredViewAsType(source, R.id.recycle_seach, "field 'recycleSeach'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ryProduct = Utils.findRequiredViewAsType(source, R.id.ryProduct, "field 'ryProduct'", RecyclerView.class);
    target.tvOneLable = Utils.findRequiredViewAsType(source, R.id.tvOneLable, "field 'tvOneLable'", TextView.class);
    target.tvTwoLable = Utils.findRequiredViewAsType(source, R.id.tvTwoLable, "field 'tvTwoLable'", TextView.class);
    target.imChange = Utils.findRequiredViewAsType(source, R.id.imChange, "field 'imChange'", ImageView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tvLable, "field 'tvLable'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.imOne = Utils.findRequiredViewAsType(source, R.id.imOne, "field 'imOne'", ImageView.class);
    target.imTow = Utils.findRequiredViewAsType(source, R.id.imTow, "field 'imTow'", ImageView.class);
    target.tvTall = Utils.findRequiredViewAsType(source, R.id.tvTall, "field 'tvTall'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tvLow, "field 'tvLow'", TextView.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'llSort'", LinearLayout.class);
    target.viewyinying = Utils.findRequiredView(source, R.id.viewyinying, "field 'viewyinying'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFra target = this.target;
    // A second unbind throws; target is nulled first so this binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once smart is null, the fragment's response handlers and onListFailed return early instead
    // of touching views.
    target.naviLeft = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.recycleSeach = null;
    target.smart = null;
    target.ryProduct = null;
    target.tvOneLable = null;
    target.tvTwoLable = null;
    target.imChange = null;
    target.tvLable = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.imOne = null;
    target.imTow = null;
    target.tvTall = null;
    target.tvLow = null;
    target.llSort = null;
    target.viewyinying = null;
  }
}
