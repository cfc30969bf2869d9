/*
 * Connects ChengWeiWIPShopFragment's fields and click handler to an inflated layout and undoes
 * that in unbind. The constructor looks up each required id, casts it to the field's type and
 * assigns it on the target. The six clickable views are also kept in private fields and given a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind nulls the target's fields, then
 * detaches and drops those listeners; once target is null, a second unbind throws.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

import org.angmarch.views.NiceSpinner;

public class ChengWeiWIPShopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeat call.
   */
  private ChengWeiWIPShopFragment target;

  /**
   * View references are kept only so unbind can remove their listeners.
   */
  private View addImage1View;

  private View selectMapAddressView;

  private View addImage2View;

  private View duiHaoView;

  private View xieYiTvView;

  private View okIDView;

  @UiThread
  public ChengWeiWIPShopFragment_ViewBinding(final ChengWeiWIPShopFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.addImage1, "field 'addImage1' and method 'onViewClicked'");
    target.addImage1 = Utils.castView(view, R.id.addImage1, "field 'addImage1'", ImageView.class);
    addImage1View = view;
    // The debouncing listener filters rapid repeat clicks, then calls doClick, which passes the
    // clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call, and no reference is kept
    // here.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
    target.editShopAddress = Utils.findRequiredViewAsType(source, R.id.editShopAddress, "field 'editShopAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.selectMapAddress, "field 'selectMapAddress' and method 'onViewClicked'");
    target.selectMapAddress = Utils.castView(view, R.id.selectMapAddress, "field 'selectMapAddress'", ImageView.class);
    selectMapAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relView1 = Utils.findRequiredViewAsType(source, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    target.clearEditText3 = Utils.findRequiredViewAsType(source, R.id.clearEditText3, "field 'clearEditText3'", ClearEditText.class);
    target.clearEditText4 = Utils.findRequiredViewAsType(source, R.id.clearEditText4, "field 'clearEditText4'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.addImage2, "field 'addImage2' and method 'onViewClicked'");
    target.addImage2 = Utils.castView(view, R.id.addImage2, "field 'addImage2'", ImageView.class);
    addImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearEditText5 = Utils.findRequiredViewAsType(source, R.id.clearEditText5, "field 'clearEditText5'", EditText.class);
    // The field name differs from the layout id: rcvImg is bound to recyclerViewPhoto.
    target.rcvImg = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhoto, "field 'rcvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.duiHao, "field 'duiHao' and method 'onViewClicked'");
    target.duiHao = Utils.castView(view, R.id.duiHao, "field 'duiHao'", ImageView.class);
    duiHaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieYiTv, "field 'xieYiTv' and method 'onViewClicked'");
    target.xieYiTv = Utils.castView(view, R.id.xieYiTv, "field 'xieYiTv'", TextView.class);
    xieYiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengWeiWIPShopFragment target = this.target;
    // A second unbind fails here instead of reaching the listener views, which were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the fragment.
    this.target = null;

    target.addImage1 = null;
    target.clearEditText1 = null;
    target.niceSpinner = null;
    target.clearEditText2 = null;
    target.editShopAddress = null;
    target.selectMapAddress = null;
    target.relView1 = null;
    target.clearEditText3 = null;
    target.clearEditText4 = null;
    target.addImage2 = null;
    target.clearEditText5 = null;
    target.rcvImg = null;
    target.duiHao = null;
    target.xieYiTv = null;
    target.okID = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    addImage1View.setOnClickListener(null);
    addImage1View = null;
    selectMapAddressView.setOnClickListener(null);
    selectMapAddressView = null;
    addImage2View.setOnClickListener(null);
    addImage2View = null;
    duiHaoView.setOnClickListener(null);
    duiHaoView = null;
    xieYiTvView.setOnClickListener(null);
    xieYiTvView = null;
    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
