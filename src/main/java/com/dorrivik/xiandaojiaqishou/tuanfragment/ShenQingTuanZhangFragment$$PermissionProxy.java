/*
 * Routes permission callbacks for ShenQingTuanZhangFragment by request code. A grant for code 1003
 * calls pmsExternalStorageSuccess and any other grant is ignored, while denials and rationale
 * callbacks do nothing and a rationale is never requested.
 */
package com.dorrivik.xiandaojiaqishou.tuanfragment;

import com.zhy.m.permission.PermissionProxy;

public class ShenQingTuanZhangFragment$$PermissionProxy implements PermissionProxy<ShenQingTuanZhangFragment> {


    @Override
    public void grant(ShenQingTuanZhangFragment object, int requestCode) {
        switch (requestCode) {

            // 1003 matches the @PermissionGrant(1003) annotation on pmsExternalStorageSuccess and
            // the code passed in checkPmsExternalStorage.
            case 1003:
                object.pmsExternalStorageSuccess();
                break;

        }

    }

    @Override
    public void denied(ShenQingTuanZhangFragment object, int requestCode) {

    }

    @Override
    public void rationale(ShenQingTuanZhangFragment object, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
