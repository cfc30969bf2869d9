package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;

public class MySettingFragment_ViewBinding implements Unbinder {
  private MySettingFragment target;

  private View view7f0b01f9;

  private View view7f0b0191;

  private View view7f0b018e;

  private View view7f0b0192;

  private View view7f0b0194;

  private View view7f0b0183;

  private View view7f0b0193;

  private View view7f0b01fa;

  @UiThread
  public MySettingFragment_ViewBinding(final MySettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relView0, "field 'relView0' and method 'onViewClicked'");
    target.relView0 = Utils.castView(view, R.id.relView0, "field 'relView0'", RelativeLayout.class);
    view7f0b01f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onViewClicked'");
    target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    view7f0b0191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView2, "field 'relView2' and method 'onViewClicked'");
    target.relView2 = Utils.castView(view, R.id.relView2, "field 'relView2'", RelativeLayout.class);
    view7f0b018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView3, "field 'relView3' and method 'onViewClicked'");
    target.relView3 = Utils.castView(view, R.id.relView3, "field 'relView3'", RelativeLayout.class);
    view7f0b0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView4, "field 'relView4' and method 'onViewClicked'");
    target.relView4 = Utils.castView(view, R.id.relView4, "field 'relView4'", RelativeLayout.class);
    view7f0b0194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    view7f0b0183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView5, "method 'onViewClicked'");
    view7f0b0193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView6, "method 'onViewClicked'");
    view7f0b01fa = view;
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
    MySettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relView0 = null;
    target.relView1 = null;
    target.relView2 = null;
    target.relView3 = null;
    target.relView4 = null;
    target.okID = null;

    view7f0b01f9.setOnClickListener(null);
    view7f0b01f9 = null;
    view7f0b0191.setOnClickListener(null);
    view7f0b0191 = null;
    view7f0b018e.setOnClickListener(null);
    view7f0b018e = null;
    view7f0b0192.setOnClickListener(null);
    view7f0b0192 = null;
    view7f0b0194.setOnClickListener(null);
    view7f0b0194 = null;
    view7f0b0183.setOnClickListener(null);
    view7f0b0183 = null;
    view7f0b0193.setOnClickListener(null);
    view7f0b0193 = null;
    view7f0b01fa.setOnClickListener(null);
    view7f0b01fa = null;
  }
}
