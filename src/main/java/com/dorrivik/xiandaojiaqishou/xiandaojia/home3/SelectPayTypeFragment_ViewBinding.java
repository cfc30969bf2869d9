/*
 * Binds SelectPayTypeFragment's views to its fields and sends clicks on relView1, relView2,
 * relView3 and okID1 to target.onViewClicked. Each clickable row relView1 to relView3 is bound
 * next to its selectImage1 to selectImage3, and tv1 and niceSpinner are bound without listeners.
 * The four clickable views are kept in this class so unbind can remove their listeners after
 * nulling the target's fields. unbind can succeed once per instance.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import org.angmarch.views.NiceSpinner;

public class SelectPayTypeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null value is how a repeated unbind is
   * detected.
   */
  private SelectPayTypeFragment target;

  /**
   * The four fields below hold relView1, relView2, relView3 and okID1, kept only for listener
   * removal in unbind.
   */
  private View view7f0b016f;

  private View view7f0b0186;

  private View view7f0b0188;

  private View view7f0b01af;

  @UiThread
  public SelectPayTypeFragment_ViewBinding(final SelectPayTypeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view is not a TextView, so an
    // incomplete layout fails at bind time.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onViewClicked'");
    target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    view7f0b016f = view;
    // The debounced listener passes one click through and ignores rapid repeats. Every clickable
    // view here calls the same onViewClicked, which must branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // selectImage1 has no listener; any change in its state is left to onViewClicked on the
    // target.
    target.selectImage1 = Utils.findRequiredViewAsType(source, R.id.selectImage1, "field 'selectImage1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relView2, "field 'relView2' and method 'onViewClicked'");
    target.relView2 = Utils.castView(view, R.id.relView2, "field 'relView2'", RelativeLayout.class);
    view7f0b0186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectImage2 = Utils.findRequiredViewAsType(source, R.id.selectImage2, "field 'selectImage2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relView3, "field 'relView3' and method 'onViewClicked'");
    target.relView3 = Utils.castView(view, R.id.relView3, "field 'relView3'", RelativeLayout.class);
    view7f0b0188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectImage3 = Utils.findRequiredViewAsType(source, R.id.selectImage3, "field 'selectImage3'", ImageView.class);
    // okID1 shares the same handler as the three rows.
    view = Utils.findRequiredView(source, R.id.okID1, "field 'okID1' and method 'onViewClicked'");
    target.okID1 = Utils.castView(view, R.id.okID1, "field 'okID1'", TextView.class);
    view7f0b01af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // niceSpinner is bound last and has no listener here.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayTypeFragment target = this.target;
    // A second call fails here, before the listener fields that were nulled on the first call are
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.relView1 = null;
    target.selectImage1 = null;
    target.relView2 = null;
    target.selectImage2 = null;
    target.relView3 = null;
    target.selectImage3 = null;
    target.okID1 = null;
    target.niceSpinner = null;

    // Listeners come off the stored views because the target's own fields are already null at this
    // point.
    view7f0b016f.setOnClickListener(null);
    view7f0b016f = null;
    view7f0b0186.setOnClickListener(null);
    view7f0b0186 = null;
    view7f0b0188.setOnClickListener(null);
    view7f0b0188 = null;
    view7f0b01af.setOnClickListener(null);
    view7f0b01af = null;
  }
}
