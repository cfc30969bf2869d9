/*
 * Routes permission results for MyTuanOrderList4Fragment by request code. A grant for 1004 calls
 * pmsLocationSuccess, while denials and rationale requests do nothing.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import com.zhy.m.permission.PermissionProxy;

public class MyTuanOrderList4Fragment$$PermissionProxy implements PermissionProxy<MyTuanOrderList4Fragment> {

    @Override
    public void denied(final MyTuanOrderList4Fragment target, int requestCode) {
    }

    @Override
    public void grant(final MyTuanOrderList4Fragment target, int requestCode) {
        switch (requestCode) {
            case 1004:
                target.pmsLocationSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(final MyTuanOrderList4Fragment target, int requestCode) {
        switch (requestCode) {
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Both branches return false, so no rationale is asked for, whether for 1004 or any other
        // code.
        switch(requestCode) {
            case 1004:
                return false;
            default:
                return false;
        }
    }
}
