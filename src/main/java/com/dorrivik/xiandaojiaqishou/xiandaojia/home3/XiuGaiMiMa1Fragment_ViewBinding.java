package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

public class XiuGaiMiMa1Fragment_ViewBinding implements Unbinder {
  private XiuGaiMiMa1Fragment target;

  private View view7f0b0266;

  private View view7f0b0183;

  @UiThread
  public XiuGaiMiMa1Fragment_ViewBinding(final XiuGaiMiMa1Fragment target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.clearEditText1 = Utils.findRequiredViewAsType(source, R.id.clearEditText1, "field 'clearEditText1'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.faCode, "field 'faCode' and method 'onViewClicked'");
    target.faCode = Utils.castView(view, R.id.faCode, "field 'faCode'", TextView.class);
    view7f0b0266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearEditText2 = Utils.findRequiredViewAsType(source, R.id.clearEditText2, "field 'clearEditText2'", ClearEditText.class);
    target.clearEditText3 = Utils.findRequiredViewAsType(source, R.id.clearEditText3, "field 'clearEditText3'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onViewClicked'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    view7f0b0183 = view;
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
    XiuGaiMiMa1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.clearEditText1 = null;
    target.faCode = null;
    target.clearEditText2 = null;
    target.clearEditText3 = null;
    target.okID = null;

    view7f0b0266.setOnClickListener(null);
    view7f0b0266 = null;
    view7f0b0183.setOnClickListener(null);
    view7f0b0183 = null;
  }
}
