/*
 * Routes permission results for MySettingFragment by request code. Only code 1004 has an action: a
 * grant calls pmsLocationSuccess, which dials the service number. A denial does nothing, no code
 * has a rationale handler, and needShowRationale answers false for every code.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import com.zhy.m.permission.PermissionProxy;

public class MySettingFragment$$PermissionProxy implements PermissionProxy<MySettingFragment> {
    @Override
    public void grant(MySettingFragment source, int requestCode) {
        // Codes other than 1004 fall through with no effect.
        switch (requestCode) {
            case 1004:
                source.pmsLocationSuccess();
                break;

            default:
                break;
        }
    }

    @Override
    public void denied(MySettingFragment source, int requestCode) {
        switch (requestCode) {
            case 1004:
                break;

            default:
                break;
        }
    }

    @Override
    public void rationale(MySettingFragment source, int requestCode) {
        switch (requestCode) {

            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            default:
                return false;
        }
    }


}
