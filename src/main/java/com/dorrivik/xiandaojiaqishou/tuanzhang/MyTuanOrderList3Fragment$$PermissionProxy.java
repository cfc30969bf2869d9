/*
 * Routes permission results to MyTuanOrderList3Fragment. A grant for request code 1004 calls
 * pmsLocationSuccess, while denials and rationale callbacks do nothing, and needShowRationale
 * returns false for every code.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import com.zhy.m.permission.PermissionProxy;

public class MyTuanOrderList3Fragment$$PermissionProxy implements PermissionProxy<MyTuanOrderList3Fragment> {
    @Override
    public void grant(MyTuanOrderList3Fragment source, int requestCode) {
        if (requestCode == 1004) source.pmsLocationSuccess();
    }

    @Override
    public void denied(MyTuanOrderList3Fragment source, int requestCode) {

    }
    @Override
    public boolean needShowRationale(int requestCode) {
return false;
    }

    @Override
    public void rationale(MyTuanOrderList3Fragment source, int requestCode) {

    }
}
