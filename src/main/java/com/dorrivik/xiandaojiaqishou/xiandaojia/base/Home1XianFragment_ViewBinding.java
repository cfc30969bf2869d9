/*
 * Wires Home1XianFragment's layout to its fields. The constructor looks up each required view in
 * source, casts it to the field's type and stores it on the fragment. For fourteen of these views
 * it also installs a debouncing click listener that forwards to target.onViewClicked. Those
 * fourteen views are also kept in private fields, so unbind can later detach their listeners after
 * nulling every fragment reference; after that the binding is spent, and a second unbind throws.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Home1XianFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private Home1XianFragment target;

  /**
   * Each of the fourteen private view fields holds one clickable view, so unbind can still remove
   * its listener after the fragment's own fields have been cleared.
   */
  private View view7f0b018b;

  private View view7f0b018f;

  private View view7f0b0192;

  private View view7f0b0193;

  private View view7f0b0194;

  private View view7f0b0195;

  private View view7f0b0196;

  private View view7f0b0197;

  private View view7f0b0198;

  private View view7f0b0199;

  private View view7f0b019a;

  private View view7f0b019b;

  private View view7f0b0190;

  private View view7f0b0191;

  @UiThread
  public Home1XianFragment_ViewBinding(final Home1XianFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only to build the error message when fraMessage is missing.
    view = Utils.findRequiredView(source, R.id.fraMessage, "field 'fraMessage' and method 'onViewClicked'");
    target.fraMessage = Utils.castView(view, R.id.fraMessage, "field 'fraMessage'", FrameLayout.class);
    view7f0b018b = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap reaches onViewClicked once. The clicked view is passed through, so the
    // single onViewClicked serves all fourteen sources and must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openButton, "field 'openButton' and method 'onViewClicked'");
    target.openButton = Utils.castView(view, R.id.openButton, "field 'openButton'", ImageView.class);
    view7f0b018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llView1 to llView4 are cast to LinearLayout, llView5 to llView8 to TextView, and llView9 and
    // llView10 to RelativeLayout; the layout must keep these types or castView throws.
    view = Utils.findRequiredView(source, R.id.llView1, "field 'llView1' and method 'onViewClicked'");
    target.llView1 = Utils.castView(view, R.id.llView1, "field 'llView1'", LinearLayout.class);
    view7f0b0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView2, "field 'llView2' and method 'onViewClicked'");
    target.llView2 = Utils.castView(view, R.id.llView2, "field 'llView2'", LinearLayout.class);
    view7f0b0193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView3, "field 'llView3' and method 'onViewClicked'");
    target.llView3 = Utils.castView(view, R.id.llView3, "field 'llView3'", LinearLayout.class);
    view7f0b0194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView4, "field 'llView4' and method 'onViewClicked'");
    target.llView4 = Utils.castView(view, R.id.llView4, "field 'llView4'", LinearLayout.class);
    view7f0b0195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView5, "field 'llView5' and method 'onViewClicked'");
    target.llView5 = Utils.castView(view, R.id.llView5, "field 'llView5'", TextView.class);
    view7f0b0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView6, "field 'llView6' and method 'onViewClicked'");
    target.llView6 = Utils.castView(view, R.id.llView6, "field 'llView6'", TextView.class);
    view7f0b0197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView7, "field 'llView7' and method 'onViewClicked'");
    target.llView7 = Utils.castView(view, R.id.llView7, "field 'llView7'", TextView.class);
    view7f0b0198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView8, "field 'llView8' and method 'onViewClicked'");
    target.llView8 = Utils.castView(view, R.id.llView8, "field 'llView8'", TextView.class);
    view7f0b0199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView9, "field 'llView9' and method 'onViewClicked'");
    target.llView9 = Utils.castView(view, R.id.llView9, "field 'llView9'", RelativeLayout.class);
    view7f0b019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView10, "field 'llView10' and method 'onViewClicked'");
    target.llView10 = Utils.castView(view, R.id.llView10, "field 'llView10'", RelativeLayout.class);
    view7f0b019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only stored, with no listener, so they need no private field for
    // unbind.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", LinearLayout.class);
    target.messageNumber = Utils.findRequiredViewAsType(source, R.id.messageNumber, "field 'messageNumber'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // tvStateTime and tvEndTime are clickable and forward to onViewClicked, unlike the tvState
    // view bound just before them.
    view = Utils.findRequiredView(source, R.id.tvStateTime, "field 'tvStateTime' and method 'onViewClicked'");
    target.tvStateTime = Utils.castView(view, R.id.tvStateTime, "field 'tvStateTime'", TextView.class);
    view7f0b0190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view7f0b0191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // smartRefreshLayout is bound last and only as a field; nothing here registers a callback on
    // it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clears the binding in a fixed order: it takes the fragment reference, marks the binding spent,
   * nulls the fragment's nineteen view fields, and then detaches and drops the fourteen click
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    Home1XianFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree while the fragment
    // object itself remains.
    target.fraMessage = null;
    target.openButton = null;
    target.llView1 = null;
    target.llView2 = null;
    target.llView3 = null;
    target.llView4 = null;
    target.llView5 = null;
    target.llView6 = null;
    target.llView7 = null;
    target.llView8 = null;
    target.llView9 = null;
    target.llView10 = null;
    target.titleName = null;
    target.setting = null;
    target.messageNumber = null;
    target.tvState = null;
    target.tvStateTime = null;
    target.tvEndTime = null;
    target.smartRefreshLayout = null;

    // Each anonymous listener captured target, so removing it from its view cuts the view's path
    // back to the fragment; the private field is then nulled as well.
    view7f0b018b.setOnClickListener(null);
    view7f0b018b = null;
    view7f0b018f.setOnClickListener(null);
    view7f0b018f = null;
    view7f0b0192.setOnClickListener(null);
    view7f0b0192 = null;
    view7f0b0193.setOnClickListener(null);
    view7f0b0193 = null;
    view7f0b0194.setOnClickListener(null);
    view7f0b0194 = null;
    view7f0b0195.setOnClickListener(null);
    view7f0b0195 = null;
    view7f0b0196.setOnClickListener(null);
    view7f0b0196 = null;
    view7f0b0197.setOnClickListener(null);
    view7f0b0197 = null;
    view7f0b0198.setOnClickListener(null);
    view7f0b0198 = null;
    view7f0b0199.setOnClickListener(null);
    view7f0b0199 = null;
    view7f0b019a.setOnClickListener(null);
    view7f0b019a = null;
    view7f0b019b.setOnClickListener(null);
    view7f0b019b = null;
    view7f0b0190.setOnClickListener(null);
    view7f0b0190 = null;
    view7f0b0191.setOnClickListener(null);
    view7f0b0191 = null;
  }
}
