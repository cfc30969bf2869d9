/*
 * Connects RegFragment to its inflated layout. The constructor looks up each required id in the
 * source view, casts it and stores it in the fragment's field. It also sends clicks from seven
 * views to RegFragment.onViewClicked. The clickable views are kept in fields so unbind can remove
 * their listeners later. unbind clears every field and may run only once per binding; a second
 * call throws IllegalStateException.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

public class RegFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which marks the binding as cleared.
   */
  private RegFragment target;

  /**
   * Each …View field holds a clickable view, so unbind can detach its listener after the
   * fragment's own fields are cleared.
   */
  private View selectedAddView;

  private View faCodeView;

  private View addImage1View;

  private View addImage2View;

  private View duiHaoView;

  private View xieYiTvView;

  private View okIDView;

  @UiThread
  public RegFragment_ViewBinding(final RegFragment target, View source) {
    this.target = target;

    View view;
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
    target.clearEditText3 = Utils.findRequiredViewAsType(source, R.id.clearEditText3, "field 'clearEditText3'", ClearEditText.class);
    // Views that take clicks are looked up and cast in two steps, because the same view object
    // also gets a listener and is kept in a field.
    view = Utils.findRequiredView(source, R.id.selectedAdd, "field 'selectedAdd' and method 'onViewClicked'");
    target.selectedAdd = Utils.castView(view, R.id.selectedAdd, "field 'selectedAdd'", TextView.class);
    selectedAddView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the main thread has
    // handled the first one, so a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so RegFragment.onViewClicked must tell them
        // apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.clearEditText4 = Utils.findRequiredViewAsType(source, R.id.clearEditText4, "field 'clearEditText4'", ClearEditText.class);
    target.clearEditText5 = Utils.findRequiredViewAsType(source, R.id.clearEditText5, "field 'clearEditText5'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.faCode, "field 'faCode' and method 'onViewClicked'");
    target.faCode = Utils.castView(view, R.id.faCode, "field 'faCode'", TextView.class);
    faCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearEditText6 = Utils.findRequiredViewAsType(source, R.id.clearEditText6, "field 'clearEditText6'", ClearEditText.class);
    target.clearEditText7 = Utils.findRequiredViewAsType(source, R.id.clearEditText7, "field 'clearEditText7'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.addImage1, "field 'addImage1' and method 'onViewClicked'");
    target.addImage1 = Utils.castView(view, R.id.addImage1, "field 'addImage1'", ImageView.class);
    addImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addImage2, "field 'addImage2' and method 'onViewClicked'");
    target.addImage2 = Utils.castView(view, R.id.addImage2, "field 'addImage2'", ImageView.class);
    addImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The scroll container is only stored in a field; it gets no listener.
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegFragment target = this.target;
    // Calling unbind a second time fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the fragment's fields are released through the local copy.
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree after its view is
    // destroyed.
    target.clearEditText1 = null;
    target.clearEditText2 = null;
    target.clearEditText3 = null;
    target.selectedAdd = null;
    target.clearEditText4 = null;
    target.clearEditText5 = null;
    target.faCode = null;
    target.clearEditText6 = null;
    target.clearEditText7 = null;
    target.addImage1 = null;
    target.addImage2 = null;
    target.duiHao = null;
    target.xieYiTv = null;
    target.okID = null;
    target.setting = null;

    // Listeners are removed so the views no longer refer to the fragment through the anonymous
    // listener classes.
    selectedAddView.setOnClickListener(null);
    selectedAddView = null;
    faCodeView.setOnClickListener(null);
    faCodeView = null;
    addImage1View.setOnClickListener(null);
    addImage1View = null;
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
