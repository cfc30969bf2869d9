/*
 * Tests the member's goods collections, shop collections and coupons screens under Robolectric.
 * Before each test, rows for MID are written straight into the server's store tables, and the
 * screens then load them through their own requests. Each test follows the same chain: open hosts
 * a fragment in NaviActivity, page moves its ViewPager and returns one page's view, and list, row
 * and rows lay out that page's RecyclerView so rows can be read and clicked. Results are checked
 * in the started intents, the toasts and dialogs, and the store, which collected reads back.
 */
package com.dorrivik.xiandaojiaqishou;

import static com.dorrivik.xiandaojiaqishou.TestBackend.click;
import static com.dorrivik.xiandaojiaqishou.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.fragmentuicui.MyYouHuiQuanFragment;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.MyCollectionFragment;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CommodityFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ShopDeatileFra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer's collections and coupons against the stand-in backend. Each test starts
 * with the member having collected goods g4, g5 and shops s2, s3 (as collectGoods / collectShop
 * store them), and received the seeded coupons cp3 (valid), cp4 (expired) and cp5 (used).
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionCouponTest {
    /**
     * Member id that every seeded row is stored under; collected counts only rows carrying it.
     */
    private static final String MID = "0d974f21d4f94fa581f080585f77c881";
    private StubServer server;

    @Before
    public void backend() throws Exception {
        // The rows added below go into this server's store, so the screens opened later fetch them
        // from there.
        server = TestBackend.get();
        add("goodsCollections", "gid", "g4", null);
        add("goodsCollections", "gid", "g5", null);
        add("shopCollections", "sid", "s2", null);
        add("shopCollections", "sid", "s3", null);
        // cp3 and cp4 both carry used "0" and only cp5 carries "1", so the test expects cp4 on the
        // expired page for its own data rather than for this flag.
        add("receivedCoupons", "couponId", "cp3", "0");
        add("receivedCoupons", "couponId", "cp4", "0");
        add("receivedCoupons", "couponId", "cp5", "1");
    }

    /**
     * Builds one row with mid and the given key column. The used column is added only when used is
     * non-null, so the collection rows get no used field.
     */
    private void add(String table, String key, String id, String used) {
        Map<String, Object> row = new HashMap<>();
        row.put("mid", MID);
        row.put(key, id);
        if (used != null) {
            row.put("used", used);
        }
        server.store.table(table).add(row);
    }

    private static NaviActivity open(Class<?> fragment) {
        // The raw Class cast lets a Class<?> pass where NaviActivity.intent expects a narrower
        // type. setup runs create, start and resume, and idle then runs the work those steps
        // queued.
        NaviActivity act = Robolectric.buildActivity(NaviActivity.class,
                NaviActivity.intent(RuntimeEnvironment.getApplication(), (Class) fragment, null)).setup().get();
        idle();
        return act;
    }

    /** The page of the screen's pager at the index. */
    private static View page(NaviActivity act, int index) {
        // The screen under test is the fragment in the naviContent container, and its pager is
        // looked up inside that fragment's view.
        Fragment screen = act.getSupportFragmentManager().findFragmentById(R.id.naviContent);
        ViewPager pager = screen.getView().findViewById(R.id.viewPager);
        // Moving to the page and idling makes the adapter create its fragment, so instantiateItem
        // then returns that same page fragment and its view.
        pager.setCurrentItem(index);
        idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    private static RecyclerView list(View page) {
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        // Robolectric does not lay views out on its own. An exact 480 by 4000 measure and layout
        // makes the RecyclerView bind holders for the rows that fit, and without it
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    private static View row(View page, int position) {
        // A position beyond the laid-out area has no holder, which makes this throw a
        // NullPointerException.
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(View page) {
        // Counts adapter items, so it reflects loaded data even for rows that are not bound.
        return list(page).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the key values of MID's rows in store order, which is why get(0) can identify the
     * row that was left after a delete.
     */
    private List<Object> collected(String table, String key) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> row : server.store.table(table)) {
            if (MID.equals(row.get("mid"))) {
                ids.add(row.get(key));
            }
        }
        return ids;
    }

    @Test
    public void collectedGoodsListedOpenedAndDeleted() throws Exception {
        NaviActivity act = open(MyCollectionFragment.class);
        View goods = page(act, 0);
        // The list fills after an asynchronous load, so the test polls until both seeded goods are
        // shown.
        TestBackend.idleUntil(() -> rows(goods) == 2);
        assertEquals("上海青", text(row(goods, 0), R.id.tvName));

        click(row(goods, 0).findViewById(R.id.llView));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CommodityFra.class.getName(), next.getStringExtra("fragment"));
        assertEquals("g4", next.getStringExtra("gid"));

        // act.right switches the page into edit mode, and the bottom bar with the delete button
        // appears.
        click(act.right);
        assertEquals(View.VISIBLE, goods.findViewById(R.id.diBuView).getVisibility());
        click(row(goods, 0).findViewById(R.id.listImageSelect));
        click(goods.findViewById(R.id.tvDelOkId));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only row 0 (g4) was selected, so once the list drops to one row the store holds just g5
        // and the edit bar is hidden again.
        TestBackend.idleUntil(() -> rows(goods) == 1);
        assertEquals("g5", collected("goodsCollections", "gid").get(0));
        assertEquals(1, collected("goodsCollections", "gid").size());
        assertEquals(View.GONE, goods.findViewById(R.id.diBuView).getVisibility());
    }

    @Test
    public void collectedShopsDeletedAllAtOnceAndNoneChosenRefused() throws Exception {
        NaviActivity act = open(MyCollectionFragment.class);
        View shops = page(act, 1);
        TestBackend.idleUntil(() -> rows(shops) == 2);
        assertEquals("绿叶菜铺", text(row(shops, 0), R.id.tvName));
        click(row(shops, 0).findViewById(R.id.llView));
        assertEquals("s2", shadowOf(act).getNextStartedActivity().getStringExtra("sid"));

        click(act.right);
        // The request count taken before the delete click shows that pressing delete with nothing
        // chosen sends no request at all.
        int before = server.requests();
        click(shops.findViewById(R.id.tvDelOkId));
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests());

        // Selecting all and confirming deletes both shops, after which the page shows its empty
        // view and MID has no shop rows left.
        click(shops.findViewById(R.id.quanXuanView));
        click(shops.findViewById(R.id.tvDelOkId));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> shops.findViewById(R.id.noDataLinView).getVisibility() == View.VISIBLE);
        assertTrue(collected("shopCollections", "sid").isEmpty());
    }

    @Test
    public void couponsByStateOpenTheirShop() throws Exception {
        NaviActivity act = open(MyYouHuiQuanFragment.class);
        // Each pager page loads on its own, so every page waits for its own single row before its
        // texts are read.
        View unused = page(act, 0);
        TestBackend.idleUntil(() -> rows(unused) == 1);
        assertEquals("满30减3", text(row(unused, 0), R.id.tvName));
        assertEquals("绿叶菜铺", text(row(unused, 0), R.id.tvShopName));
        assertEquals("去使用", text(row(unused, 0), R.id.tvState));
        View used = page(act, 1);
        TestBackend.idleUntil(() -> rows(used) == 1);
        assertEquals("满60减6", text(row(used, 0), R.id.tvName));
        assertEquals("已使用", text(row(used, 0), R.id.tvState));
        View expired = page(act, 2);
        TestBackend.idleUntil(() -> rows(expired) == 1);
        assertEquals("满20减2", text(row(expired, 0), R.id.tvName));
        assertEquals("已过期", text(row(expired, 0), R.id.tvState));

        // The unused coupon's whole row is the click target, and it opens the detail of shop s2.
        click(row(unused, 0));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopDeatileFra.class.getName(), next.getStringExtra("fragment"));
        assertEquals("s2", next.getStringExtra("sid"));
    }
}
