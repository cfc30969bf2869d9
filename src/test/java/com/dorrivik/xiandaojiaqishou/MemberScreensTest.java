/*
 * Exercises the member's earnings, withdrawal, withdrawal-record, profile and address screens,
 * each opened as a fragment inside NaviActivity. Helpers open a page, follow a click to the page
 * it starts, read and fill text views, and lay out the RecyclerView so its rows are bound before
 * they are read. Tests act only through the UI. They wait with TestBackend.idleUntil for the
 * asynchronous answers, then compare the screens with the StubServer store tables members, deals,
 * withdrawals and addresses. The server's request count shows that refused input sends nothing.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.AddAddressFragment;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.MyAddressFragment;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.MyShouYiFragment;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.MyUserInfoFragment;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.ShouYiInfoFragment;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.TiXianFragment;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.TiXianListFragment;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer's earnings, withdrawal, profile and address screens against the stand-in
 * backend. The seeded member (balance 128.50) has five earnings records and two addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {
    /**
     * Id of the seeded member; used to find its row in members and to filter store rows by their
     * mid column.
     */
    private static final String MID = "0d974f21d4f94fa581f080585f77c881";
    private StubServer server;

    @Before
    public void backend() throws Exception {
        server = TestBackend.get();
    }

    /**
     * The raw Class cast lets any fragment class pass to NaviActivity.intent; idle() runs the work
     * queued during startup, such as the first requests.
     */
    private static NaviActivity open(Class<?> fragment, Bundle args) {
        NaviActivity act = Robolectric.buildActivity(NaviActivity.class,
                NaviActivity.intent(RuntimeEnvironment.getApplication(), (Class) fragment, args)).setup().get();
        idle();
        return act;
    }

    /** Clicks a view and opens the titled page it starts, checking which page that is. */
    private static NaviActivity next(Activity from, View view, Class<?> fragment) {
        click(view);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(fragment.getName(), next.getStringExtra("fragment"));
        NaviActivity act = Robolectric.buildActivity(NaviActivity.class, next).setup().get();
        idle();
        return act;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void fill(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /**
     * Robolectric does not lay out views by itself, so the list is measured and laid out at
     * exactly 480 by 4000 pixels; rows inside that height get bound view holders.
     */
    private static RecyclerView list(Activity act) {
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /**
     * Lays the list out again on each call, so the row reflects the adapter's latest data; a row
     * below the laid-out height would have no holder.
     */
    private static View row(Activity act, int position) {
        return list(act).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts from the adapter, so rows that are not laid out still count.
     */
    private static int rows(Activity act) {
        return list(act).getAdapter().getItemCount();
    }

    private Map<String, Object> member() {
        return server.store.find("members", "mid", MID);
    }

    /**
     * The date range picker is the dialog fragment tagged "Menu"; tapping done without turning a
     * wheel accepts its default range.
     */
    private static void pickDefaultRange(NaviActivity act) {
        DialogFragment dialog = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu");
        click(dialog.getView().findViewById(R.id.tvDone));
    }

    /** The member's rows of the table whose day lies in the last three months (the date picker's default range). */
    private List<Map<String, Object>> inLastThreeMonths(String table) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String end = day.format(c.getTime());
        // Calendar.add clamps the day when the earlier month is shorter, so starting from the 31st
        // can land on the 30th.
        c.add(Calendar.MONTH, -3);
        String begin = day.format(c.getTime());
        List<Map<String, Object>> in = new ArrayList<>();
        for (Map<String, Object> row : server.store.table(table)) {
            // createDate is "yyyy-MM-dd HH:mm:ss", so the first ten characters are the day;
            // zero-padded fixed-width days compare lexically in date order, with both bounds
            // inclusive.
            String d = ((String) row.get("createDate")).substring(0, 10);
            if (MID.equals(row.get("mid")) && d.compareTo(begin) >= 0 && d.compareTo(end) <= 0) {
                in.add(row);
            }
        }
        return in;
    }

    @Test
    public void balanceAndEarningsByTypeAndDates() throws Exception {
        NaviActivity mine = open(MyShouYiFragment.class, null);
        // The balance comes from the server after the page opens, so the test idles until the text
        // shows it.
        TestBackend.idleUntil(() -> "128.50".equals(text(mine.getWindow().getDecorView(), R.id.tv1)));
        NaviActivity info = next(mine, mine.findViewById(R.id.relView1), ShouYiInfoFragment.class);
        TestBackend.idleUntil(() -> rows(info) == 5);
        assertEquals("团员收益", text(row(info, 0), R.id.tvTitle));
        assertEquals("+12.00", text(row(info, 0), R.id.tvMoney));
        assertEquals("2026-12-10 09:30:00", text(row(info, 0), R.id.tvTime));

        click(info.findViewById(R.id.selectType));
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // Item 3 of the type list is 店铺收益, which matches one seeded record, +30.00.
        shadowOf(types).clickOnItem(3);
        idle();
        assertEquals("店铺收益", text(info.getWindow().getDecorView(), R.id.selectType));
        TestBackend.idleUntil(() -> rows(info) == 1);
        assertEquals("+30.00", text(row(info, 0), R.id.tvMoney));

        click(info.findViewById(R.id.selectType));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        // all types again, before the dates are asked for, so the two answers cannot cross
        TestBackend.idleUntil(() -> rows(info) == 5);
        click(info.findViewById(R.id.selectTime));
        pickDefaultRange(info);
        // The expected count is taken from the deals table, because a fixed number would change as
        // today's date moves past the seeded records.
        int expected = inLastThreeMonths("deals").size();
        TestBackend.idleUntil(() -> rows(info) == expected);
    }

    /** Opens the withdrawal page from 我的收益 and turns to the Alipay page. */
    private NaviActivity openWithdraw(NaviActivity mine) throws Exception {
        // Waits for the earnings page to show its balance before opening the withdrawal page from
        // relView2, which must show the same amount.
        TestBackend.idleUntil(() -> "128.50".equals(text(mine.getWindow().getDecorView(), R.id.tv1)));
        NaviActivity act = next(mine, mine.findViewById(R.id.relView2), TiXianFragment.class);
        assertEquals("可提现金额¥ 128.50", text(act.getWindow().getDecorView(), R.id.tvAllMoney));
        return act;
    }

    /**
     * The withdrawal page keeps its payment pages as child fragments; index 1 is the Alipay page,
     * whose own fields hold the name and account.
     */
    private static View payPage(NaviActivity act, int index) {
        Fragment page = act.getSupportFragmentManager().findFragmentById(R.id.naviContent);
        return page.getChildFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void withdrawToAlipayLowersBalanceAndRecordAppears() throws Exception {
        NaviActivity mine = open(MyShouYiFragment.class, null);
        NaviActivity act = openWithdraw(mine);
        // btn2 turns to the Alipay page, and its selected state confirms the switch.
        click(act.findViewById(R.id.btn2));
        assertTrue(act.findViewById(R.id.btn2).isSelected());
        fill(payPage(act, 1), R.id.clearEditText1, "张三");
        fill(payPage(act, 1), R.id.clearEditText2, "zhang@example.com");
        // The 全部 control copies the whole balance into the amount field before the test replaces
        // it with 30.
        click(act.findViewById(R.id.quanBuTv));
        assertEquals("128.50", text(act.getWindow().getDecorView(), R.id.edit1));
        fill(act.getWindow().getDecorView(), R.id.edit1, "30");
        click(act.findViewById(R.id.okID));
        TestBackend.idleUntil(act::isFinishing);
        // 128.50 minus 30 leaves 98.50, kept as a string in the member row.
        assertEquals("98.50", member().get("balance"));
        List<Map<String, Object>> records = server.store.table("withdrawals");
        // The new withdrawal is appended, so it is the last row of the table.
        Map<String, Object> record = records.get(records.size() - 1);
        assertEquals(MID, record.get("mid"));
        assertEquals("30.00", record.get("value"));
        // Channel "1" marks an Alipay withdrawal.
        assertEquals("1", record.get("withdrawChannel"));
        // the page sends the name as account and the Alipay account as accountName
        assertEquals("张三", record.get("account"));
        assertEquals("zhang@example.com", record.get("accountName"));

        // 我的收益 reloads the balance on the page's event, and the record is listed
        TestBackend.idleUntil(() -> "98.50".equals(text(mine.getWindow().getDecorView(), R.id.tv1)));
        // relView3 opens the withdrawal records, where the new 30.00 record is the only row.
        NaviActivity list = next(mine, mine.findViewById(R.id.relView3), TiXianListFragment.class);
        TestBackend.idleUntil(() -> rows(list) == 1);
        assertEquals("提现到支付宝", text(row(list, 0), R.id.tvTitle));
        assertEquals("张三 zhang@example.com", text(row(list, 0), R.id.tvSecond));
        assertEquals("-30.00", text(row(list, 0), R.id.tvMoney));
    }

    @Test
    public void withdrawChecksAndRefusals() throws Exception {
        NaviActivity act = openWithdraw(open(MyShouYiFragment.class, null));
        // Counted after the withdrawal page has loaded, so only the clicks below can change it.
        int before = server.requests();
        // WeChat page: the sign-in stand-in reaches no WeChat, so there is no openid
        fill(act.getWindow().getDecorView(), R.id.edit1, "10");
        click(act.findViewById(R.id.okID));
        assertEquals("请先授权微信", ShadowToast.getTextOfLatestToast());

        click(act.findViewById(R.id.btn2));
        // Emptying the amount means the amount check is reached only after the name and account
        // checks pass, giving the order name, account, amount.
        fill(act.getWindow().getDecorView(), R.id.edit1, "");
        click(act.findViewById(R.id.okID));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        fill(payPage(act, 1), R.id.clearEditText1, "张三");
        click(act.findViewById(R.id.okID));
        assertEquals("支付宝账号不能为空", ShadowToast.getTextOfLatestToast());
        fill(payPage(act, 1), R.id.clearEditText2, "zhang@example.com");
        click(act.findViewById(R.id.okID));
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests());

        // 500 is more than 128.50, but local checks pass, so the request goes out and the server
        // refuses it with 余额不足 while the balance stays 128.50.
        fill(act.getWindow().getDecorView(), R.id.edit1, "500");
        click(act.findViewById(R.id.okID));
        TestBackend.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("128.50", member().get("balance"));
        assertTrue(!act.isFinishing());
    }

    @Test
    public void withdrawalRecordsByDates() throws Exception {
        // Seeds two withdrawal rows directly into the store, one dated two days ago and one a year
        // before that; the id is "t" plus the amount to keep the two distinct.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -2);
        String recent = time.format(c.getTime());
        // c already sits two days back, so the older row is one year and two days old, outside any
        // three-month range.
        c.add(Calendar.YEAR, -1);
        for (String[] r : new String[][]{{"20.00", recent}, {"15.00", time.format(c.getTime())}}) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", "t" + r[0]);
            row.put("mid", MID);
            row.put("value", r[0]);
            row.put("title", "提现到支付宝");
            row.put("content", "张三 zhang@example.com");
            row.put("createDate", r[1]);
            server.store.table("withdrawals").add(row);
        }
        NaviActivity act = open(TiXianListFragment.class, null);
        // With no date filter the list shows both rows, newest first.
        TestBackend.idleUntil(() -> rows(act) == 2);
        assertEquals("-20.00", text(row(act, 0), R.id.tvMoney));
        assertEquals(recent, text(row(act, 0), R.id.tvTime));

        // The right title button opens the date picker; its default three months keeps only the
        // two-day-old row.
        click(act.right);
        pickDefaultRange(act);
        TestBackend.idleUntil(() -> rows(act) == 1);
        assertEquals("-20.00", text(row(act, 0), R.id.tvMoney));

        // a range of one day: the start is moved onto today, the end's default
        click(act.right);
        DialogFragment dialog = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu");
        // Switches the wheels to the start date; firing onItemSelected on the day wheel moves the
        // start onto today, so the range covers only today and excludes the two-day-old row.
        click(dialog.getView().findViewById(R.id.llStartTime));
        ((WheelView) dialog.getView().findViewById(R.id.wheelViewDay)).onItemSelected();
        click(dialog.getView().findViewById(R.id.tvDone));
        TestBackend.idleUntil(() -> rows(act) == 0);
    }

    @Test
    public void profileShowsNicknameAndSex() throws Exception {
        NaviActivity act = open(MyUserInfoFragment.class, null);
        // Profile fields arrive asynchronously; waiting on the sex text means the nickname is also
        // in place.
        TestBackend.idleUntil(() -> "男".equals(text(act.getWindow().getDecorView(), R.id.tv1)));
        assertEquals("小鲜", text(act.getWindow().getDecorView(), R.id.edit1));
        assertEquals("我的资料", act.titleTv.getText().toString());
    }

    private Map<String, Object> address(String id) {
        return server.store.find("addresses", "id", id);
    }

    @Test
    public void addAndEditAddress() throws Exception {
        NaviActivity list = open(MyAddressFragment.class, null);
        TestBackend.idleUntil(() -> rows(list) == 2);
        assertEquals("四川省成都市武侯区幸福路1号3栋", text(row(list, 0), R.id.tvAddress));

        // The list's okID button opens the form in add mode, titled 新增地址.
        NaviActivity add = next(list, list.findViewById(R.id.okID), AddAddressFragment.class);
        assertEquals("新增地址", add.titleTv.getText().toString());
        View form = add.getWindow().getDecorView();
        fill(form, R.id.edit1, "李四");
        fill(form, R.id.edit2, "13912345678");
        fill(form, R.id.edit3, "四川省成都市青羊区");
        fill(form, R.id.edit4, "人民路5号");
        click(add.findViewById(R.id.okID));
        TestBackend.idleUntil(add::isFinishing);
        // The list reloads after the form finishes, and the new address is appended as the third
        // row.
        TestBackend.idleUntil(() -> rows(list) == 3);
        assertEquals("李四", text(row(list, 2), R.id.tvName));
        assertEquals(3, server.store.table("addresses").size());

        // Tapping edit on row 1 passes that address's id, ad2, to the form, which then shows 编辑地址.
        NaviActivity edit = next(list, row(list, 1).findViewById(R.id.tvEdit), AddAddressFragment.class);
        assertEquals("ad2", edit.getIntent().getStringExtra("id"));
        assertEquals("编辑地址", edit.titleTv.getText().toString());
        View form2 = edit.getWindow().getDecorView();
        // The form fills from the server after opening, so the test waits for the loaded text;
        // typing earlier could be overwritten by the load.
        TestBackend.idleUntil(() -> "和平街8号公司前台".equals(text(form2, R.id.edit4)));
        fill(form2, R.id.edit4, "和平街10号");
        click(edit.findViewById(R.id.okID));
        TestBackend.idleUntil(edit::isFinishing);
        assertEquals("和平街10号", address("ad2").get("location"));
        // The row shows the area and the detailed location joined, so the edited location appears
        // after 四川省成都市锦江区.
        TestBackend.idleUntil(() -> "四川省成都市锦江区和平街10号".equals(text(row(list, 1), R.id.tvAddress)));
    }

    @Test
    public void addressChecksAndRefusals() throws Exception {
        Bundle args = new Bundle();
        // An empty id opens the form as a new address.
        args.putString("id", "");
        NaviActivity add = open(AddAddressFragment.class, args);
        View form = add.getWindow().getDecorView();
        int before = server.requests();
        // Each tap stops at the first failing check: name, phone, phone format (seven digits is
        // too short), area, then detail; none of them sends a request.
        click(add.findViewById(R.id.okID));
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.edit1, "李四");
        click(add.findViewById(R.id.okID));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.edit2, "1391234");
        click(add.findViewById(R.id.okID));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.edit2, "13912345678");
        click(add.findViewById(R.id.okID));
        assertEquals("请输入所在地区", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.edit3, "四川省成都市青羊区");
        click(add.findViewById(R.id.okID));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests());
        assertEquals(2, server.store.table("addresses").size());
    }

    @Test
    public void defaultPinDeleteAndPickAddress() throws Exception {
        NaviActivity act = open(MyAddressFragment.class, null);
        TestBackend.idleUntil(() -> rows(act) == 2);

        // Marking ad2 as default clears ad1's flag, so only one address is default.
        click(row(act, 1).findViewById(R.id.moRenView));
        TestBackend.idleUntil(() -> "1".equals(address("ad2").get("isDefault")));
        assertEquals("0", address("ad1").get("isDefault"));

        // Pinning ad2 moves it to row 0 and turns its label into 取消置顶, which leaves ad1 in row 1.
        click(row(act, 1).findViewById(R.id.tvDing));
        TestBackend.idleUntil(() -> "取消置顶".equals(text(row(act, 0), R.id.tvDing)));
        assertEquals("1", address("ad2").get("stick"));
        assertEquals("四川省成都市锦江区和平街8号公司前台", text(row(act, 0), R.id.tvAddress));

        // Row 1 is now ad1; it is deleted only after the confirm dialog's positive button.
        click(row(act, 1).findViewById(R.id.tvDel));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> rows(act) == 1);
        assertNull(address("ad1"));

        // picking a row hands the address back to the page that asked for it (an order)
        click(row(act, 0).findViewById(R.id.llView));
        assertTrue(act.isFinishing());
        assertEquals(1, shadowOf(act).getResultCode());
        Intent picked = shadowOf(act).getResultIntent();
        assertEquals("ad2", picked.getStringExtra("id"));
        assertEquals("13700000001", picked.getStringExtra("phone"));
        assertEquals("和平街8号公司前台", picked.getStringExtra("location"));
    }
}
