/*
 * Drives the customer's refund screens, the negotiation history, the courier picker and the
 * logistics trace inside NaviActivity, and checks both what each screen shows and what the
 * server's store holds afterwards. Each screen is opened by open with an order id, and taps go
 * through click, which runs the main-looper work the tap queued. Lists go through laidOut before
 * their rows are read, because an unlaid RecyclerView has no child views. Server replies arrive
 * asynchronously, so the tests wait with TestBackend.idleUntil on a visible or stored condition
 * before asserting anything that depends on a reply.
 */
package com.dorrivik.xiandaojiaqishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.ChaKanWuLiuFragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.ShenQingTuIKuanFragment;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.zitifragment.SelectKuaiDiCopNameFragment;
import com.dorrivik.xiandaojiaqishou.zitifragment.TuiKuanLiuYanFragment;
import com.dorrivik.xiandaojiaqishou.zitifragment.XieShangDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The customer's refund screens and the logistics trace against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundScreensTest {
    /**
     * Set by backend() before each test; the tests read its store tables directly to see what the
     * app sent.
     */
    private StubServer server;

    @Before
    public void backend() throws Exception {
        server = TestBackend.get();
    }

    /**
     * Builds a fully set-up NaviActivity hosting the given fragment, with orderId in the argument
     * Bundle under the key "orderId"; null is passed as it is when a screen needs no order. The
     * raw Class cast lets any class through to NaviActivity.intent.
     */
    static NaviActivity open(Class<?> fragment, String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        return Robolectric.buildActivity(NaviActivity.class,
                NaviActivity.intent(RuntimeEnvironment.getApplication(), (Class) fragment, args)).setup().get();
    }

    /**
     * Performs the click and then idles the main looper, so popups, toasts and fragment work the
     * click posted have run before the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id must name a TextView under root, or the cast fails.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list laid out, so its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        // Measures at exactly 1080 px wide and at most 4000 px tall, then lays out; only after
        // layout does the RecyclerView bind rows, so getChildAt and findViewById inside it return
        // views. Rows that would start below 4000 px are still not created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps the add tile of the message's photos and picks one photo; it is uploaded at once. */
    private static void pickPhoto(NaviActivity act) throws Exception {
        // The add tile is the view with id image inside the photo list; tapping it starts the
        // gallery, whose intent is then answered with RESULT_OK and the picked file.
        click(laidOut(act.findViewById(R.id.rcv_img)).findViewById(R.id.image));
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, TestBackend.picked("box.png"));
        // The latest dialog going hidden is what marks the upload as finished here.
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Looks up the order row by its id column in the server's orders table.
     */
    private Map<String, Object> order(String id) {
        return server.store.find("orders", "id", id);
    }

    @Test
    public void logisticsTraceOfAShippedOrder() throws Exception {
        NaviActivity act = open(ChaKanWuLiuFragment.class, "o102");
        RecyclerView trace = act.findViewById(R.id.recyclerView2);
        // The trace adapter is set only once the reply is handled, and the header texts are read
        // after this wait.
        TestBackend.idleUntil(() -> trace.getAdapter() != null);
        assertEquals("顺丰速运", text(act.getWindow().getDecorView(), R.id.tv1));
        assertEquals("SF1234567890", text(act.getWindow().getDecorView(), R.id.tv2));
        assertEquals("赣南脐橙", text(act.getWindow().getDecorView(), R.id.tv3));
        laidOut(trace);
        // The seeded trace for o102 has three entries; row 0 is the one the test expects at the
        // top.
        assertEquals(3, trace.getChildCount());
        assertEquals("【成都市】快件已到达武侯营业点，正在派送", text(trace.getChildAt(0), R.id.tvContext));
    }

    @Test
    public void applyForARefund() throws Exception {
        NaviActivity act = open(ShenQingTuIKuanFragment.class, "o103");
        RecyclerView goods = act.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> goods.getAdapter() != null);
        // tv1 opens the reasons popup, which is not part of the activity's views, so it is reached
        // through the application shadow's latest PopupWindow.
        click(act.findViewById(R.id.tv1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView reasons = popup.getContentView().findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> reasons.getAdapter() != null);
        // Choosing row 1, the second reason, writes that reason into tv1.
        click(laidOut(reasons).getChildAt(1));
        assertEquals("商品质量问题", text(act.getWindow().getDecorView(), R.id.tv1));
        click(act.findViewById(R.id.shouView2));
        ((EditText) act.findViewById(R.id.edit1)).setText("苹果有磕碰");
        click(act.findViewById(R.id.okID));
        // The order row is updated asynchronously, so the test waits for the refund flag to turn
        // "1" before reading the other fields.
        TestBackend.idleUntil(() -> "1".equals(order("o103").get("refund")));
        Map<String, Object> o = order("o103");
        assertEquals("1", o.get("refundStatus"));
        assertEquals("A", o.get("orderStatus"));
        assertEquals("商品质量问题", o.get("refundReason"));
        assertEquals("苹果有磕碰", o.get("refundRemarks"));
        assertEquals("37.80", o.get("refundAmount"));
        assertEquals("0", o.get("received"));
    }

    @Test
    public void refundChecks() throws Exception {
        // no reason chosen: nothing is sent
        NaviActivity act = open(ShenQingTuIKuanFragment.class, "o103");
        // Waiting for the goods adapter makes sure the screen has loaded before OK is pressed.
        TestBackend.idleUntil(() -> ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter() != null);
        click(act.findViewById(R.id.okID));
        // The toast is read right after the click with no wait, and refund is still "0", so the
        // missing reason stops the request on the screen itself.
        assertEquals("退款原因不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("0", order("o103").get("refund"));
        // an unpaid order cannot be refunded
        NaviActivity unpaid = open(ShenQingTuIKuanFragment.class, "o101");
        TestBackend.idleUntil(() -> ((RecyclerView) unpaid.findViewById(R.id.recyclerView)).getAdapter() != null);
        click(unpaid.findViewById(R.id.tv1));
        RecyclerView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> reasons.getAdapter() != null);
        click(laidOut(reasons).getChildAt(0));
        click(unpaid.findViewById(R.id.okID));
        // Here a reason is chosen, so the screen does send the request and the server refuses it;
        // the toast therefore has to be awaited. o101 is the unpaid order.
        TestBackend.idleUntil(() -> "订单当前状态不能退款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", order("o101").get("refund"));
        // a message needs a text
        NaviActivity message = open(TuiKuanLiuYanFragment.class, "o105");
        // With no text typed, the message screen refuses at once with its own toast.
        click(message.findViewById(R.id.okID));
        assertEquals("情况说明不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addAMessageToTheRefund() throws Exception {
        NaviActivity act = open(TuiKuanLiuYanFragment.class, "o105");
        ((EditText) act.findViewById(R.id.edit1)).setText("已和快递约好明天上门取件");
        // a photo from the gallery, uploaded at once
        pickPhoto(act);
        click(act.findViewById(R.id.okID));
        // Waits until a negotiation row with oid o105 exists, then checks the stored text, the
        // role "1" and, in imageaa, the url from the first row of the uploads table.
        List<Map<String, Object>> history = server.store.table("refundNegotiations");
        TestBackend.idleUntil(() -> history.stream().anyMatch(n -> "o105".equals(n.get("oid"))));
        Map<String, Object> row = history.stream().filter(n -> "o105".equals(n.get("oid"))).findFirst().get();
        assertEquals("已和快递约好明天上门取件", row.get("content"));
        assertEquals("1", row.get("negotiateRole"));
        assertEquals(server.store.table("uploads").get(0).get("url"), ((List<?>) row.get("imageaa")).get(0));
        // the history shows the photo, fetched back from its url
        RecyclerView list = open(XieShangDetailFragment.class, "o105").findViewById(R.id.recyclerView);
        // Once the message is in, o105 has two history entries. The new one is laid out as row 1,
        // and the ImageView inside its llImages gets a drawable only after the url has been
        // downloaded.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        ImageView shown = (ImageView) ((ViewGroup) laidOut(list).getChildAt(1).findViewById(R.id.llImages)).getChildAt(0);
        TestBackend.idleUntil(() -> shown.getDrawable() != null);
    }

    @Test
    public void photoDeletedBeforeSendingIsNotSent() throws Exception {
        NaviActivity act = open(TuiKuanLiuYanFragment.class, "o105");
        ((EditText) act.findViewById(R.id.edit1)).setText("照片拍错了");
        pickPhoto(act);
        // The delete control sits in the photo list next to the picked photo; after it is tapped,
        // the message is sent with an empty imageaa list.
        click(laidOut(act.findViewById(R.id.rcv_img)).findViewById(R.id.delete));
        click(act.findViewById(R.id.okID));
        List<Map<String, Object>> history = server.store.table("refundNegotiations");
        TestBackend.idleUntil(() -> history.stream().anyMatch(n -> "o105".equals(n.get("oid"))));
        assertEquals(0, ((List<?>) history.stream().filter(n -> "o105".equals(n.get("oid"))).findFirst().get().get("imageaa")).size());
    }

    @Test
    public void negotiationHistory() throws Exception {
        NaviActivity act = open(XieShangDetailFragment.class, "o106");
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // The adapter's count grows when the reply lands, so both o106 entries are awaited before
        // the list is laid out.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        laidOut(list);
        // the application first, then the shop's answer
        assertEquals("买家", text(list.getChildAt(0), R.id.tvRole));
        assertEquals("2024-02-28 17:00:00", text(list.getChildAt(0), R.id.tvDate));
        assertEquals("商家", text(list.getChildAt(1), R.id.tvRole));
        assertEquals("商家拒绝退款：商品已打包发出", text(list.getChildAt(1), R.id.tvContent));
    }

    public static class Picked {
        MessageEvent event;

        @Subscribe
        public void on(MessageEvent e) {
            event = e;
        }
    }

    @Test
    public void chooseACourier() throws Exception {
        Picked picked = new Picked();
        // The default EventBus is shared by the whole process, so the subscriber is removed in
        // finally even when an assertion fails.
        EventBus.getDefault().register(picked);
        try {
            // The courier picker needs no order, so orderId is null.
            NaviActivity act = open(SelectKuaiDiCopNameFragment.class, null);
            RecyclerView list = act.findViewById(R.id.recyclerView);
            TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
            click(laidOut(list).getChildAt(1));
            // Picking row 1 posts a MessageEvent of type 3, with the courier's code in keyWord1
            // and its name in keyWord3.
            assertEquals(3, picked.event.getMessageType());
            assertEquals("lc2", picked.event.getKeyWord1());
            assertEquals("圆通速递", picked.event.getKeyWord3());
            // The screen closes after a delay; 500 ms of looper time is enough for finish to have
            // been called.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(act.isFinishing());
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }
}
