/*
 * Routes permission results for the evaluation fragment by request code: a grant for 1003 calls
 * pmsExternalStorageSuccess, while the denial and rationale callbacks do nothing.
 */
package com.dorrivik.xiandaojiaqishou.kuaidifragment;

import com.zhy.m.permission.PermissionProxy;

public class KuaiDiPingJiaFragment$$PermissionProxy implements PermissionProxy<KuaiDiPingJiaFragment> {
  @Override
  public void grant(KuaiDiPingJiaFragment source, int requestCode) {
    switch (requestCode) {
        case 1003:
        source.pmsExternalStorageSuccess();
        break;
    }

  }

  @Override
  public void denied(KuaiDiPingJiaFragment source, int requestCode) {
  }

  @Override
  public void rationale(KuaiDiPingJiaFragment source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
        // Request 1003 never asks for a rationale before the system prompt.
        case 1003:return false;
    }
    return false;
  }
}
