/*
 * Empty subclass of the push library's JCommonService that adds no behaviour of its own.
 */
package com.dorrivik.xiandaojiaqishou.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
