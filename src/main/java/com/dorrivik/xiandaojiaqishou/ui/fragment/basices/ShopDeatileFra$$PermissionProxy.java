/*
 * Sends permission results for request code 1003 to the fragment: a grant calls
 * pmsLocationSuccess, a denial calls pmsLocationError, and any other code does nothing.
 * needShowRationale returns false, so no rationale is shown.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import com.zhy.m.permission.PermissionProxy;

public class ShopDeatileFra$$PermissionProxy implements PermissionProxy<ShopDeatileFra> {

  @Override
  public void grant(ShopDeatileFra source, int requestCode) {
    switch (requestCode) {
      case 1003:
      source.pmsLocationSuccess();
      break;
    }
  }

  @Override
  public void denied(ShopDeatileFra source, int requestCode) {
    switch (requestCode) {
      case 1003:
      source.pmsLocationError();
      break;
    }
  }

  @Override
  public void rationale(ShopDeatileFra source, int requestCode) {}

  @Override
  public boolean needShowRationale(int requestCode) {return false; }
}
