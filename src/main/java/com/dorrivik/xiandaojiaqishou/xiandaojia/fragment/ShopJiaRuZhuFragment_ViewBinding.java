/*
 * Connects ShopJiaRuZhuFragment to its inflated layout. The constructor finds each required id,
 * casts it to the field's type and assigns it to the fragment. It gives the five clickable views
 * debounced listeners that call onViewClicked. unbind clears the fragment's fields and then
 * removes those listeners. It may run once; after that the binding throws IllegalStateException.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class ShopJiaRuZhuFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  private ShopJiaRuZhuFragment target;

  /**
   * These five fields keep the clickable views so their listeners can be removed in unbind.
   */
  private View addImage1View;

  private View addImage2View;

  private View duiHaoView;

  private View xieYiTvView;

  private View okIDView;

  @UiThread
  public ShopJiaRuZhuFragment_ViewBinding(final ShopJiaRuZhuFragment target, View source) {
    this.target = target;

    View view;
    // The four text fields and the spinner only get field references, without listeners.
    target.cearEditText1 = Utils.findRequiredViewAsType(source, R.id.cearEditText1, "field 'cearEditText1'", ClearEditText.class);
    target.cearEditText2 = Utils.findRequiredViewAsType(source, R.id.cearEditText2, "field 'cearEditText2'", ClearEditText.class);
    target.cearEditText3 = Utils.findRequiredViewAsType(source, R.id.cearEditText3, "field 'cearEditText3'", ClearEditText.class);
    target.cearEditText4 = Utils.findRequiredViewAsType(source, R.id.cearEditText4, "field 'cearEditText4'", ClearEditText.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    // Clickable views are found first and then cast. The description names both the field and the
    // click method for error messages.
    view = Utils.findRequiredView(source, R.id.addImage1, "field 'addImage1' and method 'onViewClicked'");
    target.addImage1 = Utils.castView(view, R.id.addImage1, "field 'addImage1'", ImageView.class);
    addImage1View = view;
    // The debounced listener suppresses further taps until the main thread has run the first, then
    // passes the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each photo list is bound after its add button, following the layout order, with no listener.
    target.recyclerView1Photo = Utils.findRequiredViewAsType(source, R.id.recyclerView1Photo, "field 'recyclerView1Photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addImage2, "field 'addImage2' and method 'onViewClicked'");
    target.addImage2 = Utils.castView(view, R.id.addImage2, "field 'addImage2'", ImageView.class);
    addImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView2Photo = Utils.findRequiredViewAsType(source, R.id.recyclerView2Photo, "field 'recyclerView2Photo'", RecyclerView.class);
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
    ShopJiaRuZhuFragment target = this.target;
    // A second unbind throws here, so it never reaches the listener detach calls below with fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first leaves the binding marked as released even while the lines below run.
    this.target = null;

    // Releasing every field stops the fragment from holding widgets from a destroyed view.
    target.cearEditText1 = null;
    target.cearEditText2 = null;
    target.cearEditText3 = null;
    target.cearEditText4 = null;
    target.niceSpinner = null;
    target.addImage1 = null;
    target.recyclerView1Photo = null;
    target.addImage2 = null;
    target.recyclerView2Photo = null;
    target.duiHao = null;
    target.xieYiTv = null;
    target.okID = null;

    // Removing the listeners breaks the link from each view back to the fragment that the listener
    // classes hold.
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
