/*
 * Sends runtime-permission results to HomeMineFra by request code: for code 1004, a grant calls
 * pmsLocationSuccess and a denial calls pmsLocationError. Other codes do nothing, and no rationale
 * is ever requested.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.main;

import com.zhy.m.permission.PermissionProxy;

public class HomeMineFra$$PermissionProxy implements PermissionProxy<HomeMineFra> {

  @Override
  public void grant(HomeMineFra source, int requestCode) {
   if(requestCode==1004){
       source.pmsLocationSuccess();
   }
  }

  @Override
  public void denied(HomeMineFra source, int requestCode) {
    if(requestCode==1004){
        source.pmsLocationError();
    }
  }

  @Override
  public void rationale(HomeMineFra source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

}
