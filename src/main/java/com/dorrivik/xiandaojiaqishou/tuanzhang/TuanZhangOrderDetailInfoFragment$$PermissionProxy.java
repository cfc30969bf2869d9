/*
 * Forwards permission results to TuanZhangOrderDetailInfoFragment: a grant with request code 1004
 * calls pmsLocationSuccess on it, while any other code, a denial or a rationale callback does
 * nothing.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import com.zhy.m.permission.PermissionProxy;

public class TuanZhangOrderDetailInfoFragment$$PermissionProxy implements PermissionProxy<TuanZhangOrderDetailInfoFragment>{
    @Override
    public void grant(TuanZhangOrderDetailInfoFragment target, int requestCode){

        if (requestCode==1004)
        target.pmsLocationSuccess();

    }

    @Override
    public void denied(TuanZhangOrderDetailInfoFragment target, int requestCode){
    }

    @Override
    public void rationale(TuanZhangOrderDetailInfoFragment target, int requestCode){

    }


    @Override
    public boolean needShowRationale(int requestCode) {
        // Answers false for every request code.
        return false;
    }
}
