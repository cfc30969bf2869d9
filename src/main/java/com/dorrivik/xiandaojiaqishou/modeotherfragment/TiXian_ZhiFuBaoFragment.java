/*
 * Reuses TiXian1Fragment unchanged under another type; newInstance passes no arguments.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.TiXian1Fragment;

/**
 * 支付宝提现页：姓名、支付宝账号，与骑手端的支付宝页相同
 */
public class TiXian_ZhiFuBaoFragment extends TiXian1Fragment {

    public static TiXian_ZhiFuBaoFragment newInstance() {
        return new TiXian_ZhiFuBaoFragment();
    }
}
