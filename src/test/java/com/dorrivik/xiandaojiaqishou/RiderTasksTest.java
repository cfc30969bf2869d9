/*
 * Runs MainActivity's task tab under Robolectric with rider r1 in the session and a simulated GPS
 * fix. It checks grabbing, picking up, delivering, returning and transferring tasks against the
 * riderOrders rows in the server's store. Setup grants fine location and places the device at the
 * shop before any activity exists. openTasks then builds MainActivity, takes its first fragment as
 * the task home and waits until the three child lists hold 2, 1 and 1 rows. Helpers idle the main
 * looper after each click or pull, and moveTo changes the location between steps for the distance
 * checks.
 */
package com.dorrivik.xiandaojiaqishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.xiandaojia.base.Home01XianFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.OrderDetailFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.NewOrderList1Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.NewOrderList2Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment.NewOrderList3Fragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The rider's task tab (Home01XianFragment in MainActivity): work toggle, the three lists and their
 * actions, the order detail and the privacy call, against the stand-in backend's seeded tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class RiderTasksTest {
    // 种子数据：ro1 文三路店（可抢），ro3 已抢单（文三路店 → 教工路），ro4 已完成
    private static final double[] SHOP = {30.2741, 120.1551};
    /**
     * Latitude and longitude near ro3's delivery address; moveTo uses it to take the rider away
     * from the shop.
     */
    private static final double[] RO3_CUSTOMER = {30.2790, 120.1500};
    private StubServer server;
    private MainActivity main;
    /**
     * Set by openTasks; a test that builds MainActivity itself must set it before the list helpers
     * run.
     */
    private Home01XianFragment home;

    /**
     * Permission is granted and the fix placed before any activity is built, so the shop location
     * is already there when the task tab starts.
     */
    @Before
    public void loggedInNearShop() throws Exception {
        server = TestBackend.get();
        SPTool.addSessionMap("uid", "r1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        moveTo(SHOP);
    }

    /**
     * Feeds a GPS fix, stamped with the current time, through the shadow LocationManager, then
     * runs the main looper so that listeners on it receive the fix.
     */
    private void moveTo(double[] latLng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latLng[0]);
        location.setLongitude(latLng[1]);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openTasks() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the task home as the first fragment the activity added.
        home = (Home01XianFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Waits on all three counts because each list is filled by its own answer.
        TestBackend.idleUntil(() -> rows(NewOrderList1Fragment.class) == 2 && rows(NewOrderList2Fragment.class) == 1
                && rows(NewOrderList3Fragment.class) == 1);
    }

    /**
     * Matches the exact class, not subclasses, and fails the test when no such child is attached
     * to the home.
     */
    private Fragment list(Class<? extends Fragment> type) {
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Lays the list out at 1080 by 4000 pixels so view holders exist for row(); the item count
     * alone would not need it.
     */
    private RecyclerView recycler(Class<? extends Fragment> type) {
        RecyclerView recyclerView = list(type).getView().findViewById(R.id.recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    private int rows(Class<? extends Fragment> type) {
        return recycler(type).getAdapter().getItemCount();
    }

    private View row(Class<? extends Fragment> type, int position) {
        return recycler(type).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs only main-looper work that is already queued after the click; answers to requests still
     * need TestBackend.idleUntil.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickRow(Class<? extends Fragment> type, int position, int id) {
        click(row(type, position).findViewById(id));
    }

    /** The user pulls the list down to reload it. */
    private void pull(Class<? extends Fragment> type) {
        ((SmartRefreshLayout) list(type).getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // Idling lets the refresh that autoRefresh started run, as a pull by the user would, so
        // the list asks the server again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Map<String, Object> task(String id) {
        return server.store.find("riderOrders", "id", id);
    }

    /**
     * Polls the latest toast until it equals the text, since toasts from server answers appear
     * only after the reply is handled.
     */
    private void awaitToast(String text) throws Exception {
        TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The rider starts in the 接单 state with two new tasks. Tapping llViewOpen switches to 休息 and
     * writes autoOrder 0; after a pull the new list is empty and its badge is hidden. A second tap
     * restores 接单 and autoOrder 1.
     */
    @Test
    public void toggleBetweenWorkingAndResting() throws Exception {
        openTasks();
        TestBackend.idleUntil(() -> text(home.getView(), R.id.openTvState).equals("接单"));
        assertEquals("2", text(home.getView(), R.id.tvNum1));

        click(home.getView().findViewById(R.id.llViewOpen));
        TestBackend.idleUntil(() -> text(home.getView(), R.id.openTvState).equals("休息"));
        assertEquals("0", server.store.find("riders", "uid", "r1").get("autoOrder"));
        pull(NewOrderList1Fragment.class);
        TestBackend.idleUntil(() -> home.getView().findViewById(R.id.tvNum1).getVisibility() == View.GONE);
        assertEquals(0, rows(NewOrderList1Fragment.class));

        click(home.getView().findViewById(R.id.llViewOpen));
        TestBackend.idleUntil(() -> text(home.getView(), R.id.openTvState).equals("接单"));
        assertEquals("1", server.store.find("riders", "uid", "r1").get("autoOrder"));
    }

    /**
     * Grabbing ro1 sets its riderId to r1 and riderState to 1. The new list shrinks from 2 rows to
     * 1, and the in-progress badge rises from 1 to 2. The in-progress list shows the task only
     * after a pull.
     */
    @Test
    public void seeNewTasksAndGrabOne() throws Exception {
        openTasks();
        View first = row(NewOrderList1Fragment.class, 0);
        assertEquals("鲜到家生鲜(文三路店)", text(first, R.id.tv2));
        assertEquals("待抢单", text(first, R.id.tvState));

        clickRow(NewOrderList1Fragment.class, 0, R.id.tvButton4);
        awaitToast("抢单成功！");
        TestBackend.idleUntil(() -> rows(NewOrderList1Fragment.class) == 1);
        assertEquals("r1", task("ro1").get("riderId"));
        assertEquals("1", task("ro1").get("riderState"));
        assertEquals("2", text(home.getView(), R.id.tvNum2));
        pull(NewOrderList2Fragment.class);
        TestBackend.idleUntil(() -> rows(NewOrderList2Fragment.class) == 2);
    }

    /**
     * Adds a shop and two orders to the store before the activity is built, with the shop at the
     * SHOP coordinates. o9, with orderStatus 3, appears as a third new task under the shop's name.
     * The wait expects exactly 3 rows, so o10 must not be listed.
     */
    @Test
    public void paidCustomerOrderIsANewTask() throws Exception {
        Map<String, Object> shop = new java.util.HashMap<>();
        shop.put("id", "s9");
        shop.put("name", "社区团购自提点");
        shop.put("lat", "30.2741");
        shop.put("lng", "120.1551");
        server.store.table("shops").add(shop);
        Map<String, Object> order = new java.util.HashMap<>();
        order.put("id", "o9");
        order.put("shopId", "s9");
        order.put("orderStatus", "3");
        order.put("orderNo", "TG0009");
        server.store.table("orders").add(order);
        // Copies o9 so that o10 differs from it only in id and orderStatus.
        Map<String, Object> unpaid = new java.util.HashMap<>(order);
        unpaid.put("id", "o10");
        unpaid.put("orderStatus", "1");
        server.store.table("orders").add(unpaid);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // home is set here because openTasks, which waits for the seeded counts, is not used.
        home = (Home01XianFragment) main.getSupportFragmentManager().getFragments().get(0);
        TestBackend.idleUntil(() -> rows(NewOrderList1Fragment.class) == 3);
        assertEquals("社区团购自提点", text(row(NewOrderList1Fragment.class, 2), R.id.tv2));
    }

    /**
     * At the shop, picking up ro3 sets riderState 2, and its row shows 配送中. After the move to the
     * customer, delivering sets riderState 3, empties the in-progress list, hides its badge,
     * raises the done badge to 2 and credits r1 from 100.00 to 105.00.
     */
    @Test
    public void pickUpNearShopAndDeliverNearCustomer() throws Exception {
        openTasks();
        clickRow(NewOrderList2Fragment.class, 0, R.id.tvButton2);
        awaitToast("取餐成功！");
        TestBackend.idleUntil(() -> rows(NewOrderList2Fragment.class) == 1
                && "配送中".equals(text(row(NewOrderList2Fragment.class, 0), R.id.tvState)));
        assertEquals("2", task("ro3").get("riderState"));

        moveTo(RO3_CUSTOMER);
        // The session longitude reads 120.15 after the move, which shows the app took in the new
        // fix before the deliver tap.
        assertEquals("120.15", SPTool.getSessionValue("s_Jing"));
        clickRow(NewOrderList2Fragment.class, 0, R.id.tvButton3);
        awaitToast("送达成功！");
        TestBackend.idleUntil(() -> text(home.getView(), R.id.tvNum3).equals("2"));
        assertEquals(0, rows(NewOrderList2Fragment.class));
        assertEquals("3", task("ro3").get("riderState"));
        assertEquals("105.00", server.store.find("riders", "uid", "r1").get("balance"));
        assertEquals(View.GONE, home.getView().findViewById(R.id.tvNum2).getVisibility());
        pull(NewOrderList3Fragment.class);
        TestBackend.idleUntil(() -> rows(NewOrderList3Fragment.class) == 2);
    }

    /**
     * Setting ro3's riderReceiveDate to now, in the yyyy-MM-dd HH:mm:ss form, puts the return
     * inside the five-minute window. Returning then sets riderState 0 and clears riderId to an
     * empty string.
     */
    @Test
    public void returnWithinFiveMinutes() throws Exception {
        task("ro3").put("riderReceiveDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        openTasks();
        clickRow(NewOrderList2Fragment.class, 0, R.id.tvButton1);
        awaitToast("退单成功！");
        TestBackend.idleUntil(() -> rows(NewOrderList2Fragment.class) == 0);
        assertEquals("0", task("ro3").get("riderState"));
        assertEquals("", task("ro3").get("riderId"));
    }

    /**
     * Transferring ro3 sets riderState 0, records r1 in transferFrom and empties the in-progress
     * list; after a pull the new list holds 2 rows.
     */
    @Test
    public void transferATask() throws Exception {
        openTasks();
        clickRow(NewOrderList2Fragment.class, 0, R.id.tvButton5);
        awaitToast("转单成功！");
        TestBackend.idleUntil(() -> rows(NewOrderList2Fragment.class) == 0);
        assertEquals("0", task("ro3").get("riderState"));
        assertEquals("r1", task("ro3").get("transferFrom"));
        pull(NewOrderList1Fragment.class);
        TestBackend.idleUntil(() -> rows(NewOrderList1Fragment.class) == 2);
    }

    /**
     * At the customer's location, picking up ro3 is refused for distance, and returning it is
     * refused for time, both without a request. ro1 is then given to r2 in the store only, so
     * grabbing its still-listed row is refused by the server with 订单已被抢, and riderId stays r2.
     */
    @Test
    public void actionsRefusedOutOfRangeOrTime() throws Exception {
        moveTo(RO3_CUSTOMER);
        openTasks();
        int before = server.requests();
        clickRow(NewOrderList2Fragment.class, 0, R.id.tvButton2);
        assertEquals("您不在取餐地址位置附近", ShadowToast.getTextOfLatestToast());
        clickRow(NewOrderList2Fragment.class, 0, R.id.tvButton1);
        assertEquals("接单时间超过5分钟,不能退单了", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests());
        assertEquals("1", task("ro3").get("riderState"));

        // Changes the store without a refresh, so the list still offers ro1 for grabbing.
        task("ro1").put("riderState", "1");
        task("ro1").put("riderId", "r2");
        clickRow(NewOrderList1Fragment.class, 0, R.id.tvButton4);
        awaitToast("订单已被抢");
        assertEquals("r2", task("ro1").get("riderId"));
    }

    /**
     * Tapping the first new-task row starts NaviActivity with OrderDetailFragment in the fragment
     * extra. The test builds it and waits for the order number before checking the state,
     * customer, item count, price and shop fields.
     */
    @Test
    public void openTaskDetail() throws Exception {
        openTasks();
        clickRow(NewOrderList1Fragment.class, 0, R.id.llView);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailFragment.class.getName(), next.getStringExtra("fragment"));
        NaviActivity detail = Robolectric.buildActivity(NaviActivity.class, next).setup().get();
        TestBackend.idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv8).equals("XD202601050001"));
        View root = detail.getWindow().getDecorView();
        assertEquals("待抢单", text(root, R.id.tvState));
        assertEquals("王女士", text(root, R.id.tv1));
        assertEquals("共2件商品", text(root, R.id.tvNumber));
        assertEquals("¥ 29.80", text(root, R.id.tv7));
        assertEquals("鲜到家生鲜(文三路店)", text(root, R.id.tv11));
    }

    /**
     * CALL_PHONE is granted before the tab opens. Tapping tv6 on ro3's row leads to a
     * privacyPhones binding, and the call goes to the binding's phone while toMobile holds the
     * customer's number.
     */
    @Test
    public void callCustomerThroughPrivacyNumber() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openTasks();
        // Confirms that setup started nothing, so the intent read below comes from the tap.
        assertNull(shadowOf(main).getNextStartedActivity());
        clickRow(NewOrderList2Fragment.class, 0, R.id.tv6);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        TestBackend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        Map<String, Object> binding = server.store.table("privacyPhones").get(0);
        assertEquals("tel:" + binding.get("phone"), call.getDataString());
        assertEquals("13900003333", binding.get("toMobile"));
    }
}
