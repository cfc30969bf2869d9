/*
 * Routes permission results for MyTuanOrderList6Fragment: a grant for request code 1004 calls
 * pmsLocationSuccess, while denials, rationale callbacks and every other code do nothing.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import com.zhy.m.permission.PermissionProxy;

public class MyTuanOrderList6Fragment$$PermissionProxy implements PermissionProxy<MyTuanOrderList6Fragment> {

    @Override
    public void grant(MyTuanOrderList6Fragment source, int requestCode) {
        switch(requestCode) {
        // 1004 equals REQUEST_CALL_PHONE in the fragment, so a granted call permission goes
        // straight to dialing.
        case 1004:
            source.pmsLocationSuccess();
            break;
        default:
            break;
        }
    }

    @Override
    public void denied(MyTuanOrderList6Fragment source, int requestCode) {
    }

    @Override
    public void rationale(MyTuanOrderList6Fragment source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
