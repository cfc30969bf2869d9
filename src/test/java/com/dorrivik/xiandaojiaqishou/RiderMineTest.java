/*
 * Drives MainActivity's mine tab and the NaviActivity pages it opens under Robolectric, with rider
 * r1 in the session. Each test checks both screen text and the rows of the store held by the
 * server from TestBackend.get(). Every test starts from openMineTab, which waits until the tab's
 * profile load has shown the rider's name. Helpers click a view, read the Intent it started and
 * build the next activity from it, since Robolectric starts no activity by itself. RecyclerViews
 * are measured and laid out by hand before rows are read. Request counts from server.requests()
 * show that client-side checks send nothing.
 */
package com.dorrivik.xiandaojiaqishou;

import static com.dorrivik.xiandaojiaqishou.TestBackend.click;
import static com.dorrivik.xiandaojiaqishou.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home1.TiXianSuccessFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.MyUserInfoFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.PaiHangBangActivity;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.XiuGaiMiMa2Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The rider's "mine" tab and wallet, with the seeded rider r1 logged in: profile and
 * temperature, ranking, messages, withdrawals (password 666666, balance 100.00), bills and records.
 */
@RunWith(RobolectricTestRunner.class)
public class RiderMineTest {
    /**
     * Server whose store holds the riders, messages, bills and withdrawals the tests read and
     * change; each test's setup takes it from TestBackend.get().
     */
    private StubServer server;
    private MainActivity main;

