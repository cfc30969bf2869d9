/*
 * Stand-in for Umeng Share (com.umeng.socialize): the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    SINA
}
