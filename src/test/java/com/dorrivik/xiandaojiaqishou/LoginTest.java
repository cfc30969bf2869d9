/*
 * Drives the login screen under Robolectric against the shared StubServer from TestBackend. Each
 * test opens NaviActivity hosting LoginFragment, types a phone number and password, may tick the
 * agreement box, and taps the login button. A good login must finish the activity, start
 * MainActivity and leave uid and token in SPTool's session. A wrong password must keep the screen
 * open and leave the session uid empty. Local input checks must refuse bad input before any
 * request goes out, which the server's request count proves.
 */
package com.dorrivik.xiandaojiaqishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.LoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The rider logs in on LoginFragment against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;
    private NaviActivity act;

    @Before
    public void openLogin() throws Exception {
        // Keeps the backend so a test can read its request count before and after acting.
        server = TestBackend.get();
        // setup() runs the activity through create, start and resume, so the fragment's views
        // exist before the tests look them up.
        act = Robolectric.buildActivity(NaviActivity.class,
                NaviActivity.intent(RuntimeEnvironment.getApplication(), LoginFragment.class, null)).setup().get();
    }

    /**
     * Fills both fields, ticks the agreement box only when agree is true, then taps login; idling
     * the main looper after each click lets posted handlers and toasts run before the caller
     * asserts.
     */
    private void login(String phone, String password, boolean agree) {
        ((EditText) act.findViewById(R.id.clearEditText1)).setText(phone);
        ((EditText) act.findViewById(R.id.clearEditText2)).setText(password);
        if (agree) {
            act.findViewById(R.id.duiHao).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        act.findViewById(R.id.okID1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seededRiderLogsInAndReachesMain() throws Exception {
        login("13800138000", "123456", true);
        // The login answer arrives asynchronously, so the test idles until the activity finishes
        // instead of checking right after the click.
        TestBackend.idleUntil(() -> act.isFinishing());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r1", SPTool.getSessionValue("uid"));
        assertTrue(SPTool.getSessionValue("token").startsWith("token-r1"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        login("13800138000", "654321", true);
        TestBackend.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!act.isFinishing());
        assertNull(shadowOf(act).getNextStartedActivity());
        // A refused login stores nothing, so the session uid reads back as an empty string.
        assertEquals("", SPTool.getSessionValue("uid"));
    }

    @Test
    public void agreementPageComesFromTheServer() throws Exception {
        act.findViewById(R.id.xieYiTv1).performClick();
        // The click only records the intent in the shadow, so the test builds the agreement page
        // itself from that intent.
        NaviActivity page = Robolectric.buildActivity(NaviActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", page.titleTv.getText().toString());
        WebView web = (WebView) page.getSupportFragmentManager().findFragmentById(R.id.naviContent).getView();
        // Robolectric's WebView records the URL without loading it, so the page is fetched with a
        // real OkHttp call to prove the server serves the agreement text.
        Request get = new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build();
        assertTrue(new OkHttpClient().newCall(get).execute().body().string().contains("骑手注册并登录即同意本协议"));
    }

    @Test
    public void inputChecksSendNothing() throws Exception {
        // Snapshot of the request count; every check below must fail locally and leave it
        // unchanged.
        int before = server.requests();
        login("", "123456", false);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of eleven, passes the empty check but fails the format check.
        login("1380013800", "123456", false);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        // Valid phone and password with the box left unticked reach the third check, so the checks
        // run in the order empty, format, agreement.
        login("13800138000", "123456", false);
        assertEquals("请先勾选注册协议", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests());
    }
}
