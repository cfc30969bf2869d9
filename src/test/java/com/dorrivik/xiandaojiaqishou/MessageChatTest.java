/*
 * Robolectric tests of the customer's messages tab in MainActivity and of ChatFra screens in
 * NaviActivity, talking to the StubServer over its websocket. Every activity goes through open(),
 * which records its controller; closeAll tears them down in reverse order and then delivers late
 * frames. Assertions read both the shown rows, through rowText, and the server's
 * chatConversations, chatMessages and systemMessages tables, through rows(). The server applies
 * reads, clears and deletes asynchronously, so checks on the store wait with idleUntil.
 */
package com.dorrivik.xiandaojiaqishou;

import static com.dorrivik.xiandaojiaqishou.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ChatFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.MessageFra;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The customer's messages tab and chat over the websocket of the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageChatTest {
    /**
     * The id that this account's rows carry on the server. It is compared with userId, fromId and
     * clearedBy.
     */
    private static final String ME = "0d974f21d4f94fa581f080585f77c881";
    private StubServer server;
    private MainActivity main;
    /**
     * Controllers in the order they were opened, so closeAll can destroy them newest first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void openMessagesTab() throws Exception {
        server = TestBackend.get();
        // Sticky events outlive an activity and are handed to any new subscriber, so they are
        // removed to keep one test's events out of the next.
        EventBus.getDefault().removeAllStickyEvents();
        SPTool.addSessionMap("uid", "r1");
        main = open(Robolectric.buildActivity(MainActivity.class));
        main.mTabHost.setCurrentTabByTag(main.getString(R.string.tab_message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeAll() {
        // Iterating from the end destroys chat screens before the MainActivity beneath them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // frames already on their way are delivered before the next test resets the main looper
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Runs whatever the late frames posted while this test's activities still exist.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends android.app.Activity> T open(ActivityController<T> controller) {
        // The controller is recorded before setup, so closeAll also reaches an activity whose
        // setup has already begun.
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * ChatFra reads fromUserId as the peer to chat with and nick as the title.
     */
    private NaviActivity openChat(String fromUserId, String nick) {
        Bundle bundle = new Bundle();
        bundle.putString("fromUserId", fromUserId);
        bundle.putString("nick", nick);
        return open(Robolectric.buildActivity(NaviActivity.class,
                NaviActivity.intent(RuntimeEnvironment.getApplication(), ChatFra.class, bundle)));
    }

    private static RecyclerView list(android.app.Activity act, int id) {
        return act.findViewById(id);
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        // An exact 1080x5000 layout binds the rows to read. A view that is not VISIBLE yields
        // null, which lets a hidden unread badge be asserted as absent.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        View view = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    private List<Map<String, Object>> rows(String table, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> rows = new ArrayList<>();
        // Iteration holds the store's monitor. Matching rows are copied out, so the caller tests
        // the copy outside the lock.
        synchronized (server.store) {
            for (Map<String, Object> row : server.store.table(table)) {
                if (which.test(row)) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void tabShowsConversationsUnreadCountsAndDeletes() throws Exception {
        RecyclerView rv = list(main, R.id.recyclerView);
        TextView tvtitle = main.findViewById(R.id.tvtitle);
        TextView tvCount = main.findViewById(R.id.tvCount);
        // the tab shows the latest system message; that page is read, the two older ones stay unread
        TestBackend.idleUntil(() -> "平台服务协议更新".equals(tvtitle.getText().toString()) && count(rv) == 2);
        assertEquals("系统消息", ((TextView) main.findViewById(R.id.tvmessageType)).getText().toString());
        assertEquals("鲜果坊", rowText(rv, 0, R.id.tvNick));
        assertEquals("需要帮您留几个吗", rowText(rv, 0, R.id.tvContent));
        // The s1 conversation shows 2 unread. The s2 conversation's badge is hidden, so rowText
        // returns null.
        assertEquals("2", rowText(rv, 0, R.id.tvUnread));
        assertEquals("绿叶菜铺", rowText(rv, 1, R.id.tvNick));
        assertNull(rowText(rv, 1, R.id.tvUnread));

        // A row click starts NaviActivity carrying ChatFra's class name and the peer's id and nick
        // as extras.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatFra.class.getName(), chat.getStringExtra("fragment"));
        assertEquals("s1", chat.getStringExtra("fromUserId"));
        assertEquals("鲜果坊", chat.getStringExtra("nick"));

        click(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvDelete));
        // Deleting drops the row from the adapter at once. The server row disappears later, hence
        // the wait on chatConversations.
        assertEquals(1, count(rv));
        TestBackend.idleUntil(() -> rows("chatConversations", c -> ME.equals(c.get("userId")) && "s2".equals(c.get("peerId"))).isEmpty());

        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        // After the refresh the deleted conversation stays gone: the count is still 1, because the
        // server no longer has it.
        TestBackend.idleUntil(() -> tvCount.getVisibility() == View.VISIBLE && "2".equals(tvCount.getText().toString()));
        assertEquals(1, count(rv));
        assertEquals("3", main.tvUnreadCount.getText().toString());
        assertEquals(View.VISIBLE, main.tvUnreadCount.getVisibility());
    }

    @Test
    public void chatFromGoodsPageSendsAndKeepsHistory() throws Exception {
        // the goods page opens the shop's chat with the shop id and the nick 客服
        NaviActivity act = openChat("s3", "客服");
        assertEquals("客服", act.titleTv.getText().toString());
        ((EditText) act.findViewById(R.id.et_content)).setText("芒果今天能送到吗");
        // Sending appends the message on the right and clears the input before the server has
        // stored anything.
        click(act.findViewById(R.id.tv_fasong));
        RecyclerView rv = list(act, R.id.recycle);
        assertEquals(1, count(rv));
        assertEquals("芒果今天能送到吗", rowText(rv, 0, R.id.tvRight));
        assertEquals("", ((EditText) act.findViewById(R.id.et_content)).getText().toString());
        // The stored row appears asynchronously and carries the account's id as fromId.
        TestBackend.idleUntil(() -> !rows("chatMessages", m -> "s3".equals(m.get("toId"))).isEmpty());
        Map<String, Object> stored = rows("chatMessages", m -> "s3".equals(m.get("toId"))).get(0);
        assertEquals(ME, stored.get("fromId"));
        assertEquals("芒果今天能送到吗", stored.get("content"));

        // opened again, the history comes from the server
        opened.remove(opened.size() - 1).pause().stop().destroy();
        NaviActivity again = openChat("s3", "客服");
        RecyclerView history = list(again, R.id.recycle);
        TestBackend.idleUntil(() -> count(history) == 1);
        assertEquals("芒果今天能送到吗", rowText(history, 0, R.id.tvRight));
    }

    @Test
    public void pullDownLoadsOlderHistory() throws Exception {
        NaviActivity act = openChat("s2", "绿叶菜铺");
        RecyclerView rv = list(act, R.id.recycle);
        // The first history page holds 10 messages. Pulling down prepends the 2 older ones, so the
        // count becomes 12 and the former last row moves from index 9 to 11.
        TestBackend.idleUntil(() -> count(rv) == 10);
        assertEquals("昨天的订单什么时候送到", rowText(rv, 0, R.id.tvRight));
        assertEquals("好的，我们尽快配送", rowText(rv, 9, R.id.tvLeft));
        ((SmartRefreshLayout) act.findViewById(R.id.smart)).autoRefresh();
        TestBackend.idleUntil(() -> count(rv) == 12);
        assertEquals("你好，在吗", rowText(rv, 0, R.id.tvRight));
        assertEquals("在的，请问有什么可以帮您", rowText(rv, 1, R.id.tvLeft));
        assertEquals("好的，我们尽快配送", rowText(rv, 11, R.id.tvLeft));
    }

    @Test
    public void clearConversationEmptiesScreenAndServer() throws Exception {
        NaviActivity act = openChat("s1", "鲜果坊");
        RecyclerView rv = list(act, R.id.recycle);
        TestBackend.idleUntil(() -> count(rv) == 3);
        // opening the chat read the shop's messages
        assertTrue(rows("chatMessages", m -> "s1".equals(m.get("fromId")) && "0".equals(m.get("read"))).isEmpty());
        assertEquals("删除记录", act.right.getText().toString());
        click(act.right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The right button confirms. The list empties at once, and the server then adds the
        // account's id to clearedBy on every message to or from s1, in both directions.
        click(dialog.findViewById(R.id.tvDialogRight));
        assertEquals(0, count(rv));
        TestBackend.idleUntil(() -> rows("chatMessages", m -> ("s1".equals(m.get("fromId")) || "s1".equals(m.get("toId"))) && !((List<?>) m.get("clearedBy")).contains(ME)).isEmpty());
    }

    @Test
    public void emptyMessageAndCancelledClearChangeNothing() throws Exception {
        NaviActivity act = openChat("s1", "鲜果坊");
        RecyclerView rv = list(act, R.id.recycle);
        TestBackend.idleUntil(() -> count(rv) == 3);
        int stored = rows("chatMessages", m -> true).size();
        // An empty input only shows the toast, and the left dialog button cancels the clear.
        click(act.findViewById(R.id.tv_fasong));
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        click(act.right);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogLeft));
        // a round trip through the server: reopening shows the same three messages
        opened.remove(opened.size() - 1).pause().stop().destroy();
        RecyclerView again = list(openChat("s1", "鲜果坊"), R.id.recycle);
        TestBackend.idleUntil(() -> count(again) == 3);
        // Nothing was added: the row count is unchanged, and no message lists the account in
        // clearedBy.
        assertEquals(stored, rows("chatMessages", m -> true).size());
        assertTrue(rows("chatMessages", m -> ((List<?>) m.get("clearedBy")).contains(ME)).isEmpty());
    }

    @Test
    public void systemMessagesPageAndAreRead() throws Exception {
        TextView tvtitle = main.findViewById(R.id.tvtitle);
        // The wait for the tab's latest title ensures the tab has loaded before ll_system is
        // clicked.
        TestBackend.idleUntil(() -> tvtitle.getText().length() > 0);
        click(main.findViewById(R.id.ll_system));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageFra.class.getName(), next.getStringExtra("fragment"));
        NaviActivity act = open(Robolectric.buildActivity(NaviActivity.class, next));
        assertEquals("系统消息", act.titleTv.getText().toString());
        RecyclerView rv = list(act, R.id.recyclerView);
        // The page size is 10, and loading more appends the remaining 2, for 12 in all. Afterwards
        // no system message is left unread on the server.
        TestBackend.idleUntil(() -> count(rv) == 10);
        assertEquals("平台服务协议更新", rowText(rv, 0, R.id.tvtitle));
        assertEquals("2024-05-12 08:00:00", rowText(rv, 0, R.id.tvcreateDate));
        assertEquals("平台消息", rowText(rv, 2, R.id.tvmessageType));
        ((SmartRefreshLayout) act.findViewById(R.id.refreshLayout)).autoLoadMore();
        TestBackend.idleUntil(() -> count(rv) == 12);
        assertEquals("订单已发货", rowText(rv, 11, R.id.tvtitle));
        assertTrue(rows("systemMessages", m -> "0".equals(m.get("read"))).isEmpty());
    }
}