    /**
     * Writes uid and HasPayPassword into the session before the activity is built, so its first
     * loads already see rider r1. The tab is then switched by its string tag, and idleUntil waits
     * for the profile answer, because the name only appears once that reply is handled.
     */
    @Before
    public void openMineTab() throws Exception {
        server = TestBackend.get();
        SPTool.addSessionMap("uid", "r1");
        // the tasks tab's profile load keeps this in the session
        SPTool.addSessionMap("HasPayPassword", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTabByTag(main.getString(R.string.tab_mine));
        TestBackend.idleUntil(() -> "张师傅".equals(text(main, R.id.tvName)));
    }

    /**
     * Throws ClassCastException when the id belongs to a view that is not a TextView, and
     * NullPointerException when the activity has no view with that id.
     */
    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Row of rider r1 in the store's riders table, matched by uid; tests read balance and tem from
     * it after a request has been handled.
     */
    private Map<String, Object> rider() {
        return server.store.find("riders", "uid", "r1");
    }

    /** Clicks a view of the activity and opens the titled page it starts. */
    private static NaviActivity open(Activity from, int id) throws Exception {
        click(from.findViewById(id));
        // getNextStartedActivity removes the intent from the shadow's queue, so each click's
        // intent can be taken only once; the assertion fails when the click started anything other
        // than NaviActivity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs the activity from creation to resumed with the captured intent's extras,
        // and idle() then lets posted work, such as fragment transactions, run.
        NaviActivity act = Robolectric.buildActivity(NaviActivity.class, next).setup().get();
        idle();
        return act;
    }

    /**
     * The page fragment that NaviActivity placed in its naviContent container.
     */
    private static Fragment page(FragmentActivity act) {
        return act.getSupportFragmentManager().findFragmentById(R.id.naviContent);
    }

    private static RecyclerView list(Activity act) {
        return list((RecyclerView) act.findViewById(R.id.recyclerView));
    }

    /**
     * Forces a 480 by 4000 pixel layout so the RecyclerView creates view holders; without it
     * findViewHolderForAdapterPosition returns null and row() throws.
     */
    private static RecyclerView list(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /**
     * Text of a TextView inside the row at an adapter position; the RecyclerView must have been
     * passed through list() first so that the holder exists.
     */
    private static String row(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Checks the masked phone, order count, rank and temperature shown for r1. It then enters 37.2
     * in the temperature dialog: the tab must show it, the store's tem must hold the string, and
     * the dialog must close. The profile page opened from llView0 loads again and shows the same
     * value.
     */
    @Test
    public void profileShowsAndTemperatureIsStored() throws Exception {
        assertEquals("138****8000", text(main, R.id.userPhone));
        assertEquals("12单", text(main, R.id.tvNumber));
        assertEquals("排名 2", text(main, R.id.tvState));
        assertEquals("36.5", text(main, R.id.tvTemp));

        // The click opens a dialog that getLatestDialog returns, and its input and OK button are
        // found inside it.
        click(main.findViewById(R.id.imageTemp));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.clearEditText1)).setText("37.2");
        click(dialog.findViewById(R.id.okID));
        // Waits on the screen rather than the store, because the new value is saved by a request
        // answered asynchronously.
        TestBackend.idleUntil(() -> "37.2".equals(text(main, R.id.tvTemp)));
        assertEquals("37.2", rider().get("tem"));
        assertTrue(!dialog.isShowing());

        NaviActivity info = open(main, R.id.llView0);
        assertTrue(page(info) instanceof MyUserInfoFragment);
        TestBackend.idleUntil(() -> "张师傅".equals(text(info, R.id.tvName)));
        assertEquals("37.2", text(info, R.id.tvTemp));
    }

    /**
     * Entering 05 is refused at once: the toast shows, the field is cleared and the request count
     * is unchanged. Entering 60 is also refused, but the test only waits for the toast and checks
     * that the stored temperature stays 36.5.
     */
    @Test
    public void badTemperaturesAreRefused() throws Exception {
        click(main.findViewById(R.id.imageTemp));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.clearEditText1);
        int before = server.requests();
        input.setText("05");
        click(dialog.findViewById(R.id.okID));
        assertEquals("体温输入错误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());
        assertEquals(before, server.requests());

        // Clears the recorded toast so the wait below cannot be met by the identical toast from
        // the 05 attempt.
        ShadowToast.reset();
        input.setText("60");
        click(dialog.findViewById(R.id.okID));
        TestBackend.idleUntil(() -> "体温输入错误,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("36.5", rider().get("tem"));
    }

    /**
     * The ranking opens PaiHangBangActivity directly rather than a NaviActivity page, so the test
     * checks the class and builds it itself instead of using open().
     */
    @Test
    public void rankingShowsPodiumListAndOwnRank() throws Exception {
        click(main.findViewById(R.id.tvButton1));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PaiHangBangActivity.class.getName(), next.getComponent().getClassName());
        PaiHangBangActivity rank = Robolectric.buildActivity(PaiHangBangActivity.class, next).setup().get();
        // the ranking and the rider's own rank are two answers
        TestBackend.idleUntil(() -> "李师傅".equals(text(rank, R.id.tv3)) && !text(rank, R.id.tv8).isEmpty());
        assertEquals("15单", text(rank, R.id.tv4));
        assertEquals("张师傅", text(rank, R.id.tv1));
        assertEquals("王师傅", text(rank, R.id.tv5));
        assertEquals("成功接单:12  | 排名 2", text(rank, R.id.tv8));
        RecyclerView rv = list(rank);
        // The list holds two rows, and the first is rank 4; the top three names are read from the
        // tv fields above it.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("赵师傅", row(rv, 0, R.id.tvName));
        assertEquals("4", row(rv, 0, R.id.tvRank));
    }

    /**
     * The first load shows ten of r1's twelve messages, with message 12 on top. Deleting that row
     * removes m12, leaving 12 rows in the table. Confirming clear-all removes all of r1's messages
     * and leaves one row, which belongs to r2.
     */
    @Test
    public void messagesPageDeleteOneAndClearAll() throws Exception {
        NaviActivity act = open(main, R.id.relView5);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        // The adapter count is polled, because the list fills only when the load's answer is
        // handled.
        TestBackend.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("第12条消息：请按时完成配送", row(list(act), 0, R.id.tvContent));

        click(list(act).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delImage));
        TestBackend.idleUntil(() -> rv.getAdapter().getItemCount() == 9);
        assertNull(server.store.find("riderMessages", "id", "m12"));
        assertEquals(12, server.store.table("riderMessages").size());

        // act.right is the title bar view on the right; its click shows an AlertDialog, and the
        // positive button confirms clearing.
        click(act.right);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(1, server.store.table("riderMessages").size());
        assertEquals("r2", server.store.table("riderMessages").get(0).get("uid"));
    }

