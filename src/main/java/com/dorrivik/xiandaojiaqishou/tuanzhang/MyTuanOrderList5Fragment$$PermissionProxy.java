/*
 * Routes runtime-permission results to MyTuanOrderList5Fragment. A grant for request code 1004
 * calls pmsLocationSuccess, denials and rationale callbacks do nothing, and no request code asks
 * for a rationale.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import com.zhy.m.permission.PermissionProxy;

public class MyTuanOrderList5Fragment$$PermissionProxy implements PermissionProxy<MyTuanOrderList5Fragment> {

  @Override
  public void grant(MyTuanOrderList5Fragment source, int requestCode) {
    switch (requestCode) {
      case 1004:
        source.pmsLocationSuccess();
        break;
    }
  }

  @Override
  public void denied(MyTuanOrderList5Fragment source, int requestCode) {
    switch (requestCode) {
    }
  }

  @Override
  public void rationale(MyTuanOrderList5Fragment source, int requestCode) {
    switch (requestCode) {
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default:
        return false;
    }
  }
}
