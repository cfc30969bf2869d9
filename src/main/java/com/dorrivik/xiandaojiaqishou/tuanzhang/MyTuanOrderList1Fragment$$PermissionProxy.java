/*
 * Routes permission results to MyTuanOrderList1Fragment: when request code 1004 is granted, grant
 * calls pmsLocationSuccess, which passes keFuPhone to TellUtil.tell. Denials are ignored, and
 * needShowRationale always returns false, so rationale is never needed.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import com.zhy.m.permission.PermissionProxy;

public class MyTuanOrderList1Fragment$$PermissionProxy implements PermissionProxy<com.dorrivik.xiandaojiaqishou.tuanzhang.MyTuanOrderList1Fragment> {

    private static final int REQUEST_pmsLocationSuccess = 1004;

    @Override
    public void grant(com.dorrivik.xiandaojiaqishou.tuanzhang.MyTuanOrderList1Fragment source, int requestCode) {
        switch (requestCode){
            case REQUEST_pmsLocationSuccess:
                source.pmsLocationSuccess();
                break;
        }
    }

    @Override
    public void denied(com.dorrivik.xiandaojiaqishou.tuanzhang.MyTuanOrderList1Fragment source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(com.dorrivik.xiandaojiaqishou.tuanzhang.MyTuanOrderList1Fragment source, int requestCode) {

    }
}
