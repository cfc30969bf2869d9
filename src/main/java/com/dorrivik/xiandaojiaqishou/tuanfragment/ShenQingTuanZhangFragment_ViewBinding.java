/*
 * Binds the views of ShenQingTuanZhangFragment from an inflated layout onto its fields and sends
 * clicks on the logo image, tv1, the location row and okID to the fragment's single onClick
 * method. The constructor finds each view, casts it to the field's type and keeps its own
 * reference to each clickable view. unbind then clears the fragment's fields and detaches those
 * listeners. unbind works once per binding, and a second call throws.
 */
package com.dorrivik.xiandaojiaqishou.tuanfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

public class ShenQingTuanZhangFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; setting it to null is how a later unbind call
   * detects that bindings were already cleared.
   */
  private ShenQingTuanZhangFragment target;

  /**
   * Clickable views are also kept here so unbind can remove their listeners after the fragment's
   * own fields have been set to null.
   */
  private View imageLogoView;

  private View tv1View;

  private View llViewLocationView;

  private View okIDView;

  @UiThread
  public ShenQingTuanZhangFragment_ViewBinding(final ShenQingTuanZhangFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a lookup error says
    // which binding needs this id.
    view = Utils.findRequiredView(source, R.id.imageLogo, "field 'imageLogo' and method 'onClick'");
    target.imageLogo = Utils.castView(view, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
    imageLogoView = view;
    // All four clickable views share the fragment's onClick, so that method must tell them apart
    // by view id; the debouncing listener drops repeated clicks that come in too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
    target.edit4 = Utils.findRequiredViewAsType(source, R.id.edit4, "field 'edit4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llViewLocation, "field 'llViewLocation' and method 'onClick'");
    target.llViewLocation = Utils.castView(view, R.id.llViewLocation, "field 'llViewLocation'", LinearLayout.class);
    llViewLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit5 = Utils.findRequiredViewAsType(source, R.id.edit5, "field 'edit5'", EditText.class);
    target.edit6 = Utils.findRequiredViewAsType(source, R.id.edit6, "field 'edit6'", EditText.class);
    target.edit7 = Utils.findRequiredViewAsType(source, R.id.edit7, "field 'edit7'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onClick'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcvImg = Utils.findRequiredViewAsType(source, R.id.rcv_img, "field 'rcvImg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenQingTuanZhangFragment target = this.target;
    // This check makes unbind a one-shot call: the first call nulls target, and any later call
    // ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLogo = null;
    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;
    target.edit4 = null;
    target.tv1 = null;
    target.llViewLocation = null;
    target.edit5 = null;
    target.edit6 = null;
    target.edit7 = null;
    target.okID = null;
    target.rcvImg = null;

    // Listeners are removed through the saved view references because the fragment's fields were
    // already nulled above.
    imageLogoView.setOnClickListener(null);
    imageLogoView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    llViewLocationView.setOnClickListener(null);
    llViewLocationView = null;
    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
