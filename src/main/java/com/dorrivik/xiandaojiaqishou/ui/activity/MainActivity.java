/*
 * Entry screen for the app. With no stored uid it opens the login page and closes itself.
 * Otherwise it builds a FragmentTabHost from two parallel arrays and keeps WsManager connected
 * between onCreate and onDestroy. Results of activities started from here are forwarded to every
 * fragment the fragment manager holds.
 */
package com.dorrivik.xiandaojiaqishou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.socket.WsManager;
import com.dorrivik.xiandaojiaqishou.ui.fragment.main.MessageListFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.main.CaiGouFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.main.ClassifyFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.main.HomeFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.main.HomeMineFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.main.NearbyFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.main.ShoppingFra;
import com.dorrivik.xiandaojiaqishou.xiandaojia.base.Home01XianFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.base.Home1XianFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.base.Home2XianFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.base.Home3XianFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.LoginFragment;

/**
 * 启动页和首页：没有登录时打开登录页，否则显示各个 Tab
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Tab 的顺序固定：商家首页跳到 1（商品订单），个人中心跳到 3（消息）
     */
    private static final Class<?>[] TABS = {Home01XianFragment.class, Home2XianFragment.class, Home3XianFragment.class,
            MessageListFra.class, Home1XianFragment.class, HomeFra.class, ClassifyFra.class, NearbyFra.class,
            CaiGouFra.class, ShoppingFra.class, HomeMineFra.class};
    /**
     * Parallel to TABS: entry i gives the title of tab i. Both arrays must keep the same length
     * and order, because the loop uses TABS.length to index this one.
     */
    private static final int[] TAB_TITLES = {R.string.tab_home01, R.string.tab_home2, R.string.tab_mine,
            R.string.tab_message, R.string.tab_home1, R.string.tab_home, R.string.tab_classify, R.string.tab_nearby,
            R.string.tab_caigou, R.string.tab_shopping, R.string.tab_home_mine};

    public FragmentTabHost mTabHost;
    public TextView tvUnreadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView leaves mTabHost and tvUnreadCount null and skips the
        // connection, so outside code that reaches these fields must allow for this path.
        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
            ActivitySwitcher.startFragment(this, LoginFragment.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        tvUnreadCount = findViewById(R.id.tvUnreadCount);
        mTabHost = findViewById(android.R.id.tabhost);
        // setup must come before any addTab call. realTabContent is the container that receives
        // the tab fragments.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realTabContent);
        // 聊天 websocket 随首页连接，首页关闭时断开
        WsManager.getInstance().startConnect();
        for (int i = 0; i < TABS.length; i++) {
            String title = getString(TAB_TITLES[i]);
            // The title also serves as the tab's tag, so titles must be distinct. The null
            // argument means tab fragments start without arguments.
            mTabHost.addTab(mTabHost.newTabSpec(title).setIndicator(title), TABS[i], null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WsManager.getInstance().stopConnect();
    }

    /**
     * startActivityForResult 由 Activity 发起，结果交给各个 Tab 处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives every result, including tabs that are not on screen, so
        // each one must filter by requestCode.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
