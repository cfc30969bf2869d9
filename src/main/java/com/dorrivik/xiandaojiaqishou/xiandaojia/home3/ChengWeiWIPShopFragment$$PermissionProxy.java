/*
 * Routes permission results for ChengWeiWIPShopFragment: a grant with request code 1003 calls
 * pmsExternalStorageSuccess, other codes and denials do nothing, and a rationale is never
 * requested.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import com.zhy.m.permission.PermissionProxy;

public class ChengWeiWIPShopFragment$$PermissionProxy implements PermissionProxy<ChengWeiWIPShopFragment> {
  @Override
  public void grant(ChengWeiWIPShopFragment source, int requestCode) {
    // 1003 is the code checkPmsExternalStorage passes to MPermissions.
    if (requestCode == 1003) {
      source.pmsExternalStorageSuccess();
    }
  }

  @Override
  public void denied(ChengWeiWIPShopFragment source, int requestCode) {
  }

  @Override
  public void rationale(ChengWeiWIPShopFragment source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    boolean rationale = false;
    return rationale;
  }
}
