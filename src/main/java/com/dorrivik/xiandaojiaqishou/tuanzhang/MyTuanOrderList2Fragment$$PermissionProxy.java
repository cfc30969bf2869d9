/*
 * Dispatches permission results to MyTuanOrderList2Fragment by request code: a grant for 1004
 * calls pmsLocationSuccess; the denial and rationale hooks handle no code.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import com.zhy.m.permission.PermissionProxy;

// Proxy Class
public class MyTuanOrderList2Fragment$$PermissionProxy implements PermissionProxy<MyTuanOrderList2Fragment> {

	public void grant(MyTuanOrderList2Fragment source, int requestCode) {
		switch(requestCode) {
		case 1004: 
			source.pmsLocationSuccess();
			break;
		}
	}
	
	public void denied(MyTuanOrderList2Fragment source, int requestCode) {
		switch(requestCode) {
		}
	}
	
	public boolean needShowRationale(int requestCode) {
		switch (requestCode) {
		}
		// With no cases, every request code yields false.
		return false;
	}

	public void rationale(MyTuanOrderList2Fragment source, int requestCode) {
		switch(requestCode) {
		}
	}
	
}
