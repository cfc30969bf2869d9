/*
 * Connects the permission library's result callbacks to ShenQingTuIKuanFragment. Only a grant for
 * request code 1003 does anything; denials and rationale requests are ignored.
 */
package com.dorrivik.xiandaojiaqishou.kuaidifragment;

import com.zhy.m.permission.PermissionProxy;

public class ShenQingTuIKuanFragment$$PermissionProxy implements PermissionProxy<ShenQingTuIKuanFragment> {


    @Override
    public void grant(ShenQingTuIKuanFragment object, int requestCode) {
        switch (requestCode) {
            // Code 1003 is the code checkPmsExternalStorage requests with, so a grant opens the
            // image picker.
            case 1003:
                object.pmsExternalStorageSuccess();
                break;
            default:
                break;
        }
    }


    @Override
    public void denied(ShenQingTuIKuanFragment object, int requestCode) {
    }


    @Override
    public void rationale(ShenQingTuIKuanFragment object, int requestCode) {
    }


    @Override
    public boolean needShowRationale(int requestCode) {
        // Returning false for every code means no rationale step is ever shown before asking.
        return false;
    }
}
