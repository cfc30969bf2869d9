/*
 * Binds MyUserInfoFragment's avatar, two rows, an edit field, a text view and an okID view. Three
 * of these (llView1, llView3 and okID) get debouncing listeners that all call the fragment's one
 * onClick; the rest are plain fields. unbind nulls the fragment fields and removes the three
 * listeners through the views kept here; a second call throws.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyUserInfoFragment_ViewBinding implements Unbinder {
  private MyUserInfoFragment target;

  /**
   * Keeps the llView1 view so its listener can be removed on unbind; the next two fields do the
   * same for llView3 and okID.
   */
  private View view7f0b0206;

  private View view7f0b0208;

  private View view7f0b016b;

  @UiThread
  public MyUserInfoFragment_ViewBinding(final MyUserInfoFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is bound for display only and takes no clicks.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.llView1, "field 'llView1' and method 'onClick'");
    // castView throws if the view found under llView1 is not a RelativeLayout, so the layout must
    // use that type.
    target.llView1 = Utils.castView(view, R.id.llView1, "field 'llView1'", RelativeLayout.class);
    view7f0b0206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edit1 and tv1 are read or filled by the fragment and get no listener.
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llView3, "field 'llView3' and method 'onClick'");
    target.llView3 = Utils.castView(view, R.id.llView3, "field 'llView3'", RelativeLayout.class);
    view7f0b0208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onClick'");
    // okID is cast to TextView, so the fragment handles it as a text view that acts as a button.
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    view7f0b016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.circleImageView = null;
    target.llView1 = null;
    target.edit1 = null;
    target.tv1 = null;
    target.llView3 = null;
    target.okID = null;

    // Each listener is detached through the stored view, because the fragment fields no longer
    // point to these views.
    view7f0b0206.setOnClickListener(null);
    view7f0b0206 = null;
    view7f0b0208.setOnClickListener(null);
    view7f0b0208 = null;
    view7f0b016b.setOnClickListener(null);
    view7f0b016b = null;
  }
}
