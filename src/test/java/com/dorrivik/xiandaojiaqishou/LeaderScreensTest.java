/*
 * Tests the team-leader screens under Robolectric: applying to be a leader, the mine tab, a
 * leader's team orders, pickup sign-off and the super-leader page. Every ActivityController that
 * is built is recorded in opened and torn down after each test. A screen is reached either
 * directly through NaviActivity.intent or through openStarted, which takes the intent the previous
 * screen just started, checks its fragment and opens it, so each navigation step is verified.
 * Answers from other screens (map, image picker, QR scanner) are fed back with receiveResult, and
 * assertions cover both the UI texts and toasts and the rows in server.store.
 */
package com.dorrivik.xiandaojiaqishou;

import static com.dorrivik.xiandaojiaqishou.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.tuanfragment.ShenQingTuanZhangFragment;
import com.dorrivik.xiandaojiaqishou.tuanzhang.ChaoJiTuanZhangFragment;
import com.dorrivik.xiandaojiaqishou.tuanzhang.MyDianZhangFragment;
import com.dorrivik.xiandaojiaqishou.tuanzhang.MyTuanOrderListFragment;
import com.dorrivik.xiandaojiaqishou.tuanzhang.TuanZhangCenterFragment;
import com.dorrivik.xiandaojiaqishou.tuanzhang.TuanZhangOrderDetailInfoFragment;
import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.MapSelectedAddressFra;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The customer's team-leader screens against the stand-in backend, as the member the mine
 * tab signs in (UID_SP).
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderScreensTest {
    /**
     * Member whose rows the application and mine-tab tests check. The team-order tests instead put
     * "m2" under the UID_SP session key.
     */
    private static final String MID = "0d974f21d4f94fa581f080585f77c881";
    private StubServer server;

    /**
     * Controllers in creation order; closeAll walks this list backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void backend() throws Exception {
        server = TestBackend.get();
    }

    /** Closes the screens (MainActivity's chat socket with them). */
    @After
    public void closeAll() {
        // Screens are destroyed newest first, so a screen opened from another is closed before the
        // one that opened it. The final idle runs the callbacks these lifecycle steps queued.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NaviActivity open(Intent intent) {
        // The controller is recorded before setup, so the teardown also reaches screens opened
        // this way.
        ActivityController<NaviActivity> controller = Robolectric.buildActivity(NaviActivity.class, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    private NaviActivity open(Class<? extends Fragment> screen, Bundle args) {
        return open(NaviActivity.intent(RuntimeEnvironment.getApplication(), screen, args));
    }

    private NaviActivity open(Class<? extends Fragment> screen) {
        return open(screen, null);
    }

    /** The screen the activity started last, after checking which one it is. */
    private NaviActivity openStarted(Activity from, Class<? extends Fragment> screen) {
        // getNextStartedActivity removes and returns the latest started intent, or null if nothing
        // was started, and a null here fails on getStringExtra.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getStringExtra("fragment"));
        return open(next);
    }

    /** MainActivity (a rider is logged in) on the customer's mine tab. */
    private MainActivity mineTab() {
        // The session uid has to be in place before MainActivity is built, because the activity
        // reads it while it is created.
        SPTool.addSessionMap("uid", "r1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        opened.add(controller);
        MainActivity main = controller.setup().get();
        // The mine tab is selected by its tag string, and the looper is idled so that the tab's
        // fragment is created and starts loading.
        main.mTabHost.setCurrentTabByTag(main.getString(R.string.tab_home_mine));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Same manual layout as the other tests, here 1080 by 5000 exactly, so the rows that fit
        // get bound holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static View row(RecyclerView list, int position, int id) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The list of one page (index) of the team orders. */
    private static RecyclerView orderPage(NaviActivity act, int index) {
        // Searches every child fragment for the page class of that index plus one; for example,
        // index 3 looks for MyTuanOrderList4Fragment. It returns null when that page has not been
        // created yet.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page.getClass().getSimpleName().equals("MyTuanOrderList" + (index + 1) + "Fragment")) {
                    return page.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        return null;
    }

    private Map<String, Object> order(String id) {
        // Looks up the orders row whose id column equals the given id.
        return server.store.find("orders", "id", id);
    }

    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    private Map<String, Object> member() {
        return server.store.find("members", "mid", MID);
    }

    /** Picks the pickup place on the map screen it opens (its answer: result code 1). */
    private static void pickPlace(NaviActivity act) {
        // Clicking the location row starts the map screen. Its answer is delivered with result
        // code 1 and the place extras, and the idle lets the form apply them.
        click(act.findViewById(R.id.llViewLocation));
        Intent map = shadowOf(act).getNextStartedActivity();
        assertEquals(MapSelectedAddressFra.class.getName(), map.getStringExtra("fragment"));
        shadowOf(act).receiveResult(map, 1, new Intent().putExtra("poiName", "阳光花园")
                .putExtra("province_city_town", "四川省成都市武侯区").putExtra("address", "阳光花园2栋门口")
                .putExtra("lat", "30.6300").putExtra("lng", "104.0400"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyToBeLeader() throws Exception {
        MainActivity main = mineTab();
        // The member's name shows once the mine tab has loaded, and only then is the apply entry
        // clicked.
        TestBackend.idleUntil(() -> "小鲜".equals(text(main, R.id.tv0)));
        click(main.findViewById(R.id.llView11));
        NaviActivity act = openStarted(main, ShenQingTuanZhangFragment.class);
        type(act, R.id.edit1, "王团长");
        type(act, R.id.edit2, "13712345678");
        type(act, R.id.edit3, "wang888");
        type(act, R.id.edit4, "阳光花园");
        pickPlace(act);
        // The form shows the place's poiName in tv1, not its detailed address.
        assertEquals("阳光花园", ((TextView) act.findViewById(R.id.tv1)).getText().toString());
        type(act, R.id.edit6, "晚上8点后可提货");
        type(act, R.id.edit7, "SL8888");
        // the ID photo: the add tile opens the picker, the picked photo is uploaded at once
        RecyclerView photos = act.findViewById(R.id.rcv_img);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        Thread.sleep(900);
        // Position 0 is the add tile. Clicking it starts the image picker, whose result
        // TestBackend.picked builds for a file named idcard.png.
        click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image));
        Intent picker = shadowOf(act).getNextStartedActivity();
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, TestBackend.picked("idcard.png"));
        // The upload is counted in the store's uploads table.
        TestBackend.idleUntil(() -> server.store.table("uploads").size() == 1);
        // the store changes before the answer reaches the screen: wait for the screen to keep the url
        Field urls = ShenQingTuanZhangFragment.class.getDeclaredField("faImageUrls");
        urls.setAccessible(true);
        // The form is taken to be the first fragment of the activity.
        Object form = act.getSupportFragmentManager().getFragments().get(0);
        TestBackend.idleUntil(() -> {
            try {
                return urls.get(form) != null && !urls.get(form).toString().isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        click(act.findViewById(R.id.okID));
        TestBackend.idleUntil(() -> "1".equals(member().get("leader")));
        // The new community row is found through the communityId stored on the member, and every
        // form field is checked there.
        Map<String, Object> community = server.store.find("communities", "id", member().get("communityId"));
        assertEquals("王团长", community.get("leaderName"));
        assertEquals("阳光花园2栋门口", community.get("location"));
        assertEquals("四川省成都市武侯区", community.get("district"));
        assertEquals("晚上8点后可提货", community.get("remarks"));
        assertEquals("SL8888", community.get("inviteCode"));
        // the answer reaches the app after the store changed; the screen closes 500 ms after it
        TestBackend.idleUntil(() -> {
            // Each poll moves the looper clock on by 100 ms, so the delayed finish eventually
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return act.isFinishing();
        });
        // the mine tab reloads the member (told by the form): now a leader, the same entry opens the leader center
        TestBackend.idleUntil(() -> {
            // Each poll clicks again and takes the next started intent, because earlier clicks can
            // still open the application form until the reloaded member marks it as a leader.
            click(main.findViewById(R.id.llView11));
            return TuanZhangCenterFragment.class.getName().equals(shadowOf(main).getNextStartedActivity().getStringExtra("fragment"));
        });
    }

    @Test
    public void applicationChecks() throws Exception {
        // Each submit shows only the first check that fails, so the fields are filled one at a
        // time to walk through the checks in order.
        NaviActivity act = open(ShenQingTuanZhangFragment.class);
        click(act.findViewById(R.id.okID));
        assertEquals("团长名称不能为空", ShadowToast.getTextOfLatestToast());
        type(act, R.id.edit1, "王团长");
        type(act, R.id.edit2, "12345");
        click(act.findViewById(R.id.okID));
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        type(act, R.id.edit2, "13712345678");
        type(act, R.id.edit3, "wang888");
        type(act, R.id.edit4, "阳光花园");
        click(act.findViewById(R.id.okID));
        assertEquals("提货位置不能为空", ShadowToast.getTextOfLatestToast());
        // no geocoder here: the picker offers the device's position as 当前位置
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // simulateLocation gives the map screen a device position, which it lists as the first
        // entry of llResult.
        here.setLatitude(30.63);
        here.setLongitude(104.04);
        shadowOf((LocationManager) act.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        click(act.findViewById(R.id.llViewLocation));
        ShadowActivity.IntentForResult map = shadowOf(act).getNextStartedActivityForResult();
        // Unlike pickPlace, this runs the real map screen and passes its own result code and
        // intent back to the form.
        NaviActivity picker = open(map.intent);
        click(((ViewGroup) picker.findViewById(R.id.llResult)).getChildAt(0));
        shadowOf(act).receiveResult(map.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("当前位置", text(act, R.id.tv1));
        click(act.findViewById(R.id.okID));
        assertEquals("详细位置不能为空", ShadowToast.getTextOfLatestToast());
        type(act, R.id.edit5, "阳光花园2栋门口");
        click(act.findViewById(R.id.okID));
        assertEquals("请上传身份信息照片", ShadowToast.getTextOfLatestToast());
        // Every submit was refused, so the member is still not a leader and nothing was uploaded.
        assertEquals("0", member().get("leader"));
        assertEquals(0, server.store.table("uploads").size());
    }

    @Test
    public void mineTabShowsMemberAndGoods() throws Exception {
        MainActivity main = mineTab();
        RecyclerView goods = main.findViewById(R.id.recyclerViewList);
        // The goods list must show every row of the goods table, not just a page of them.
        TestBackend.idleUntil(() -> "小鲜".equals(text(main, R.id.tv0))
                && goods.getAdapter().getItemCount() == server.store.table("goods").size());
        assertEquals("128.50", text(main, R.id.tvBalance));
        assertEquals("赣南脐橙", ((TextView) row(goods, 1, R.id.tvName)).getText().toString());
        // g2 has one spec: its add button puts one into the member's cart
        click(row(goods, 1, R.id.ivAdd));
        TestBackend.idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> line = server.store.find("carts", "gid", "g2");
        assertEquals(MID, line.get("mid"));
        // The cart row stores the quantity as the string "1".
        assertEquals("1", line.get("count"));
        // the member is a super leader; the message icon leads to the messages tab
        click(main.findViewById(R.id.llView9));
        assertEquals(ChaoJiTuanZhangFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("fragment"));
        click(main.findViewById(R.id.messImage));
        assertEquals(main.getString(R.string.tab_message), main.mTabHost.getCurrentTabTag());
    }

    @Test
    public void teamOrdersByStatusAndConfirm() throws Exception {
        // Screens that read UID_SP act as member m2 from here on.
        SPTool.addSessionMap("UID_SP", "m2");
        NaviActivity center = open(TuanZhangCenterFragment.class);
        TestBackend.idleUntil(() -> "李团长".equals(text(center, R.id.tv1)));
        click(center.findViewById(R.id.tvOrder3));
        NaviActivity act = openStarted(center, MyTuanOrderListFragment.class);
        // tvOrder3 opens the order list on pager item 3.
        assertEquals(3, ((ViewPager) act.findViewById(R.id.viewPager)).getCurrentItem());
        // 待收货 (status 7) and, beside it, 待提货 (status 8)
        RecyclerView arriving = orderPage(act, 3), pickup = orderPage(act, 4);
        TestBackend.idleUntil(() -> arriving.getAdapter().getItemCount() == 1 && pickup.getAdapter().getItemCount() == 1);
        assertEquals("订单编号: ZT202403030003", ((TextView) row(arriving, 0, R.id.tv1)).getText().toString());
        assertEquals("团长待收货", ((TextView) row(arriving, 0, R.id.tv4)).getText().toString());
        assertEquals("订单编号: ZT202403040004", ((TextView) row(pickup, 0, R.id.tv1)).getText().toString());
        // the goods reached the leader: confirmed, the order awaits pickup with a code
        click(row(arriving, 0, R.id.tvButton3));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming moves t3 from status 7 to 8 and gives it a six-character pickup code.
        TestBackend.idleUntil(() -> "8".equals(order("t3").get("orderStatus")));
        assertEquals(6, order("t3").get("pickCode").toString().length());
        TestBackend.idleUntil(() -> row(arriving, 0, R.id.tvButton3).getVisibility() == View.GONE);
    }

    @Test
    public void signOffPickupByQrCode() throws Exception {
        SPTool.addSessionMap("UID_SP", "m2");
        // The scanned text has three comma-separated parts. The detail that opens is for order t4,
        // and the middle part, 638201, comes back pre-filled in the pickup-code dialog.
        NaviActivity act = scanOnTeamOrders("LXKJ,638201,t4");
        NaviActivity detail = openStarted(act, TuanZhangOrderDetailInfoFragment.class);
        TestBackend.idleUntil(() -> "订单当前状态: 待自提".equals(text(detail, R.id.tv1)));
        assertEquals("ZT202403040004", text(detail, R.id.tv9));
        click(detail.findViewById(R.id.tvButton4));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("638201", ((EditText) dialog.findViewById(R.id.edit1)).getText().toString());
        click(dialog.findViewById(R.id.okID));
        TestBackend.idleUntil(() -> "订单当前状态: 已完成".equals(text(detail, R.id.tv1)));
        assertEquals("9", order("t4").get("orderStatus"));
        // the leader earns 10% of the goods amount 19.80
        assertEquals("1.98", server.store.find("members", "mid", "m2").get("balance"));
        assertEquals("ZT202403040004", server.store.find("deals", "mid", "m2").get("orderNo"));
    }

    @Test
    public void pickupChecks() throws Exception {
        SPTool.addSessionMap("UID_SP", "m2");
        // A code without commas and a code with an unexpected first part are both refused. The
        // toast is reset in between, so the second assertion can only pass on a toast from the
        // second scan.
        scanOnTeamOrders("https://example.com/t4");
        assertEquals("二维码不正确", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        scanOnTeamOrders("ABCD,638201,t4");
        assertEquals("二维码不正确", ShadowToast.getTextOfLatestToast());

        Bundle args = new Bundle();
        args.putString("orderId", "t4");
        // This opens the detail of t4 directly through the orderId argument, without a scan.
        NaviActivity detail = open(TuanZhangOrderDetailInfoFragment.class, args);
        TestBackend.idleUntil(() -> detail.findViewById(R.id.tvButton4).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.tvButton4));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.okID));
        assertEquals("提货码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit1)).setText("111111");
        click(dialog.findViewById(R.id.okID));
        TestBackend.idleUntil(() -> "提货码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8", order("t4").get("orderStatus"));
    }

    /** The team orders' scan button, with the scanner stand-in answering the given text. */
    private NaviActivity scanOnTeamOrders(String code) {
        // With camera and storage already granted, the scan button starts the scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Bundle args = new Bundle();
        // The list opens on its last page, index 4.
        args.putInt("index", 4);
        NaviActivity act = open(MyTuanOrderListFragment.class, args);
        click(act.right);
        ShadowActivity.IntentForResult scan = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned text is passed back in the codedContent extra.
        shadowOf(act).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    @Test
    public void superLeaderPageAndShops() throws Exception {
        NaviActivity act = open(ChaoJiTuanZhangFragment.class);
        TestBackend.idleUntil(() -> "小鲜".equals(text(act, R.id.tv1)));
        assertEquals("SL8888", text(act, R.id.tv2));
        assertEquals("128.50", text(act, R.id.tv3));
        // The counts in tv4 and tv5 are read from the seeded data, and the two shops in tv4 match
        // the two rows the shop list shows next.
        assertEquals("2", text(act, R.id.tv4));
        assertEquals("1", text(act, R.id.tv5));
        assertEquals("128.50 元", text(act, R.id.tv6));
        click(act.findViewById(R.id.llView2));
        NaviActivity shops = openStarted(act, MyDianZhangFragment.class);
        RecyclerView list = shops.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("鲜果坊", ((TextView) row(list, 0, R.id.tv1)).getText().toString());
        assertEquals("绿叶菜铺", ((TextView) row(list, 1, R.id.tv1)).getText().toString());
    }
}
