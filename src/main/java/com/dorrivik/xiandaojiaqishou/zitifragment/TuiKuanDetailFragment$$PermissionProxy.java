/*
 * Routes permission results to TuiKuanDetailFragment by request code. A grant for code 1004 calls
 * pmsLocationSuccess, and denials and rationale calls do nothing for any code.
 */
package com.dorrivik.xiandaojiaqishou.zitifragment;

import com.zhy.m.permission.PermissionProxy;

public class TuiKuanDetailFragment$$PermissionProxy implements PermissionProxy<com.dorrivik.xiandaojiaqishou.zitifragment.TuiKuanDetailFragment> {

  @Override
  public void grant(com.dorrivik.xiandaojiaqishou.zitifragment.TuiKuanDetailFragment source,
      int requestCode) {
    switch(requestCode) {
      case 1004:
        source.pmsLocationSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(com.dorrivik.xiandaojiaqishou.zitifragment.TuiKuanDetailFragment source,
      int requestCode) {
    switch(requestCode) {
      default:
        break;
    }
  }

  /**
   * No request code asks for a rationale, so rationale is not reached through this answer.
   */
  @Override
  public boolean needShowRationale(int requestCode) {
    switch(requestCode) {
      default:
        return false;
    }
  }

  @Override
  public void rationale(com.dorrivik.xiandaojiaqishou.zitifragment.TuiKuanDetailFragment source,
      int requestCode) {
    switch(requestCode) {
      default:
        break;
    }
  }
}
