/*
 * Robolectric tests of the customer's express and pickup order screens, each built in NaviActivity
 * through RefundScreensTest.open with an order id or null. list() waits for a pager page to load,
 * row() finds a shown row by order number, and follow() checks the "fragment" extra of the next
 * started intent before building that screen. Actions go through dialogs whose confirm buttons
 * start requests. Each test waits first for the change in the server's "orders", "uploads" or
 * "goodsComments" table, then for the screen to show it.
 */
package com.dorrivik.xiandaojiaqishou;

import static com.dorrivik.xiandaojiaqishou.RefundScreensTest.click;
import static com.dorrivik.xiandaojiaqishou.RefundScreensTest.laidOut;
import static com.dorrivik.xiandaojiaqishou.RefundScreensTest.open;
import static com.dorrivik.xiandaojiaqishou.RefundScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.fragmentuicui.MyOrderList1Fragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.ChaKanWuLiuFragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.ChaKanWuLiuFragment2;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDi1Fragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDi4Fragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDiInfoDetailFragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDiPingJiaFragment;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.zitifragment.MyZiTiOrderInfoDetailFragment;
import com.dorrivik.xiandaojiaqishou.zitifragment.MyZiTiOrderList1Fragment;
import com.dorrivik.xiandaojiaqishou.zitifragment.SelectKuaiDiCopNameFragment;
import com.dorrivik.xiandaojiaqishou.zitifragment.TuiKuanDetailFragment;
import com.dorrivik.xiandaojiaqishou.zitifragment.ZiTi1Fragment;
import com.dorrivik.xiandaojiaqishou.zitifragment.ZiTi4Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * The customer's express and pickup orders: lists, detail, actions, evaluation and the
 * refund detail, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private StubServer server;

    @Before
    public void backend() throws Exception {
        server = TestBackend.get();
    }

    /**
     * Returns the stored row, or null once it is deleted; the delete test waits on that null.
     */
    private Map<String, Object> order(String id) {
        return server.store.find("orders", "id", id);
    }

    /** The pager page of the given class, once its list has loaded. */
    private static RecyclerView list(NaviActivity act, Class<? extends Fragment> page) throws Exception {
        // A one-slot array lets the lambda record the match. If several pages match, the last one
        // found is kept.
        Fragment[] found = new Fragment[1];
        TestBackend.idleUntil(() -> {
            for (Fragment host : act.getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f) && f.getView() != null) {
                        found[0] = f;
                    }
                }
            }
            return found[0] != null;
        });
        RecyclerView list = found[0].getView().findViewById(R.id.recyclerView);
        // A load counts as finished when either rows or the empty view appear.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() > 0 || found[0].getView().findViewById(R.id.noDataLinView).getVisibility() == View.VISIBLE);
        return laidOut(list);
    }

    /** The row showing the order number. */
    private static View row(RecyclerView list, String orderNo) {
        // Only laid-out children are searched, so the list is laid out first. endsWith is used
        // because tv1 shows a prefix before the number.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv1).endsWith(orderNo)) {
                return list.getChildAt(i);
            }
        }
        // The failure names the missing order number.
        throw new AssertionError("no row " + orderNo);
    }

    private static void confirmDialog() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static NaviActivity follow(Activity from, Class<?> fragment) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The screen class is checked before the intent is replayed into a new NaviActivity.
        assertEquals(fragment.getName(), next.getStringExtra("fragment"));
        return Robolectric.buildActivity(NaviActivity.class, next).setup().get();
    }

    @Test
    public void expressOrdersByStatusKeywordAndDate() throws Exception {
        NaviActivity act = open(MyOrderList1Fragment.class, null);
        RecyclerView all = list(act, KuaiDi1Fragment.class);
        // Six express orders are listed. The unpaid one shows 待支付 and the tvButton1 action.
        assertEquals(6, all.getAdapter().getItemCount());
        assertEquals("待支付", text(row(all, "XD20240305001"), R.id.tv4));
        assertEquals(View.VISIBLE, row(all, "XD20240305001").findViewById(R.id.tvButton1).getVisibility());
        ((ViewPager) act.findViewById(R.id.viewPager)).setCurrentItem(3);
        RecyclerView shipped = list(act, KuaiDi4Fragment.class);
        assertEquals(1, shipped.getAdapter().getItemCount());
        assertEquals("待收货", text(row(shipped, "XD20240304001"), R.id.tv4));

        ((EditText) act.findViewById(R.id.clearEditText)).setText("脐橙");
        click(act.findViewById(R.id.searchTv));
        // The keyword narrows the all-orders page to two orders, both of which must be present.
        TestBackend.idleUntil(() -> all.getAdapter().getItemCount() == 2);
        row(all, "XD20240304001");
        row(all, "XD20240110001");

        // the date range (last three months by default) leaves the orange order placed today
        order("o104").put("placeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        click(act.findViewById(R.id.selectTime));
        Dialog dates = ShadowDialog.getLatestDialog();
        click(dates.findViewById(R.id.tvDone));
        TestBackend.idleUntil(() -> all.getAdapter().getItemCount() == 1);
        row(all, "XD20240110001");
    }

    @Test
    public void pickupOrdersAndTheirQrCode() throws Exception {
        NaviActivity act = open(MyZiTiOrderList1Fragment.class, null);
        RecyclerView all = list(act, ZiTi1Fragment.class);
        row(all, "ZT202403010001");
        ((ViewPager) act.findViewById(R.id.viewPager)).setCurrentItem(3);
        RecyclerView toPick = list(act, ZiTi4Fragment.class);
        View row = row(toPick, "ZT202403040004");
        assertEquals("待提货", text(row, R.id.tv4));
        // tvButton2 opens the pickup code dialog, with the code as text and its QR image.
        click(row.findViewById(R.id.tvButton2));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("提货码: 638201", text(qr.findViewById(R.id.tv1Code).getRootView(), R.id.tv1Code));
        assertTrue(((android.widget.ImageView) qr.findViewById(R.id.imageRcCode)).getDrawable() != null);
        // 查看物流: the shipment's trace
        click(row.findViewById(R.id.tvButton6));
        RecyclerView trace = follow(act, ChaKanWuLiuFragment.class).findViewById(R.id.recyclerView2);
        // The trace list's adapter is set only once the trace has loaded.
        TestBackend.idleUntil(() -> trace.getAdapter() != null);
        assertEquals("【成都市】已签收，签收人：幸福里社区团长", text(laidOut(trace).getChildAt(0), R.id.tvContext));
    }

    @Test
    public void orderDetails() throws Exception {
        NaviActivity act = open(MyOrderList1Fragment.class, null);
        click(row(list(act, KuaiDi1Fragment.class), "XD20240220001").findViewById(R.id.llView));
        NaviActivity detail = follow(act, KuaiDiInfoDetailFragment.class);
        View root = detail.getWindow().getDecorView();
        // The order number showing means the detail has loaded, so the other fields can be read.
        TestBackend.idleUntil(() -> text(root, R.id.tvOrderNo).equals("XD20240220001"));
        assertEquals("订单当前状态: 已完成", text(root, R.id.tvState));
        assertEquals("¥ 40.80", text(root, R.id.tvRealAmount));
        assertEquals("YT9876543210", text(root, R.id.tvLogisticsNo));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvButton5).getVisibility());

        NaviActivity pickups = open(MyZiTiOrderList1Fragment.class, null);
        click(row(list(pickups, ZiTi1Fragment.class), "ZT202403040004").findViewById(R.id.llView));
        NaviActivity pickup = follow(pickups, MyZiTiOrderInfoDetailFragment.class);
        View proot = pickup.getWindow().getDecorView();
        TestBackend.idleUntil(() -> text(proot, R.id.tv9).equals("ZT202403040004"));
        assertEquals("订单当前状态: 待自提", text(proot, R.id.tv1));
        assertEquals("共2件商品", text(proot, R.id.tv4));
        assertEquals("李团长  13700002001", text(proot, R.id.tv2));
        // 提货码: the code the leader's scanner takes (LXKJ,提货码,订单号)
        click(pickup.findViewById(R.id.tvButton3));
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.imageRcCode);
        // sameAs compares pixels. The dialog's image must equal the code built from "LXKJ", the
        // pickup code and the order id t4.
        assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().sameAs(MyZiTiOrderInfoDetailFragment.Create2DCode("LXKJ,638201,t4")));
    }

    @Test
    public void cancelConfirmAndDelete() throws Exception {
        NaviActivity act = open(MyOrderList1Fragment.class, null);
        RecyclerView all = list(act, KuaiDi1Fragment.class);
        // cancel the unpaid order
        click(row(all, "XD20240305001").findViewById(R.id.tvButton7));
        confirmDialog();
        TestBackend.idleUntil(() -> "12".equals(order("o101").get("orderStatus")));
        TestBackend.idleUntil(() -> "已取消".equals(text(row(all, "XD20240305001"), R.id.tv4)));
        // confirm receipt of the shipped one
        click(row(all, "XD20240304001").findViewById(R.id.tvButton3));
        confirmDialog();
        TestBackend.idleUntil(() -> "9".equals(order("o102").get("orderStatus")));
        // delete the cancelled one
        click(row(all, "XD20240110001").findViewById(R.id.tvButton4));
        confirmDialog();
        TestBackend.idleUntil(() -> order("o104") == null);
        TestBackend.idleUntil(() -> all.getAdapter().getItemCount() == 5);
    }

    @Test
    public void evaluateWithStarsTextAndPhoto() throws Exception {
        // The storage and camera permissions are granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NaviActivity act = open(KuaiDiPingJiaFragment.class, "o103");
        RecyclerView goods = act.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> goods.getAdapter().getItemCount() == 2);
        View first = laidOut(goods).getChildAt(0);
        ((RatingBar) first.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) first.findViewById(R.id.editContent)).setText("很新鲜");
        click(first.findViewById(R.id.imageAdd));
        Intent picker = shadowOf(act).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apple.png");
        // A real 8x8 PNG is written so the upload has a file to read. Its path goes back to the
        // screen under "select_result".
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        TestBackend.idleUntil(() -> server.store.table("uploads").size() == 1);
        // The URL the server gave the upload is kept, to compare with the stored comment's image.
        String url = (String) server.store.table("uploads").get(0).get("url");
        shadowOf(Looper.getMainLooper()).idle();
        // the row, redrawn with the photo, keeps the stars and the text
        View redrawn = laidOut(goods).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(4, ((RatingBar) redrawn.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals("很新鲜", text(redrawn, R.id.editContent));
        click(act.findViewById(R.id.okID));
        TestBackend.idleUntil(() -> "10".equals(order("o103").get("orderStatus")));
        // Looper time is advanced in 100 ms steps until the activity is finishing.
        TestBackend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return act.isFinishing();
        });
        Map<String, Object> comment = server.store.table("goodsComments").stream()
                .filter(c -> "o103".equals(c.get("oid")) && "g1".equals(c.get("gid"))).findFirst().get();
        assertEquals("4", comment.get("score"));
        assertEquals("很新鲜", comment.get("content"));
        assertEquals(url, comment.get("image"));
        Map<String, Object> other = server.store.table("goodsComments").stream()
                .filter(c -> "o103".equals(c.get("oid")) && "g3".equals(c.get("gid"))).findFirst().get();
        // The second product was left untouched and is stored with score "5" and the default text.
        assertEquals("5", other.get("score"));
        assertEquals("此用户没有评价", other.get("content"));
    }

    @Test
    public void returnShipmentAndItsTrace() throws Exception {
        NaviActivity act = open(TuiKuanDetailFragment.class, "o105");
        View root = act.getWindow().getDecorView();
        TestBackend.idleUntil(() -> text(root, R.id.tv7).equals("XD20240301001"));
        assertEquals("商家同意退货，请及时退货", text(root, R.id.tv1));
        assertEquals("商品质量问题", text(root, R.id.tv4));
        click(act.findViewById(R.id.tvButton4));
        Dialog send = ShadowDialog.getLatestDialog();
        click(send.findViewById(R.id.okID));
        // The courier is checked before the tracking number, so an empty form reports the courier
        // first.
        assertEquals("请先选择快递公司", ShadowToast.getTextOfLatestToast());
        // the courier list opens and sends its choice back
        click(send.findViewById(R.id.tv1Name));
        NaviActivity couriers = follow(act, SelectKuaiDiCopNameFragment.class);
        RecyclerView names = couriers.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> names.getAdapter().getItemCount() == 3);
        // Clicking the first courier sends its name back into the still-open dialog.
        click(laidOut(names).getChildAt(0));
        assertEquals("顺丰速运", text(send.findViewById(R.id.tv1Name).getRootView(), R.id.tv1Name));
        click(send.findViewById(R.id.okID));
        assertEquals("快递单号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.edit1)).setText("SF7770002222");
        click(send.findViewById(R.id.okID));
        // Submitting sets refundStatus to "4" and stores the tracking number. tvButton0, the
        // return trace, appears once the detail reloads.
        TestBackend.idleUntil(() -> "4".equals(order("o105").get("refundStatus")));
        assertEquals("SF7770002222", order("o105").get("refundLogisticsNo"));
        TestBackend.idleUntil(() -> act.findViewById(R.id.tvButton0).getVisibility() == View.VISIBLE);
        click(act.findViewById(R.id.tvButton0));
        NaviActivity trace = follow(act, ChaKanWuLiuFragment2.class);
        RecyclerView steps = trace.findViewById(R.id.recyclerView2);
        TestBackend.idleUntil(() -> steps.getAdapter() != null);
        assertEquals("SF7770002222", text(trace.getWindow().getDecorView(), R.id.tv2));
        assertEquals("【顺丰速运】快件已揽收", text(laidOut(steps).getChildAt(0), R.id.tvContext));
    }

    @Test
    public void platformHelpThenCancelTheRefund() throws Exception {
        NaviActivity act = open(TuiKuanDetailFragment.class, "o106");
        View root = act.getWindow().getDecorView();
        TestBackend.idleUntil(() -> text(root, R.id.tv1).equals("商家拒绝退款"));
        click(act.findViewById(R.id.tvButton5));
        confirmDialog();
        TestBackend.idleUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // Asking the platform for help sets refundStatus to "8", and the status text changes after
        // the reload.
        assertEquals("8", order("o106").get("refundStatus"));
        TestBackend.idleUntil(() -> text(root, R.id.tv1).equals("客服已介入，请等待处理结果"));

        NaviActivity other = open(TuiKuanDetailFragment.class, "o105");
        TestBackend.idleUntil(() -> text(other.getWindow().getDecorView(), R.id.tv7).equals("XD20240301001"));
        click(other.findViewById(R.id.tvButton3));
        TestBackend.idleUntil(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling o105's refund sets refundStatus to "7", restores orderStatus to "6" and
        // removes the stored tracking number.
        assertEquals("7", order("o105").get("refundStatus"));
        assertEquals("6", order("o105").get("orderStatus"));
        assertNull(order("o105").get("refundLogisticsNo"));
    }
}
