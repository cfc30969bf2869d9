/*
 * Robolectric tests of the customer buying path. Each test seeds the server from
 * TestBackend.get(), either through its HTTP endpoints or its store, and opens screens in
 * NaviActivity by fragment class. It clicks through those screens, then checks both the on-screen
 * text and the rows the server kept. Screens opened for a result are separate activity instances,
 * so the tests pass results back themselves with callOnActivityResult. They clear the
 * started-activity queue before waiting on the next screen. Asynchronous loads are awaited with
 * TestBackend.idleUntil, and PayTask.cashier decides each payment's outcome.
 */
package com.dorrivik.xiandaojiaqishou;

import static com.dorrivik.xiandaojiaqishou.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CitySelectFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.OrderFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.PaySuccessFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.PaymentFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ShopEnterFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.main.ShoppingCar;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.ShopJiaRuZhuFragment;
import com.dorrivik.xiandaojiaqishou.zitifragment.MyZiTiOrderList1Fragment;
import com.dorrivik.xiandaojiaqishou.zitifragment.ZiTi1Fragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The customer's cart, order confirmation, community choice, payment and shop entry.
 */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
    /**
     * The member that carts and orders are seeded for. cart() expects both of this member's lines
     * on screen, so it relies on the session member being MID.
     */
    private static final String MID = "0d974f21d4f94fa581f080585f77c881";
    /**
     * Set before each test. Its store gives direct access to the server's tables (carts, orders,
     * goods, addresses) for seeding and for checks.
     */
    private StubServer server;

    @Before
    public void backend() throws Exception {
        server = TestBackend.get();
    }

    @After
    public void cashier() {
        // Put back after every test, so the success cashier installed by paidOrderIsShownAsPaid
        // does not reach later tests. The unpaid-payment test relies on this "6001" answer.
        PayTask.cashier = orderInfo -> "6001";
    }

    /** A call to the stand-in as another party makes it (the shop pages' addCart, the rider app). */
    private Map<?, ?> post(String url, Object... keyValues) throws Exception {
        Map<String, Object> body = new HashMap<>();
        // keyValues alternate key and value. Keys must be Strings, and an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        // Relative paths such as StubServer.MEMBER + "addCart" go to this server. Absolute URLs,
        // such as a notify_url, are used as given.
        if (!url.startsWith("http")) {
            url = server.host() + url;
        }
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body))).build();
        // A blocking call on the test thread. Gson reads the JSON reply into a plain Map, so
        // callers cast each value they take out.
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), Map.class);
    }

    private static NaviActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the screen has
        // already started its first load when this returns.
        return Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
    }

    private static NaviActivity open(Class<? extends Fragment> screen, Bundle args) {
        // The intent carries the screen's class name in the "fragment" extra, which the tests read
        // back to see which screen was started.
        return open(NaviActivity.intent(RuntimeEnvironment.getApplication(), screen, args));
    }

    private static View row(RecyclerView list, int i) {
        // A RecyclerView has no child views until it is measured and laid out. 1080 × 5000 px
        // leaves room for the rows these tests use, and child i is position i only while the list
        // is unscrolled.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(i);
    }

    private static String text(NaviActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private Map<String, Object> order(Object id) {
        // Reads the stored order by id, which shows what the screens actually submitted.
        return server.store.find("orders", "id", id);
    }

    private NaviActivity cart(String apples) throws Exception {
        // Seeds two lines for MID: g1/k1 with the given count, and g4/k5 with a count of 2. The
        // list then waits until both are shown.
        post(StubServer.MEMBER + "addCart", "mid", MID, "gid", "g1", "skuId", "k1", "count", apples);
        post(StubServer.MEMBER + "addCart", "mid", MID, "gid", "g4", "skuId", "k5", "count", "2");
        NaviActivity act = open(ShoppingCar.class, null);
        RecyclerView list = act.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        return act;
    }

    @Test
    public void cartChangesQuantityAndDeletesLine() throws Exception {
        NaviActivity act = cart("1");
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Row 0 is the g1/k1 line, whose shop name is 鲜果坊.
        assertEquals("鲜果坊", ((TextView) row(list, 0).findViewById(R.id.tvShopName)).getText().toString());
        // The + button writes through to the server: the shown count and the stored cart row both
        // become "2".
        click(row(list, 0).findViewById(R.id.tvIncrease));
        TestBackend.idleUntil(() -> "2".equals(((TextView) row(list, 0).findViewById(R.id.tvCount)).getText().toString()));
        assertEquals("2", server.store.find("carts", "skuId", "k1").get("count"));
        click(act.findViewById(R.id.imageSel));
        // Selected total without carriage: 2 × 12.80 + 2 × 3.50 = 25.60 + 7.00 = 32.60.
        assertEquals("32.60", text(act, R.id.tv_sell_moeney));

        // Row 1 is the g4/k5 line; deleting it leaves only the k1 line, both on screen and in the
        // carts table.
        click(row(list, 1).findViewById(R.id.tvDelete));
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, server.store.table("carts").size());
        assertEquals("k1", server.store.table("carts").get(0).get("skuId"));
    }

    @Test
    public void cartIsTheSessionMembers() throws Exception {
        post(StubServer.MEMBER + "addCart", "mid", MID, "gid", "g1", "skuId", "k1", "count", "1");
        post(StubServer.MEMBER + "addCart", "mid", "m2", "gid", "g4", "skuId", "k5", "count", "1");
        // Switching UID_SP to m2 makes the cart load only m2's lines, so MID's g1 line is not
        // listed.
        SPTool.addSessionMap("UID_SP", "m2");
        NaviActivity act = open(ShoppingCar.class, null);
        RecyclerView list = act.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("绿叶菜铺", ((TextView) row(list, 0).findViewById(R.id.tvShopName)).getText().toString());
    }

    @Test
    public void cartRefusesOverStockAndEmptySelection() throws Exception {
        NaviActivity act = cart("5");
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Settling with nothing selected is refused with a toast, and no screen opens, as the last
        // assertion shows.
        click(act.findViewById(R.id.tv_accounts));
        TestBackend.idleUntil(() -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
        click(row(list, 0).findViewById(R.id.tvIncrease));
        // Raising a line that is already at 5 is refused with 库存不足, and the stored count stays
        // "5".
        TestBackend.idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", server.store.find("carts", "skuId", "k1").get("count"));
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void cartSettlesIntoExpressOrder() throws Exception {
        NaviActivity cart = cart("1");
        click(cart.findViewById(R.id.imageSel));
        click(cart.findViewById(R.id.tv_accounts));
        // The settle button only queues the order screen's intent; the test builds that screen
        // itself from the captured intent.
        TestBackend.idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        NaviActivity act = open(shadowOf(cart).getNextStartedActivity());
        TestBackend.idleUntil(() -> text(act, R.id.tvPaymentAcount).length() > 0);
        // Before any change, the default saved address is shown.
        assertEquals("四川省成都市武侯区幸福路1号3栋", text(act, R.id.tvDistrict));
        // 12.80 + 2 × 3.50 and both shops' carriage, 3.00 + 2.00
        assertEquals("¥24.80", text(act, R.id.tvPaymentAcount));
        // 换一个收货地址
        click(act.findViewById(R.id.llSite));
        ShadowActivity.IntentForResult toAddress = shadowOf(act).getNextStartedActivityForResult();
        // the address page is in the started list too: take it, so the wait below waits for the payment page
        shadowOf(act).getNextStartedActivity();
        // Opened for a result; its request code is kept to hand the chosen address back.
        NaviActivity addresses = open(toAddress.intent);
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Picking row 1 sets the address page's result to the second address.
        click(row(list, 1).findViewById(R.id.llView));
        // The result is passed by hand because act and the address page are unrelated activity
        // instances.
        shadowOf(act).callOnActivityResult(toAddress.requestCode, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // Discards intents started while the result was handled, so the peek below sees the
        // payment screen's intent.
        shadowOf(act).clearNextStartedActivities();
        assertEquals("四川省成都市锦江区和平街8号公司前台", text(act, R.id.tvDistrict));
        click(act.findViewById(R.id.tvPayment));
        TestBackend.idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null
                && PaymentFra.class.getName().equals(shadowOf(act).peekNextStartedActivity().getStringExtra("fragment")));
        Intent pay = shadowOf(act).getNextStartedActivity();
        assertEquals(PaymentFra.class.getName(), pay.getStringExtra("fragment"));
        // The amount passed to payment is the 24.80 shown on the order screen, with carriage
        // included.
        assertEquals("24.80", pay.getStringExtra("realAmount"));
        // "1" for this express order; the pickup tests expect "2".
        assertEquals("1", pay.getStringExtra("ShequOrZiti"));
        Map<String, Object> order = order(pay.getStringExtra("id"));
        // The placed order starts with orderStatus "1". Placing it empties the cart and lowers
        // g1's first SKU inventory to "4" after one was bought.
        assertEquals("1", order.get("orderStatus"));
        assertEquals("四川省成都市锦江区和平街8号公司前台", order.get("location"));
        assertEquals(2, ((List<?>) order.get("goodsList")).size());
        assertTrue(server.store.table("carts").isEmpty());
        assertEquals("4", ((Map<?, ?>) ((List<?>) server.store.find("goods", "id", "g1").get("skus")).get(0)).get("inventory"));
    }

    @Test
    public void cartSettlesIntoCommunityPickupChosenInChoiceFra() throws Exception {
        // One line of g2/k3 × 3, whose cart id reaches OrderFra through cartIds.
        post(StubServer.MEMBER + "addCart", "mid", MID, "gid", "g2", "skuId", "k3", "count", "3");
        Bundle args = new Bundle();
        args.putString("cartIds", (String) server.store.table("carts").get(0).get("id"));
        NaviActivity act = open(OrderFra.class, args);
        TestBackend.idleUntil(() -> text(act, R.id.tvPaymentAcount).length() > 0);
        click(act.findViewById(R.id.imShequ));
        // Community pickup drops carriage: 29.70 = 3 × 9.90, and the stored order's carriage is
        // "0.00".
        assertEquals("¥29.70", text(act, R.id.tvPaymentAcount));
        click(act.findViewById(R.id.llSite));
        ShadowActivity.IntentForResult toChoice = shadowOf(act).getNextStartedActivityForResult();

        // 选择团长：先选城市，再选小区
        NaviActivity choice = open(toChoice.intent);
        RecyclerView list = choice.findViewById(R.id.xRecyclerView);
        // The choice screen first lists 3 pickup points; after a city is picked, 2 remain.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        click(choice.findViewById(R.id.tvSite));
        ShadowActivity.IntentForResult toCity = shadowOf(choice).getNextStartedActivityForResult();
        assertEquals(CitySelectFra.class.getName(), toCity.intent.getStringExtra("fragment"));
        NaviActivity city = open(toCity.intent);
        ListView cities = city.findViewById(R.id.listView);
        // Selects list position 4 with id 4; the next assertion pins it as 成都市, so a reordered
        // city list fails there.
        cities.performItemClick(null, 4, 4);
        assertEquals("成都市", shadowOf(city).getResultIntent().getStringExtra("cityStr"));
        shadowOf(choice).callOnActivityResult(toCity.requestCode, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("成都市", text(choice, R.id.tvSite));
        click(row(list, 1));
        // Choosing a pickup point finishes the choice screen immediately, with its result already
        // set.
        assertTrue(choice.isFinishing());
        shadowOf(act).callOnActivityResult(toChoice.requestCode, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        shadowOf(act).clearNextStartedActivities();

        assertEquals("翠竹苑", text(act, R.id.tvCommunityName));
        assertEquals("社区自提 免运费", text(act, R.id.tvSettleDirection));
        // 查询团长：搜到的一行同样带回下单页
        click(act.findViewById(R.id.llSite));
        ShadowActivity.IntentForResult toChoice2 = shadowOf(act).getNextStartedActivityForResult();
        NaviActivity choice2 = open(toChoice2.intent);
        // tvSelect opens search. The found point travels from search to choice2 to act, each hop
        // handed over by hand.
        click(choice2.findViewById(R.id.tvSelect));
        ShadowActivity.IntentForResult toSearch = shadowOf(choice2).getNextStartedActivityForResult();
        NaviActivity search = open(toSearch.intent);
        ((EditText) search.findViewById(R.id.etSearch)).setText("桃源");
        click(search.findViewById(R.id.tvSearch));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // Searching for 桃源 matches exactly one point, which becomes 桃源村 on the order screen.
        TestBackend.idleUntil(() -> found.getAdapter().getItemCount() == 1);
        click(row(found, 0));
        shadowOf(choice2).callOnActivityResult(toSearch.requestCode, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(choice2.isFinishing());
        shadowOf(act).callOnActivityResult(toChoice2.requestCode, shadowOf(choice2).getResultCode(), shadowOf(choice2).getResultIntent());
        shadowOf(act).clearNextStartedActivities();
        assertEquals("桃源村", text(act, R.id.tvCommunityName));
        click(act.findViewById(R.id.tvPayment));
        TestBackend.idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null
                && PaymentFra.class.getName().equals(shadowOf(act).peekNextStartedActivity().getStringExtra("fragment")));
        Intent pay = shadowOf(act).getNextStartedActivity();
        // Both the payment extra and the stored orderType are "2" for pickup, and cm3 is the point
        // found by search.
        assertEquals("2", pay.getStringExtra("ShequOrZiti"));
        assertEquals("29.70", pay.getStringExtra("realAmount"));
        Map<String, Object> order = order(pay.getStringExtra("id"));
        assertEquals("2", order.get("orderType"));
        assertEquals("cm3", order.get("communityId"));
        assertEquals("0.00", order.get("carriage"));
    }

    @Test
    public void buyNowOrdersOneGoodsItem() throws Exception {
        // A cart line exists beforehand, so the last assertion can show that buying now leaves the
        // cart alone.
        post(StubServer.MEMBER + "addCart", "mid", MID, "gid", "g1", "skuId", "k1", "count", "1");
        Bundle args = new Bundle();
        // For buy-now, gid, skuId and count replace cartIds.
        args.putString("gid", "g2");
        args.putString("skuId", "k3");
        args.putString("count", "2");
        NaviActivity act = open(OrderFra.class, args);
        RecyclerView goods = act.findViewById(R.id.recycle);
        TestBackend.idleUntil(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("赣南脐橙", ((TextView) row(goods, 0).findViewById(R.id.tvName)).getText().toString());
        // With the 9.90 unit price from the pickup test, 2 × 9.90 = 19.80, and with 3.00 carriage
        // the total is ¥22.80.
        assertEquals("¥22.80", text(act, R.id.tvPaymentAcount));
        click(act.findViewById(R.id.tvPayment));
        TestBackend.idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent pay = shadowOf(act).getNextStartedActivity();
        assertEquals("22.80", pay.getStringExtra("realAmount"));
        Map<?, ?> line = (Map<?, ?>) ((List<?>) order(pay.getStringExtra("id")).get("goodsList")).get(0);
        assertEquals("g2", line.get("id"));
        assertEquals("2", line.get("count"));
        // The earlier g1 line is still the only cart row.
        assertEquals(1, server.store.table("carts").size());
    }

    @Test
    public void orderRefusesMissingAddressOrPickupPoint() throws Exception {
        // Clearing addresses leaves an express order with nowhere to go.
        server.store.table("addresses").clear();
        int orders = server.store.table("orders").size();
        Bundle args = new Bundle();
        args.putString("gid", "g2");
        args.putString("skuId", "k3");
        args.putString("count", "1");
        NaviActivity act = open(OrderFra.class, args);
        TestBackend.idleUntil(() -> text(act, R.id.tvPaymentAcount).length() > 0);
        click(act.findViewById(R.id.tvPayment));
        // Both refusals are checked without waiting, so they happen during the click itself. The
        // unchanged order count shows that neither click created an order.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        click(act.findViewById(R.id.imShequ));
        click(act.findViewById(R.id.tvPayment));
        assertEquals("请选择自提点", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.store.table("orders").size());
    }

    /** An order placed as OrderFra places it, and PaymentFra opened with it as OrderFra opens it. */
    private Object oid;

    private NaviActivity payment() throws Exception {
        // Must run before anything reads oid. addressId is empty because a pickup order names a
        // community instead, and realAmount is copied from the server's reply.
        Map<?, ?> placed = post(StubServer.MEMBER + "singlePlaceOrder", "mid", MID, "gid", "g3", "skuId", "k4", "count", "1",
                "orderType", "2", "communityId", "cm1", "addressId", "", "memberRemarks", "");
        oid = placed.get("id");
        Bundle args = new Bundle();
        args.putString("id", (String) placed.get("id"));
        args.putString("realAmount", (String) placed.get("realAmount"));
        args.putString("ShequOrZiti", "2");
        NaviActivity act = open(PaymentFra.class, args);
        assertEquals("¥25.00", text(act, R.id.tvMoney));
        return act;
    }

    @Test
    public void paymentLeftUnpaidByTheStandIn() throws Exception {
        NaviActivity act = payment();
        // With the default cashier the payment does not succeed. The 支付未完成 toast appears and
        // orderStatus stays "1", although payType is already stored as "1".
        click(act.findViewById(R.id.tvPay));
        TestBackend.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", order(oid).get("orderStatus"));
        assertEquals("1", order(oid).get("payType"));
    }

    @Test
    public void paidOrderIsShownAsPaid() throws Exception {
        // 测试里的收银台：付款后按 notify_url 通知后台
        PayTask.cashier = orderInfo -> {
            Map<String, String> info = new HashMap<>();
            // orderInfo is split on & and each pair is cut at its first '='. Values are not
            // URL-decoded, and a pair without '=' throws StringIndexOutOfBoundsException.
            for (String pair : orderInfo.split("&")) {
                info.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            try {
                // Posts a TRADE_SUCCESS notice to the order's own notify_url, echoing out_trade_no
                // and total_amount; after it the order's stored status is "2".
                post(info.get("notify_url"), "out_trade_no", info.get("out_trade_no"), "total_amount", info.get("total_amount"),
                        "trade_status", "TRADE_SUCCESS");
            } catch (Exception e) {
                // A checked exception cannot leave the lambda, so a failed notice is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
            // Returned only after the notice has been posted, so the server already holds the
            // order as paid when the page handles this answer.
            return "9000";
        };
        NaviActivity act = payment();
        click(act.findViewById(R.id.tvPay));
        // A successful payment finishes the payment screen and starts PaySuccessFra.
        TestBackend.idleUntil(act::isFinishing);
        assertEquals("2", order(oid).get("orderStatus"));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PaySuccessFra.class.getName(), next.getStringExtra("fragment"));
        NaviActivity done = open(next);
        assertEquals("查看订单", text(done, R.id.tvConfirm));
        click(done.findViewById(R.id.tvConfirm));
        next = shadowOf(done).getNextStartedActivity();
        assertEquals(MyZiTiOrderList1Fragment.class.getName(), next.getStringExtra("fragment"));

        // 自提订单列表（全部）里有这一单
        NaviActivity orders = open(next);
        // A one-element array, so the lambda below can store the list it finds.
        RecyclerView[] all = new RecyclerView[1];
        TestBackend.idleUntil(() -> {
            // Looks among the child fragments of the first fragment and takes the ZiTi1Fragment
            // page once its view exists. The pager may need several idles to create that view.
            for (Fragment page : orders.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (page instanceof ZiTi1Fragment && page.getView() != null) {
                    all[0] = page.getView().findViewById(R.id.recyclerView);
                }
            }
            return all[0] != null && all[0].getAdapter().getItemCount() > 0;
        });
        boolean listed = false;
        for (int i = 0; i < all[0].getAdapter().getItemCount(); i++) {
            // A row counts when its tv1 ends with the stored orderNo; after the first match, the
            // right side is no longer evaluated.
            listed = listed || ((TextView) row(all[0], i).findViewById(R.id.tv1)).getText().toString().endsWith((String) order(oid).get("orderNo"));
        }
        assertTrue(listed);
    }

    @Test
    public void paymentRefusesNoChannelAndMissingWeChat() throws Exception {
        NaviActivity act = payment();
        // Checking WeChat unchecks Alipay, so the two boxes act as a single choice.
        click(act.findViewById(R.id.cb_WeChat));
        assertTrue(!((android.widget.CheckBox) act.findViewById(R.id.cb_Alipay)).isChecked());
        click(act.findViewById(R.id.tvPay));
        // No WeChat client is installed in the test environment, so paying by WeChat is refused
        // with this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(act.findViewById(R.id.cb_WeChat));
        click(act.findViewById(R.id.tvPay));
        // A second click clears WeChat and leaves no channel, which gives 请选择支付方式. payType is then
        // never set on the order.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(order(oid).get("payType"));
    }

    @Test
    public void shopEntryOpensTheEntryForm() throws Exception {
        NaviActivity act = open(ShopEnterFra.class, null);
        // titleTv is the activity's title view, and it shows the entry screen's title.
        assertEquals("申请入驻", act.titleTv.getText().toString());
        click(act.findViewById(R.id.tvDownload));
        // tvDownload starts the screen for ShopJiaRuZhuFragment.
        assertEquals(ShopJiaRuZhuFragment.class.getName(), shadowOf(act).getNextStartedActivity().getStringExtra("fragment"));
    }
}
