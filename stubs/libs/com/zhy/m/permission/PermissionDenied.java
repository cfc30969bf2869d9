/*
 * Stand-in for MPermissions (com.zhy.m.permission): marks the method to call when the request
 * with this code is denied. The committed X$$PermissionProxy classes do the calling.
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionDenied {

    int value();
}
