/*
 * Ties DianPuInfoFragment to its layout: a CircleImageView, two TextViews, three edit fields,
 * three RelativeLayout rows and an okID TextView. The three rows and okID send their taps to the
 * fragment's onViewClicked(View), which has to tell them apart by id. Each of these four views is
 * also kept in a private field. That way unbind can remove the listeners after it has nulled the
 * fragment's ten fields.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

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
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class DianPuInfoFragment_ViewBinding implements Unbinder {
  private DianPuInfoFragment target;

  /**
   * This field holds relView1, and the next three hold relView2, relView3 and okID; all four are
   * kept only for unbind.
   */
  private View view7f0b016f;

  private View view7f0b0186;

  private View view7f0b0188;

  private View view7f0b0178;

  @UiThread
  public DianPuInfoFragment_ViewBinding(final DianPuInfoFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields use the typed lookup, which throws if the view is missing or belongs to another
    // class.
    target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onViewClicked'");
    target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    view7f0b016f = view;
    // Debouncing ignores a further click until the main thread has handled the previous one, so a
    // double tap opens only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clearEditText1 and clearEditText2 must be ClearEditText in the layout, while clearEditText3
    // is bound as a plain EditText.
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.relView2, "field 'relView2' and method 'onViewClicked'");
    target.relView2 = Utils.castView(view, R.id.relView2, "field 'relView2'", RelativeLayout.class);
    view7f0b0186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relView3, "field 'relView3' and method 'onViewClicked'");
    target.relView3 = Utils.castView(view, R.id.relView3, "field 'relView3'", RelativeLayout.class);
    view7f0b0188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    view7f0b0178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
    target.clearEditText3 = Utils.findRequiredViewAsType(source, R.id.clearEditText3, "field 'clearEditText3'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianPuInfoFragment target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView1 = null;
    target.tv1 = null;
    target.relView1 = null;
    target.clearEditText1 = null;
    target.relView2 = null;
    target.tv2 = null;
    target.relView3 = null;
    target.okID = null;
    target.clearEditText2 = null;
    target.clearEditText3 = null;

    // Listener removal comes after the fields are nulled and goes through the private copies,
    // because the fragment fields can no longer reach the views.
    view7f0b016f.setOnClickListener(null);
    view7f0b016f = null;
    view7f0b0186.setOnClickListener(null);
    view7f0b0186 = null;
    view7f0b0188.setOnClickListener(null);
    view7f0b0188 = null;
    view7f0b0178.setOnClickListener(null);
    view7f0b0178 = null;
  }
}