    /**
     * A second MainActivity switches to the mine tab while the test holds the store's lock, so the
     * profile answer cannot be produced until the activity is paused, stopped and destroyed. The
     * late answer must still be handled without breaking the run, and it must write the phone into
     * the session.
     */
    @Test
    public void profileAnswerAfterLeavingIsDropped() throws Exception {
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // Empties user_phone so that the final wait can only be met by the answer that arrives
        // after destruction.
        SPTool.addSessionMap("user_phone", "");
        // the stand-in answers once the store is free, after the screen is gone
        synchronized (server.store) {
            again.get().mTabHost.setCurrentTabByTag(again.get().getString(R.string.tab_mine));
            idle();
            again.pause().stop().destroy();
        }
        TestBackend.idleUntil(() -> "13800138000".equals(SPTool.getSessionValue("user_phone")));
    }

    /** Opens the wallet and its withdrawal page; the page's payout pages are its child fragments. */
    private NaviActivity openWithdraw() throws Exception {
        NaviActivity money = open(main, R.id.relView3);
        // Waits for the 100.00 balance so the withdrawal page opens only after the wallet's own
        // load has been handled.
        TestBackend.idleUntil(() -> "100.00".equals(text(money, R.id.tvMoney)));
        NaviActivity act = open(money, R.id.relView1);
        // The wallet's relView1 entry must put tiXianType 1 on the intent it starts.
        assertEquals("1", act.getIntent().getStringExtra("tiXianType"));
        return act;
    }

    /**
     * Root view of a child fragment of the withdrawal page; the tests use index 0 for the Alipay
     * name and account and index 1 for the bank-card fields.
     */
    private static View payPage(NaviActivity act, int index) {
        return page(act).getChildFragmentManager().getFragments().get(index).getView();
    }

