/*
 * Routes permission results for NewOrderList1Fragment through the permission library's proxy: a
 * grant for request code 1004 calls pmsLocationSuccess(), while any other grant and every denial
 * or rationale call does nothing, and needShowRationale always answers false.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

import com.zhy.m.permission.PermissionProxy;

// Generated code.  Do not modify!
public class NewOrderList1Fragment$$PermissionProxy implements PermissionProxy<NewOrderList1Fragment> {
  @Override
  public void grant(NewOrderList1Fragment source, int requestCode) {
    switch(requestCode) {
      case 1004: source.pmsLocationSuccess(); break;
      default: break;
    }
  }

  @Override
  public void denied(NewOrderList1Fragment source, int requestCode) {
    switch(requestCode) {
      default: break;
    }
  }

  @Override
  public void rationale(NewOrderList1Fragment source, int requestCode) {
    switch(requestCode) {
      default: break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch(requestCode) {
      default: break;
    }
    return false;
  }
}
