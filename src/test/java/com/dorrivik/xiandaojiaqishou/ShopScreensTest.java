/*
 * Robolectric tests that drive the customer's shop screens against the StubServer that TestBackend
 * starts, resetting its data before each test. Screens open through open() or tab(), which record
 * their controllers in opened so that closeAll() can tear them down after late answers have
 * landed. Network answers arrive on the main looper, so tests wait with TestBackend.idleUntil.
 * They then check views through row(), names() and count(), or read the server's tables through
 * rows(). Navigation is checked from the next started intent's "fragment" extra; a test that
 * carries on into that page starts it with open(Intent).
 */
package com.dorrivik.xiandaojiaqishou;

import static com.dorrivik.xiandaojiaqishou.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ClassProductFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CommodityFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.NoticeFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.SearchFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.SearchResultFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ShopClassDetailFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ShopDeatileFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.system.WebFra;
import com.dorrivik.xiandaojiaqishou.utils.SharePrefUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The customer's shop screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {
    /**
     * rows() keeps only store rows whose "mid" column equals this value.
     */
    private static final String ME = "0d974f21d4f94fa581f080585f77c881";
    /**
     * TestBackend.get() returns null when xiandaojia.host names an outside server; the tests that
     * read server.store need the in-process one.
     */
    private StubServer server;
    /**
     * Controllers built by open() and tab() are kept here for closeAll().
     * homeAndMineAnswersAfterLeavingAreDropped builds and destroys its own controller instead.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * get() resets the seeded store and drops the default EventBus, so each test starts from the
     * same rows.
     */
    @Before
    public void backend() throws Exception {
        server = TestBackend.get();
    }

    /** Closes the screens, so that their EventBus subscriptions end with the test. */
    @After
    public void closeAll() throws Exception {
        // answers still on their way land before the screens close
        for (int i = 0; i < 5; i++) {
            // Five rounds of a 40 ms sleep followed by an idle give about 200 ms for answers from
            // background threads to be posted and run while the views still exist.
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Newest first, so a page opened from the main screen is destroyed before the main screen
        // itself.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // Runs whatever the destroy callbacks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NaviActivity open(Class<?> fragment, Bundle bundle) {
        // The bundle may be null, as several tests pass; the raw Class cast lets any class through
        // to NaviActivity.intent.
        return open(NaviActivity.intent(RuntimeEnvironment.getApplication(), (Class) fragment, bundle));
    }

    private NaviActivity open(Intent intent) {
        ActivityController<NaviActivity> controller = Robolectric.buildActivity(NaviActivity.class, intent);
        // Recorded before setup(), which takes the activity through create, start and resume.
        opened.add(controller);
        return controller.setup().get();
    }

    /** The main screen on one of its tabs (by title). */
    private MainActivity tab(int title) {
        // Without a uid in the session, MainActivity finishes and opens the login page instead
        // (StartTest checks this), so one is set before it is built.
        SPTool.addSessionMap("uid", "r1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        opened.add(controller);
        MainActivity main = controller.setup().get();
        // Tabs are keyed by their title text, so title must be the string resource the tab was
        // added under.
        main.mTabHost.setCurrentTabByTag(main.getString(title));
        // Lets the selected tab's fragment attach and send its first requests.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The next page opened from this activity (skipping the location permission request). */
    private static Intent next(Activity act, Class<?> fragment) {
        Intent intent;
        do {
            // Started intents without a "fragment" extra are skipped. If the queue runs dry,
            // intent is null and the assertion below fails with a NullPointerException.
            intent = shadowOf(act).getNextStartedActivity();
        } while (intent != null && intent.getStringExtra("fragment") == null);
        // The fragment travels as its class name, so the names are compared.
        assertEquals(fragment.getName(), intent.getStringExtra("fragment"));
        return intent;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView only creates holders once laid out. An exact 1080 by 8000 px box is tall
        // enough for every row these tests reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, which would
        // throw here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row's item layout must hold R.id.tvName; row() measures and lays out the list
            // again on every call.
            names.add(((TextView) row(list, i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /**
     * Before the first answer there is no adapter, which counts as 0 so idleUntil can keep
     * polling.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** This member's rows of a table whose key holds the value. */
    private List<Map<String, Object>> rows(String table, String key, String value) {
        // Scans while holding the store's monitor, the lock the server also takes while answering,
        // so the table is not read during an update.
        synchronized (server.store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : server.store.table(table)) {
                if (ME.equals(row.get("mid")) && value.equals(row.get(key))) {
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    private static RecyclerView popupList() {
        // This is the most recent popup shown anywhere in the application, such as the coupon list
        // or the spec picker. It throws if no popup has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popupRecycle);
    }

    @Test
    public void homeTabShowsBannersNoticesCategoriesAndGoods() throws Exception {
        MainActivity main = tab(R.string.tab_home);
        ViewGroup banner = main.findViewById(R.id.banner);
        ViewPager goodsPager = main.findViewById(R.id.viewPager);
        ViewPager categories = main.findViewById(R.id.viewpager);
        // Waits for two banner pages and two goods pages; the notices and categories are checked
        // only after that.
        TestBackend.idleUntil(() -> banner.getChildCount() == 2 && goodsPager.getAdapter() != null && goodsPager.getAdapter().getCount() == 2);
        VerticalTextview notice = main.findViewById(R.id.vtNotice);
        assertEquals("春节期间配送时间调整", ((TextView) notice.getCurrentView()).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tvCartCount)).getText().toString());
        // The first category page is the child with view id 0 inside the pager.
        RecyclerView grid = categories.findViewById(0);
        assertEquals(List.of("苹果", "橙子", "青菜", "大米"), names(grid));
        SlidingTabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals("橙子", tabs.getTitleView(1).getText().toString());
        // the first goods page lists the apples
        RecyclerView goods = goodsPager.findViewById(R.id.xRecyclerView);
        TestBackend.idleUntil(() -> count(goods) == 2);
        assertEquals(List.of("红富士苹果", "进口蛇果"), names(goods));
        // The first banner page opens the goods page with gid g1.
        click(banner.getChildAt(0));
        assertEquals("g1", next(main, CommodityFra.class).getStringExtra("gid"));
        // The fourth category row, at position 3, opens the category's products with id c311.
        click(row(grid, 3));
        assertEquals("c311", next(main, ClassProductFra.class).getStringExtra("id"));
    }

    @Test
    public void homeAndMineAnswersAfterLeavingAreDropped() throws Exception {
        SPTool.addSessionMap("uid", "r1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = controller.setup().get();
        // the stand-in answers once the store is free, after the screen is gone
        synchronized (server.store) {
            main.mTabHost.setCurrentTabByTag(main.getString(R.string.tab_home));
            shadowOf(Looper.getMainLooper()).idle();
            main.mTabHost.setCurrentTabByTag(main.getString(R.string.tab_home_mine));
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
        long end = System.currentTimeMillis() + 500;
        // Keeps idling the main looper for 500 ms so the held-back answers are delivered.
        TestBackend.idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void noticeListOpensNotice() throws Exception {
        NaviActivity act = open(NoticeFra.class, null);
        RecyclerView list = act.findViewById(R.id.xRecyclerView);
        TestBackend.idleUntil(() -> list.getChildCount() == 2);
        // A MeasureSpec of 0 is UNSPECIFIED with size 0; the layout then places the two rows so
        // that they can be read and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("春节期间配送时间调整", title.getText().toString());
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This reads the queue directly rather than through next(), so the first started activity
        // must be the web page.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WebFra.class.getName(), next.getStringExtra("fragment"));
        assertEquals("春节期间配送时间调整", next.getStringExtra("title"));
        assertEquals("about:blank", next.getStringExtra("url"));
    }

    @Test
    public void categoryIsBrowsedAndSorted() throws Exception {
        MainActivity main = tab(R.string.tab_classify);
        RecyclerView left = main.findViewById(R.id.RecyclerViewLeft);
        RecyclerView right = main.findViewById(R.id.RecyclerViewRight);
        TestBackend.idleUntil(() -> count(left) == 3 && count(right) == 1);
        assertEquals(List.of("水果", "蔬菜", "粮油"), names(left));
        assertEquals("时令水果", ((TextView) row(right, 0).findViewById(R.id.tvName)).getText().toString());
        // Clicks the first entry of the nested list inside the first right-hand row.
        click(row(row(right, 0).findViewById(R.id.recyclerView), 0));
        // Starts the page that the click asked for, so the test carries on there.
        NaviActivity act = open(next(main, ClassProductFra.class));
        assertEquals("苹果", act.titleTv.getText().toString());
        RecyclerView goods = act.findViewById(R.id.recycle);
        TestBackend.idleUntil(() -> count(goods) == 2);
        assertEquals(List.of("红富士苹果", "进口蛇果"), names(goods));
        // price, high to low
        click(act.findViewById(R.id.llPrice));
        // Opening the price menu and picking high-to-low swaps the order of the two goods.
        click(act.findViewById(R.id.tvTall));
        TestBackend.idleUntil(() -> names(goods).equals(List.of("进口蛇果", "红富士苹果")));
    }

    @Test
    public void nearbyShopsByCategoryAndSort() throws Exception {
        // the member stands at 粮油小站
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "lat", "30.6000");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "lng", "104.0000");
        MainActivity main = tab(R.string.tab_nearby);
        RecyclerView shops = main.findViewById(R.id.ShopRecycle);
        TestBackend.idleUntil(() -> count(shops) == 3);
        // distance, near to far
        click(main.findViewById(R.id.llJuli));
        click(main.findViewById(R.id.tvLow));
        // Sorted near to far, the shop at the stored position comes first.
        TestBackend.idleUntil(() -> names(shops).equals(List.of("粮油小站", "鲜果坊", "绿叶菜铺")));
        // Like the home tab, the category grid is the pager's child with view id 0.
        RecyclerView grid = ((ViewPager) main.findViewById(R.id.viewpager)).findViewById(0);
        assertEquals(List.of("生鲜果蔬", "粮油副食"), names(grid));
        click(row(grid, 0));
        NaviActivity act = open(next(main, ShopClassDetailFra.class));
        RecyclerView list = act.findViewById(R.id.ShopRecycle);
        TestBackend.idleUntil(() -> count(list) == 2);
        // sales, low to high
        click(act.findViewById(R.id.llXiaoliang));
        click(act.findViewById(R.id.tvLow));
        TestBackend.idleUntil(() -> names(list).equals(List.of("绿叶菜铺", "鲜果坊")));
        // After the low-to-high sales sort, row 0 is 绿叶菜铺, which must carry sid s2.
        click(row(list, 0));
        assertEquals("s2", next(act, ShopDeatileFra.class).getStringExtra("sid"));
    }

    @Test
    public void goodsAndShopsAreSearched() throws Exception {
        NaviActivity search = open(SearchFra.class, null);
        ((EditText) search.findViewById(R.id.etSearch)).setText("果");
        click(search.findViewById(R.id.tvSearch));
        NaviActivity act = open(next(search, SearchResultFra.class));
        RecyclerView goods = act.findViewById(R.id.ryProduct);
        TestBackend.idleUntil(() -> count(goods) == 2);
        assertEquals(List.of("红富士苹果", "进口蛇果"), names(goods));
        // imChange switches the results from goods to shops.
        click(act.findViewById(R.id.imChange));
        RecyclerView shops = act.findViewById(R.id.recycle_seach);
        TestBackend.idleUntil(() -> count(shops) == 1);
        assertEquals(List.of("鲜果坊"), names(shops));
        click(row(shops, 0));
        assertEquals("s1", next(act, ShopDeatileFra.class).getStringExtra("sid"));
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        NaviActivity search = open(SearchFra.class, null);
        // The search page refuses an empty field before any request is sent, so no waiting is
        // needed.
        click(search.findViewById(R.id.tvSearch));
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        Bundle bundle = new Bundle();
        bundle.putString("search", "果");
        // The result page is started with a keyword, then its own field is cleared and searched
        // again.
        NaviActivity act = open(SearchResultFra.class, bundle);
        ((EditText) act.findViewById(R.id.etSearch)).setText("");
        click(act.findViewById(R.id.tvSearch));
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopIsCollectedAndCouponTaken() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("sid", "s1");
        NaviActivity act = open(ShopDeatileFra.class, bundle);
        TextView collect = act.findViewById(R.id.tvCollect);
        TestBackend.idleUntil(() -> "鲜果坊".equals(((TextView) act.findViewById(R.id.tvName)).getText().toString()));
        assertEquals("收藏此店铺", collect.getText().toString());
        click(collect);
        TestBackend.idleUntil(() -> "取消收藏".equals(collect.getText().toString()));
        // Exactly one collection row for shop s1 must exist for this member after the click.
        assertEquals(1, rows("shopCollections", "sid", "s1").size());
        click(act.findViewById(R.id.tvCouponCount));
        RecyclerView coupons = popupList();
        TestBackend.idleUntil(() -> count(coupons) == 2);
        // Takes the second coupon in the popup, which must be cp2.
        click(row(coupons, 1).findViewById(R.id.tvReceive));
        TestBackend.idleUntil(() -> rows("receivedCoupons", "couponId", "cp2").size() == 1);
    }

    @Test
    public void shopWithoutGoodsCategoriesOpens() throws Exception {
        // A copy of s1's row with only its id and name changed. Rows in other tables keyed by s1
        // do not apply to s9, and s1's own row is left as it was.
        Map<String, Object> shop = new java.util.HashMap<>(server.store.find("shops", "id", "s1"));
        shop.put("id", "s9");
        shop.put("name", "新开小店");
        server.store.table("shops").add(shop);
        Bundle bundle = new Bundle();
        bundle.putString("sid", "s9");
        NaviActivity act = open(ShopDeatileFra.class, bundle);
        // The test passes once the new shop's name shows, without the page failing.
        TestBackend.idleUntil(() -> "新开小店".equals(((TextView) act.findViewById(R.id.tvName)).getText().toString()));
    }

    private NaviActivity goods(String gid) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        NaviActivity act = open(CommodityFra.class, bundle);
        // The cart badge reading "0" is the wait condition before any goods action.
        TestBackend.idleUntil(() -> "0".equals(((TextView) act.findViewById(R.id.cartCount)).getText().toString()));
        return act;
    }

    /** Opens the spec picker and picks the given value of the first spec. */
    private View pick(NaviActivity act, int value) throws Exception {
        // The add-to-cart button opens the spec picker. The wait is for a popup whose list has
        // exactly one spec row.
        click(act.findViewById(R.id.tvAddCar));
        TestBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null && count(popupList()) == 1);
        // The content view is taken before the value click, because a later pick() opens another
        // popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(((ViewGroup) row(popupList(), 0).findViewById(R.id.llValues)).getChildAt(value));
        return popup;
    }

    @Test
    public void specIsPickedAndAddedToCart() throws Exception {
        NaviActivity act = goods("g1");
        View popup = pick(act, 0);
        // With value 0 picked, the picker shows that spec's stock of five.
        assertEquals("库存5件", ((TextView) popup.findViewById(R.id.tvInventory)).getText().toString());
        ViewGroup amount = popup.findViewById(R.id.amount);
        // The amount starts at 1, and child 2 adds one, so this gives 2, the count checked in the
        // carts table below.
        click(amount.getChildAt(2));
        click(popup.findViewById(R.id.tvEnter));
        TestBackend.idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", rows("carts", "skuId", "k1").get(0).get("count"));
        // Advances the main looper's clock by 2 s, so work posted with a delay up to that runs
        // before the badge is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The badge counts one cart row, not the two items in it.
        assertEquals("1", ((TextView) act.findViewById(R.id.cartCount)).getText().toString());
    }

    @Test
    public void stockLimitsTheCart() throws Exception {
        NaviActivity act = goods("g1");
        // 5斤装 is sold out
        View popup = pick(act, 1);
        click(popup.findViewById(R.id.tvEnter));
        // The sold-out spec is refused at once on the page, with no request to wait for.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // six of the five 2斤装
        popup = pick(act, 0);
        ViewGroup amount = popup.findViewById(R.id.amount);
        // Five more from 1 makes 6, one over the stock of 5, so the page refuses it and no cart
        // row is written.
        for (int i = 0; i < 5; i++) {
            click(amount.getChildAt(2));
        }
        click(popup.findViewById(R.id.tvEnter));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("carts", "gid", "g1").isEmpty());
        // five fit; one more is refused by the server
        click(amount.getChildAt(0));
        click(popup.findViewById(R.id.tvEnter));
        TestBackend.idleUntil(() -> rows("carts", "gid", "g1").size() == 1);
        // A fresh picker is opened for the same spec and confirmed as it stands. The server
        // refuses the extra item, and the stored count stays at 5.
        popup = pick(act, 0);
        click(popup.findViewById(R.id.tvEnter));
        TestBackend.idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", rows("carts", "gid", "g1").get(0).get("count"));
    }

    @Test
    public void goodsIsCollected() throws Exception {
        NaviActivity act = goods("g2");
        TextView label = act.findViewById(R.id.tvEnshrine);
        // The same control toggles: the first click adds the collection row and the second removes
        // it.
        click(act.findViewById(R.id.llEnshrine));
        TestBackend.idleUntil(() -> "已收藏".equals(label.getText().toString()));
        assertEquals(1, rows("goodsCollections", "gid", "g2").size());
        click(act.findViewById(R.id.llEnshrine));
        TestBackend.idleUntil(() -> "收藏".equals(label.getText().toString()));
        assertTrue(rows("goodsCollections", "gid", "g2").isEmpty());
    }
}