    private static void fill(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /**
     * findViewById on the decor view returns the first match in the view tree; the tests rely on
     * this to reach the amount field, since the payout pages reuse the clearEditText1 id.
     */
    private static void fill(Activity act, int id, String value) {
        fill(act.getWindow().getDecorView(), id, value);
    }

    /** Taps 提现 and, when the password dialog opens, types the password. */
    private static void submit(NaviActivity act, String password) {
        // When a client-side check refuses the tap, no Menu dialog exists and only the toast
        // remains. When the dialog opens, the test types the password and presses nothing else, so
        // any request follows from the text entry alone.
        click(act.findViewById(R.id.okID));
        DialogFragment dialog = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu");
        if (dialog != null && password != null) {
            fill(dialog.getView(), R.id.pswEdit, password);
            idle();
        }
    }

    /**
     * Withdrawing 30 from 100.00 leaves 70.00 and adds a withdrawal row with channel 1, the
     * account and the name. The records page then shows a total of 65.50, which is 30.00 plus the
     * 35.50 already recorded for r1.
     */
    @Test
    public void withdrawToAlipayLowersBalanceAndRecordAppears() throws Exception {
        NaviActivity act = openWithdraw();
        fill(act, R.id.clearEditText1, "30");
        fill(payPage(act, 0), R.id.clearEditText1, "张三");
        fill(payPage(act, 0), R.id.clearEditText2, "zhang@example.com");
        submit(act, "666666");
        TestBackend.idleUntil(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // On success the page starts a NaviActivity carrying TiXianSuccessFragment and finishes
        // itself.
        assertEquals(TiXianSuccessFragment.class.getName(), shadowOf(act).getNextStartedActivity().getStringExtra("fragment"));
        assertTrue(act.isFinishing());
        assertEquals("70.00", rider().get("balance"));
        List<Map<String, Object>> records = server.store.table("withdrawals");
        // The new record is taken as the last row of the withdrawals table.
        Map<String, Object> record = records.get(records.size() - 1);
        assertEquals("30.00", record.get("value"));
        assertEquals("1", record.get("withdrawChannel"));
        assertEquals("zhang@example.com", record.get("account"));
        assertEquals("张三", record.get("accountName"));

        NaviActivity money = open(main, R.id.relView3);
        NaviActivity txjl = open(money, R.id.relView3);
        TestBackend.idleUntil(() -> "总提现：65.50".equals(text(txjl, R.id.tv2)));
        RecyclerView rv = list(txjl);
        assertEquals("提现到支付宝", row(rv, 0, R.id.tvTitle));
        assertEquals("-30.00", row(rv, 0, R.id.tvMoney));
    }

    /**
     * An empty amount, 05 and a missing Alipay name are refused in the app with no request sent. A
     * wrong password and 300 against a balance of 100.00 are refused by the server, leaving the
     * balance and the two withdrawal rows unchanged. With HasPayPassword set to 0, the tap opens
     * XiuGaiMiMa2Fragment instead.
     */
    @Test
    public void withdrawChecksAndRefusals() throws Exception {
        NaviActivity act = openWithdraw();
        int before = server.requests();
        submit(act, null);
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        fill(act, R.id.clearEditText1, "05");
        submit(act, null);
        assertEquals("金额输入错误,请重新输入", ShadowToast.getTextOfLatestToast());
        fill(act, R.id.clearEditText1, "30");
        submit(act, null);
        assertEquals("支付宝姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests());

        fill(payPage(act, 0), R.id.clearEditText1, "张三");
        fill(payPage(act, 0), R.id.clearEditText2, "zhang@example.com");
        submit(act, "123456");
        TestBackend.idleUntil(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The payout fields filled above stay filled, so this submit differs from the last one
        // only in amount and password.
        fill(act, R.id.clearEditText1, "300");
        submit(act, "666666");
        TestBackend.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100.00", rider().get("balance"));
        assertEquals(2, server.store.table("withdrawals").size());

        // without a withdrawal password the page sends the rider to set one
        SPTool.addSessionMap("HasPayPassword", "0");
        // With no password set, no dialog opens, so submit only taps and the started intent is
        // checked.
        submit(act, null);
        assertEquals(XiuGaiMiMa2Fragment.class.getName(), shadowOf(act).getNextStartedActivity().getStringExtra("fragment"));
    }

    /**
     * btn2 selects the bank-card page, which is child fragment 1. Withdrawing 20.5 from 100.00
     * leaves 79.50, and the record carries channel 3, the card number and the bank.
     */
    @Test
    public void withdrawToBankCard() throws Exception {
        NaviActivity act = openWithdraw();
        click(act.findViewById(R.id.btn2));
        assertTrue(act.findViewById(R.id.btn2).isSelected());
        fill(act, R.id.clearEditText1, "20.5");
        fill(payPage(act, 1), R.id.clearEditText1, "张三");
        fill(payPage(act, 1), R.id.clearEditText2, "6222000011112222");
        fill(payPage(act, 1), R.id.clearEditText3, "工商银行");
        submit(act, "666666");
        TestBackend.idleUntil(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("79.50", rider().get("balance"));
        List<Map<String, Object>> records = server.store.table("withdrawals");
        Map<String, Object> record = records.get(records.size() - 1);
        assertEquals("3", record.get("withdrawChannel"));
        assertEquals("6222000011112222", record.get("account"));
        assertEquals("工商银行", record.get("accountBank"));
    }

    /**
     * The wallet's right title view opens a summary page whose headers show 78.00 and 35.50, the
     * same totals the bills and records pages show unfiltered. Its two child pages list ten bills
     * and two withdrawals, and only the bills list's first row carries an order number.
     */
    @Test
    public void billSummaryListsTheBillsAndWithdrawalsItSums() throws Exception {
        NaviActivity money = open(main, R.id.relView3);
        TestBackend.idleUntil(() -> "100.00".equals(text(money, R.id.tvMoney)));
        click(money.right);
        // Built from the started intent without checking its class, unlike open().
        NaviActivity summary = Robolectric.buildActivity(NaviActivity.class, shadowOf(money).getNextStartedActivity()).setup().get();
        assertEquals("销售提现 ¥ 78.00", text(summary, R.id.viewPager1TV));
        assertEquals("平台奖励提现提现 ¥ 35.50", text(summary, R.id.viewPager2TV));
        List<Fragment> pages = page(summary).getChildFragmentManager().getFragments();
        RecyclerView bills = pages.get(0).getView().findViewById(R.id.recyclerView);
        RecyclerView withdrawals = pages.get(1).getView().findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> bills.getAdapter().getItemCount() == 10 && withdrawals.getAdapter().getItemCount() == 2);
        assertEquals("D202612150008", row(list(bills), 0, R.id.tvSecond));
        assertEquals("+6.50", row(list(bills), 0, R.id.tvMoney));
        assertEquals("提现到银行卡", row(list(withdrawals), 0, R.id.tvTitle));
        assertEquals("-15.50", row(list(withdrawals), 0, R.id.tvMoney));
    }

    /** Sum and count of the rider's rows of the table whose day lies in the last three months. */
    private double[] inLastThreeMonths(String table, String field) {
        // Compares yyyy-MM-dd strings, which sort the same way as the days they name, and counts
        // both the day three months back and today. Only the first ten characters of createDate
        // are used. Amounts are parsed from strings and summed as doubles, so a row dated today
        // with amount 6.50 adds 6.5 to the sum and 1 to the count.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String end = day.format(c.getTime());
        c.add(Calendar.MONTH, -3);
        String begin = day.format(c.getTime());
        double sum = 0;
        int count = 0;
        for (Map<String, Object> row : server.store.table(table)) {
            String d = ((String) row.get("createDate")).substring(0, 10);
            if ("r1".equals(row.get("uid")) && d.compareTo(begin) >= 0 && d.compareTo(end) <= 0) {
                sum += Double.parseDouble((String) row.get(field));
                count++;
            }
        }
        return new double[]{sum, count};
    }

    /** Picks the time dialog's default range (three months back to today) with 确定. */
    private static void pickDefaultRange(NaviActivity act) {
        // The time picker is the DialogFragment tagged Menu. Pressing tvDone without changes
        // accepts its preset range, and the values from inLastThreeMonths are computed to match
        // that range.
        click(act.findViewById(R.id.tvStateTime));
        DialogFragment dialog = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu");
        click(dialog.getView().findViewById(R.id.tvDone));
    }

    /**
     * With no range picked, the bills page shows all 12 of r1's orders totalling 78.00, with ten
     * rows listed. After the default range is picked, the totals must equal what inLastThreeMonths
     * computes from the store. The records page repeats this on the withdrawals' value field,
     * starting from its unfiltered 35.50.
     */
    @Test
    public void billsAndRecordsForADateRange() throws Exception {
        NaviActivity money = open(main, R.id.relView3);
        NaviActivity bills = open(money, R.id.relView2);
        TestBackend.idleUntil(() -> "总单量：12".equals(text(bills, R.id.tv2)));
        assertEquals("总收益：78.00", text(bills, R.id.tv1));
        assertEquals(10, list(bills).getAdapter().getItemCount());

        pickDefaultRange(bills);
        double[] expected = inLastThreeMonths("riderBills", "amount");
        // The cast makes a count of 12 print as 12 rather than 12.0.
        String orders = "总单量：" + (int) expected[1];
        TestBackend.idleUntil(() -> orders.equals(text(bills, R.id.tv2)));
        assertEquals(String.format("总收益：%.2f", expected[0]), text(bills, R.id.tv1));
        assertTrue(text(bills, R.id.tvStateTime).matches("\\d{4}-\\d{2}-\\d{2}"));

        NaviActivity records = open(money, R.id.relView3);
        TestBackend.idleUntil(() -> "总提现：35.50".equals(text(records, R.id.tv2)));
        pickDefaultRange(records);
        String total = String.format("总提现：%.2f", inLastThreeMonths("withdrawals", "value")[0]);
        TestBackend.idleUntil(() -> total.equals(text(records, R.id.tv2)));
    }
}
