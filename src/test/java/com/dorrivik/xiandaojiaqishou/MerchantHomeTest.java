/*
 * Robolectric tests of MainActivity's merchant home tab and order tab, run against the StubServer
 * that TestBackend.get() returns. Before each test the session uid is set to r1, MainActivity is
 * built and switched to the home tab, and the looper is drained. Entries on the grid start
 * NaviActivity intents. open() replays the next started intent into a fresh NaviActivity and
 * returns the fragment in naviContent, so each screen is identified by its class. The order tests
 * write rows straight into the server's "orders" table, then read the rows back from the shown
 * pager page through page() and shown().
 */
package com.dorrivik.xiandaojiaqishou;

import static com.dorrivik.xiandaojiaqishou.TestBackend.click;
import static com.dorrivik.xiandaojiaqishou.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.xiandaojia.base.AppShareFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.LoginFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.ShopJiaRuZhuFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.AddProductFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.MessageFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.MyMoneyFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.ProductDetailFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.ProductFenLeiGuanLiFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.ProductListGuanLiFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.TongJiFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.YunFeiSettingFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.ChengWeiWIPShopFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.DianPuInfoFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.MySettingFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.PingJiaListFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.SelectPayTypeFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.ShenFenYanZFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.TestTopActivity;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.YouHuiQuanFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The merchant home tab (Home1XianFragment) and order tab (Home2XianFragment) of MainActivity, with the
 * seeded account r1 (owner of shop s1) logged in, and the screens joined to the merchant and rider pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantHomeTest {
    /**
     * Each test reaches the server's store through this field, so rows that a test adds or clears
     * are what the app's next request reads.
     */
    private StubServer server;
    private MainActivity main;

    @Before
    public void openMerchantHome() throws Exception {
        server = TestBackend.get();
        // The uid is written to the session before the activity is built, so MainActivity and its
        // tabs start with account r1.
        SPTool.addSessionMap("uid", "r1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTabByTag(main.getString(R.string.tab_home1));
        // Drains the main looper so the home tab's fragment and its view exist before home() looks
        // views up.
        idle();
    }

    /** The next activity started, past the tasks tab's location permission request. */
    private static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents with no component, such as the tasks tab's permission request, are skipped. If
        // the queue runs out, getNextStartedActivity gives null and the loop stops on a
        // NullPointerException.
        while (next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Clicks a view of the activity and returns the page of the NaviActivity it starts. */
    private static Fragment open(Activity from, View view) {
        click(view);
        // Robolectric only records the started intent, so the test builds the NaviActivity from it
        // and drains the looper before reading its page.
        NaviActivity act = Robolectric.buildActivity(NaviActivity.class, next(from)).setup().get();
        idle();
        return act.getSupportFragmentManager().findFragmentById(R.id.naviContent);
    }

    private static NaviActivity navi(Class<? extends Fragment> screen) {
        // Builds the screen directly with null arguments, the same way NaviActivity.intent is used
        // for a pushed page.
        return Robolectric.buildActivity(NaviActivity.class,
                NaviActivity.intent(RuntimeEnvironment.getApplication(), screen, null)).setup().get();
    }

    /** A view of the merchant home tab (activity_main has an id "setting" of its own). */
    private View home(int id) {
        // The lookup goes through the home tab's own fragment view, found by its tab tag, so the
        // activity-level view that also has the id "setting" is never returned.
        return main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_home1)).getView().findViewById(id);
    }

    @Test
    public void gridEntriesOpenTheirScreens() {
        // This array and screens are parallel: ids[i] must open screens[i]. llView3 is left out
        // because it switches MainActivity's tab instead of starting NaviActivity, and a separate
        // test covers it.
        int[] ids = {R.id.fraMessage, R.id.llView1, R.id.llView2, R.id.llView4, R.id.llView5, R.id.llView6, R.id.llView7,
                R.id.llView8, R.id.llView9, R.id.llView10, R.id.llView11, R.id.llView12, R.id.llView13, R.id.setting};
        Class<?>[] screens = {MessageFragment.class, ProductListGuanLiFragment.class, ProductFenLeiGuanLiFragment.class,
                PingJiaListFragment.class, AddProductFragment.class, YunFeiSettingFragment.class, MyMoneyFragment.class,
                ProductDetailFragment.class, TongJiFragment.class, YouHuiQuanFragment.class, AppShareFragment.class,
                ChengWeiWIPShopFragment.class, SelectPayTypeFragment.class, DianPuInfoFragment.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i], open(main, home(ids[i])).getClass());
        }
        // titleName starts a plain activity rather than NaviActivity, so only the component's
        // class name is checked.
        click(home(R.id.titleName));
        assertEquals(TestTopActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void shopOpenToggle() {
        // Each click swaps the drawable between open0 and open1, and getCreatedFromResId tells
        // which resource the current drawable came from.
        ImageView open = (ImageView) home(R.id.openButton);
        assertEquals(R.drawable.open0, shadowOf(open.getDrawable()).getCreatedFromResId());
        click(open);
        assertEquals(R.drawable.open1, shadowOf(open.getDrawable()).getCreatedFromResId());
        click(open);
        assertEquals(R.drawable.open0, shadowOf(open.getDrawable()).getCreatedFromResId());
    }

    /**
     * id and orderNo get the same value. The row goes into the live table, so the next orders
     * request returns it.
     */
    private void order(String orderNo, String shopId, String status, String refund) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", orderNo);
        row.put("orderNo", orderNo);
        row.put("shopId", shopId);
        row.put("orderStatus", status);
        row.put("refund", refund);
        row.put("location", "幸福路9号");
        row.put("realAmount", "12.00");
        server.store.table("orders").add(row);
    }

    /** The page the order tab's pager shows (the one FragmentPagerAdapter made primary). */
    private View page() {
        // FragmentPagerAdapter sets menu visibility true only on the primary page, so the first
        // child fragment that is menu-visible and has a view is the one shown. The method returns
        // null before any page is created.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page.isMenuVisible() && page.getView() != null) {
                    return page.getView();
                }
            }
        }
        return null;
    }

    /** "orderNo|state" of each row of the current page, once at least min rows (or the empty view) show. */
    private List<String> shown(int min) throws Exception {
        // The wait ends when the current page has at least min rows or shows its empty view. With
        // min 1, this means the first load has finished, whatever it returned.
        TestBackend.idleUntil(() -> page() != null && (((RecyclerView) page().findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= min
                || page().findViewById(R.id.noDataLinView).getVisibility() == View.VISIBLE));
        RecyclerView rv = page().findViewById(R.id.recyclerView);
        // A 20000-pixel-tall exact layout binds a view holder for every row. Otherwise
        // findViewHolderForAdapterPosition gives null for rows off screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            // The "订单编号: " prefix is stripped and the state is appended, so a row reads like
            // "M11|待接单".
            list.add(((TextView) item.findViewById(R.id.tv1)).getText().toString().replace("订单编号: ", "") + "|"
                    + ((TextView) item.findViewById(R.id.tvState)).getText());
        }
        return list;
    }

    @Test
    public void ordersButtonOpensTheOrderTabAndItsFiveLists() throws Exception {
        // After the clear, the table holds exactly the 16 rows below: 15 for shop s1 and one (N5)
        // for s2.
        server.store.table("orders").clear();
        order("N1", "s1", "3", "0");
        order("N2", "s1", "6", "0");
        order("N3", "s1", "9", "0");
        order("N4", "s1", "9", "1");
        order("N5", "s2", "3", "0");
        for (int i = 1; i <= 11; i++) {
            // %02d gives M01 to M11, all with status "2", and M11 is the last one added.
            order(String.format("M%02d", i), "s1", "2", "0");
        }
        click(home(R.id.llView3));
        assertEquals(main.getString(R.string.tab_home2), main.mTabHost.getCurrentTabTag());

        // 全部订单: newest first, 10 a page, the next page on load-more; shop s2's order is not listed
        List<String> all = shown(1);
        // s1 has 15 orders and the first page holds 10, with the newest first. That order is M11
        // down to M01 at indices 0 to 10, then N4, N3, N2, N1 at indices 11 to 14 once the second
        // page loads.
        assertEquals(10, all.size());
        assertEquals("M11|待接单", all.get(0));
        ((SmartRefreshLayout) page().findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        all = shown(15);
        assertEquals(List.of("N4|售后中", "N3|已完成", "N2|待收货", "N1|待发货"), all.subList(11, 15));

        SlidingTabLayout tabs = main.findViewById(R.id.slidingTabLayout);
        // Tabs 1 to 4 filter by status: "2" for 待接单, "6" for 待收货, "9" with refund "0" for 已完成, and
        // refund "1" for 售后中. N4 has status "9" but refund "1", so it appears only under tab 4.
        tabs.setCurrentTab(1);
        assertEquals("M11|待接单", shown(1).get(0));
        tabs.setCurrentTab(2);
        assertEquals(List.of("N2|待收货"), shown(1));
        tabs.setCurrentTab(3);
        assertEquals(List.of("N3|已完成"), shown(1));
        tabs.setCurrentTab(4);
        assertEquals(List.of("N4|售后中"), shown(1));
    }

    @Test
    public void anAccountWithoutShopIsRefusedItsOrders() throws Exception {
        // The uid is switched to r2 after the home tab has loaded. The order request then gets the
        // no-shop refusal, shown as the toast and an empty list.
        SPTool.addSessionMap("uid", "r2");
        click(home(R.id.llView3));
        assertEquals(List.of(), shown(1));
        assertEquals("您还没有店铺", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinedScreensOpen() throws Exception {
        // open() accepts any activity as the source, so it serves both the login page and the
        // settings page built by navi().
        assertTrue(open(main, navi(LoginFragment.class).findViewById(R.id.okID3)) instanceof ShopJiaRuZhuFragment);
        NaviActivity settings = navi(MySettingFragment.class);
        assertTrue(open(settings, settings.findViewById(R.id.relView7)) instanceof ShenFenYanZFragment);
    }
}
