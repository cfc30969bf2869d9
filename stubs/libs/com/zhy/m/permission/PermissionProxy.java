/*
 * Stand-in for MPermissions (com.zhy.m.permission): routes a request's outcome to the methods
 * of its source; one X$$PermissionProxy per class X that asks for permissions.
 */
package com.zhy.m.permission;

public interface PermissionProxy<T> {

    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
