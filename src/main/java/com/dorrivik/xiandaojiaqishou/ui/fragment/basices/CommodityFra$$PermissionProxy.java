/*
 * Routes permission results for request code 1003 to CommodityFra: a grant calls
 * pmsLocationSuccess and a denial calls pmsLocationError. Any other code is ignored, and because
 * needShowRationale returns false, no rationale step runs.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import com.zhy.m.permission.PermissionProxy;

public class CommodityFra$$PermissionProxy implements PermissionProxy<CommodityFra> {
  @Override
  public void grant(CommodityFra target, int requestCode) {
    if (requestCode == 1003) 	target.pmsLocationSuccess();
  }

  @Override
  public void denied(CommodityFra target, int requestCode) {
    if (requestCode == 1003) 	target.pmsLocationError();
  }

  @Override
  public void rationale(CommodityFra target, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
