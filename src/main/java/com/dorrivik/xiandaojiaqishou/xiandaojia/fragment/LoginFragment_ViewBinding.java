/*
 * Binds LoginFragment's views. clearEditText1 and clearEditText2 are looked up as ClearEditText
 * and only stored. Eight views then get debouncing click listeners that hand the tapped view to
 * target.onViewClicked: okID1, tvButton1, tvButton2, okID2, duiHao, xieYiTv1, xieYiTv2 and
 * yanImage. Each clickable view is also kept privately, so unbind can detach its listener after
 * nulling the ten fragment fields; unbind can be called once.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is the check against a second call.
   */
  private LoginFragment target;

  /**
   * One field per clickable view, holding it until unbind removes the listener.
   */
  private View view7f0b0199;

  private View view7f0b019a;

  private View view7f0b019b;

  private View view7f0b019c;

  private View view7f0b019d;

  private View view7f0b019e;

  private View view7f0b019f;

  private View view7f0b0198;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The two edit fields are bound first and get no listener; any input handling lies outside
    // this binding.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
    // okID1 and okID2 are TextViews, while duiHao and yanImage are ImageViews. All eight clickable
    // views route to the same onViewClicked, so it must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.okID1, "field 'okID1' and method 'onViewClicked'");
    target.okID1 = Utils.castView(view, R.id.okID1, "field 'okID1'", TextView.class);
    view7f0b0199 = view;
    // Debouncing drops a quick second tap that arrives before the first is handled, so one press
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onViewClicked'");
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    view7f0b019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton2, "field 'tvButton2' and method 'onViewClicked'");
    target.tvButton2 = Utils.castView(view, R.id.tvButton2, "field 'tvButton2'", TextView.class);
    view7f0b019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID2, "field 'okID2' and method 'onViewClicked'");
    target.okID2 = Utils.castView(view, R.id.okID2, "field 'okID2'", TextView.class);
    view7f0b019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duiHao, "field 'duiHao' and method 'onViewClicked'");
    target.duiHao = Utils.castView(view, R.id.duiHao, "field 'duiHao'", ImageView.class);
    view7f0b019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieYiTv1, "field 'xieYiTv1' and method 'onViewClicked'");
    target.xieYiTv1 = Utils.castView(view, R.id.xieYiTv1, "field 'xieYiTv1'", TextView.class);
    view7f0b019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieYiTv2, "field 'xieYiTv2' and method 'onViewClicked'");
    target.xieYiTv2 = Utils.castView(view, R.id.xieYiTv2, "field 'xieYiTv2'", TextView.class);
    view7f0b019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yanImage, "field 'yanImage' and method 'onViewClicked'");
    target.yanImage = Utils.castView(view, R.id.yanImage, "field 'yanImage'", ImageView.class);
    view7f0b0198 = view;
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
    LoginFragment target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled before the listeners are removed; this is possible because
    // the private fields still reference the same views.
    target.clearEditText1 = null;
    target.clearEditText2 = null;
    target.okID1 = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.okID2 = null;
    target.duiHao = null;
    target.xieYiTv1 = null;
    target.xieYiTv2 = null;
    target.yanImage = null;

    // Removing each listener breaks the view-to-fragment link held by the anonymous class, and
    // then the private field is cleared.
    view7f0b0199.setOnClickListener(null);
    view7f0b0199 = null;
    view7f0b019a.setOnClickListener(null);
    view7f0b019a = null;
    view7f0b019b.setOnClickListener(null);
    view7f0b019b = null;
    view7f0b019c.setOnClickListener(null);
    view7f0b019c = null;
    view7f0b019d.setOnClickListener(null);
    view7f0b019d = null;
    view7f0b019e.setOnClickListener(null);
    view7f0b019e = null;
    view7f0b019f.setOnClickListener(null);
    view7f0b019f = null;
    view7f0b0198.setOnClickListener(null);
    view7f0b0198 = null;
  }
}
