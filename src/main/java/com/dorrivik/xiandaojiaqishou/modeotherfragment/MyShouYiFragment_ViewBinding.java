/*
 * Wires three clickable rows and one text view of MyShouYiFragment. Each row is looked up, cast,
 * stored on the fragment, kept in a field here and given a debouncing listener that forwards to
 * the fragment's single onClick. unbind reverses this: it nulls the fragment fields, then removes
 * each listener through the stored views, and it may run only once.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

public class MyShouYiFragment_ViewBinding implements Unbinder {
  private MyShouYiFragment target;

  /**
   * Keeps the relView1 view so unbind can remove its listener after the fragment field has been
   * nulled; the next two fields do the same for relView2 and relView3.
   */
  private View view7f0b0174;

  private View view7f0b019c;

  private View view7f0b019e;

  @UiThread
  public MyShouYiFragment_ViewBinding(final MyShouYiFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, because the view is needed for both.
    view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onClick'");
    target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    view7f0b0174 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // reaches onClick once; onClick has to tell the three rows apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView2, "field 'relView2' and method 'onClick'");
    target.relView2 = Utils.castView(view, R.id.relView2, "field 'relView2'", RelativeLayout.class);
    view7f0b019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView3, "field 'relView3' and method 'onClick'");
    target.relView3 = Utils.castView(view, R.id.relView3, "field 'relView3'", RelativeLayout.class);
    view7f0b019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv1 only displays data and gets no listener.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShouYiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call fails the check above.
    this.target = null;

    target.relView1 = null;
    target.relView2 = null;
    target.relView3 = null;
    target.tv1 = null;

    // Listeners are removed through the kept views, because the fragment fields were nulled just
    // above.
    view7f0b0174.setOnClickListener(null);
    view7f0b0174 = null;
    view7f0b019c.setOnClickListener(null);
    view7f0b019c = null;
    view7f0b019e.setOnClickListener(null);
    view7f0b019e = null;
  }
}
