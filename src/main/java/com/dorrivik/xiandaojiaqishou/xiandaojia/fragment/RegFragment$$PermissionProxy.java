/*
 * Dispatches permission-library callbacks to RegFragment: a grant for request code 1005 opens the
 * gallery through pmsExternalStorageSuccess, while denials, rationale calls and other codes do
 * nothing, and needShowRationale always returns false.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.fragment;

import com.zhy.m.permission.PermissionProxy;

public class RegFragment$$PermissionProxy implements PermissionProxy<RegFragment> {

  @Override
  public void grant(RegFragment source, int requestCode) {
    if (requestCode == 1005) {
      source.pmsExternalStorageSuccess();
    }
  }

  @Override
  public void denied(RegFragment source, int requestCode) {
  }

  @Override
  public void rationale(RegFragment source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
