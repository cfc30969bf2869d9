/*
 * Routes MPermissions results to TuiKuanLiuYanFragment: a grant for request code 1003 calls
 * pmsExternalStorageSuccess, other codes and all denials do nothing, and needShowRationale always
 * returns false.
 */
package com.dorrivik.xiandaojiaqishou.zitifragment;

import com.zhy.m.permission.PermissionProxy;

public class TuiKuanLiuYanFragment$$PermissionProxy implements PermissionProxy<TuiKuanLiuYanFragment> {

	@Override
	public void grant(TuiKuanLiuYanFragment source, int requestCode) {
		switch (requestCode){
			case 1003:
				source.pmsExternalStorageSuccess();
				break;
		}
    }

	@Override
	public void denied(TuiKuanLiuYanFragment source, int requestCode) {

	}

	@Override
	public void rationale(TuiKuanLiuYanFragment source, int requestCode) {

	}

	@Override
	public boolean needShowRationale(int requestCode) {
        return false;
	}
}
