/*
 * Drives the rider's account screens in NaviActivity and checks the results in the server's store
 * (the riders, authCodes, uploads and feedbacks tables) and in the SPTool session. A screen is
 * either opened directly with open or, when another screen starts it, picked up with follow, which
 * also checks which fragment the started intent names. Verification codes are requested through
 * the screen and read back from the authCodes row for that phone, and wrong turns a real code into
 * one that is certain to differ. Passwords are compared as MD5 hex strings. Rider r1, with phone
 * 13800138000, is the seeded account several tests use; it starts with login password 123456 and
 * pay password 666666.
 */
package com.dorrivik.xiandaojiaqishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.LoginFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.RegFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.ZhaoHuiMiMaFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.FeedBackFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.MySettingFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.XiuGaiMiMa1Fragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.XiuGaiMiMa2Fragment;
import com.luck.picture.lib.PictureSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Map;

/**
 * The rider's account screens against the stand-in backend: register, reset and change passwords,
 * log out, feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class RiderAccountTest {
    /**
     * Set by backend() before each test; its store is read to check what each screen sent.
     */
    private StubServer server;

    @Before
    public void backend() throws Exception {
        server = TestBackend.get();
    }

    // ---- the app as a user drives it ----

    private static NaviActivity open(Class<? extends Fragment> fragment) {
        // Opens a fully set-up screen with no argument Bundle.
        return Robolectric.buildActivity(NaviActivity.class,
                NaviActivity.intent(RuntimeEnvironment.getApplication(), fragment, null)).setup().get();
    }

    /** The screen the activity opened last, which must be the given one. */
    private static NaviActivity follow(Activity from, Class<? extends Fragment> fragment) {
        // getNextStartedActivity takes the intent off the activity's started queue, so each
        // started screen can be followed only once. The intent's fragment extra must name the
        // expected fragment class, and the same intent then builds the new activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(fragment.getName(), next.getStringExtra("fragment"));
        return Robolectric.buildActivity(NaviActivity.class, next).setup().get();
    }

    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /**
     * Waits until the latest toast is exactly this text; it is used wherever the toast follows a
     * server reply.
     */
    private static void awaitToast(String text) throws InterruptedException {
        TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for a code on the screen and reads the one the server "sent" (printed and kept). */
    private String requestCode(Activity act, String mobile) throws InterruptedException {
        // Tapping faCode sends the request. Once the send succeeds, the button's text must end
        // with the countdown suffix.
        click(act, R.id.faCode);
        awaitToast("验证码已发送");
        assertTrue(((TextView) act.findViewById(R.id.faCode)).getText().toString().endsWith("秒后重新获取"));
        // The code is read from the authCodes row for this mobile; a refused request leaves no
        // row.
        return (String) server.store.find("authCodes", "mobile", mobile).get("code");
    }

    private static String wrong(String code) {
        // Any code other than 000000 maps to 000000, and 000000 maps to 111111, so the result
        // never equals the input.
        return code.equals("000000") ? "111111" : "000000";
    }

    private static void closeAfterDelay() {
        // Runs 500 ms of main-looper time, so work the screens post with a delay, such as
        // finishing after a success toast, gets run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String md5(String text) throws Exception {
        // BigInteger with signum 1 reads the digest as unsigned, and %032x pads with leading zeros
        // to 32 hex digits; without the padding, a digest starting with byte 0x0a would print as
        // 31 digits.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private Map<String, Object> rider(String mobile) {
        // Returns null when no rider has this mobile; the refusal tests rely on that.
        return server.store.find("riders", "mobile", mobile);
    }

    /** Logs in on the login screen; the session then holds the rider's uid. */
    private void logIn(String mobile, String password) throws InterruptedException {
        NaviActivity login = open(LoginFragment.class);
        type(login, R.id.clearEditText1, mobile);
        type(login, R.id.clearEditText2, password);
        // duiHao is tapped before okID1, just as the registration flow taps it before its submit.
        click(login, R.id.duiHao);
        click(login, R.id.okID1);
        // Login ends with the screen finishing, and only then is the session's uid compared with
        // the rider's uid.
        TestBackend.idleUntil(login::isFinishing);
        assertEquals(rider(mobile).get("uid"), SPTool.getSessionValue("uid"));
    }

    /** Picks a photo in the (stand-in) gallery for an ID-card image; it is uploaded at once. */
    private void pickPhoto(NaviActivity reg, int imageId, String name) throws Exception {
        // The count taken before the pick lets the wait below detect exactly one new upload.
        int uploads = server.store.table("uploads").size();
        // PictureSelector opens its gallery only 800 ms (wall clock) after the previous time
        Thread.sleep(900);
        click(reg, imageId);
        // The gallery intent is answered with RESULT_OK and the picked file, which starts the
        // upload.
        Intent gallery = shadowOf(reg).getNextStartedActivity();
        shadowOf(reg).receiveResult(gallery, Activity.RESULT_OK, TestBackend.picked(name));
        TestBackend.idleUntil(() -> server.store.table("uploads").size() == uploads + 1);
        // the store changes before the answer reaches the screen: wait for the screen to keep the url
        Field url = RegFragment.class.getDeclaredField(imageId == R.id.addImage1 ? "sfzImage1" : "sfzImage2");
        url.setAccessible(true);
        Object fragment = reg.getSupportFragmentManager().getFragments().get(0);
        TestBackend.idleUntil(() -> {
            try {
                // The lambda cannot throw the checked IllegalAccessException, so it is rethrown as
                // an AssertionError that fails the test.
                return url.get(fragment) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Opens registration from the login screen and fills every field; returns the code sent to the phone. */
    private NaviActivity fillRegistration(String mobile) throws Exception {
        // the gallery is started only if the manifest declares it
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        NaviActivity login = open(LoginFragment.class);
        click(login, R.id.tvButton1);
        NaviActivity reg = follow(login, RegFragment.class);
        type(reg, R.id.clearEditText1, "李四");
        type(reg, R.id.clearEditText2, "28");
        type(reg, R.id.clearEditText3, "自有电动车");
        // the region list is read from the assets in the background
        Field reader = RegFragment.class.getDeclaredField("thread");
        reader.setAccessible(true);
        ((Thread) reader.get(reg.getSupportFragmentManager().getFragments().get(0))).join();
        shadowOf(Looper.getMainLooper()).idle();
        click(reg, R.id.selectedAdd);
        // The region picker shows three dialogs in turn (province, city, district), and item 1 is
        // chosen in each; the next line checks the three names, each followed by a space.
        for (int level = 0; level < 3; level++) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("广东省 深圳市 南山区 ", ((TextView) reg.findViewById(R.id.selectedAdd)).getText().toString());
        type(reg, R.id.clearEditText4, mobile);
        type(reg, R.id.clearEditText6, "abc123");
        type(reg, R.id.clearEditText7, "654321");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // front.png becomes the first upload row and back.png the second; the registration test
        // relies on that order for cert1 and cert2.
        pickPhoto(reg, R.id.addImage1, "front.png");
        pickPhoto(reg, R.id.addImage2, "back.png");
        // Every field except the code in clearEditText5 is now filled, leaving the code and the
        // submit to the caller.
        click(reg, R.id.duiHao);
        return reg;
    }

    // ---- jobs ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerRiderThenLogIn() throws Exception {
        NaviActivity reg = fillRegistration("13900139000");
        // The code the server kept for this phone is typed back in, so the registration is
        // accepted.
        type(reg, R.id.clearEditText5, requestCode(reg, "13900139000"));
        click(reg, R.id.okID);
        awaitToast("注册成功");
        // The screen finishes only after a delay that follows the success toast.
        closeAfterDelay();
        assertTrue(reg.isFinishing());

        // The region text is stored split into province, city and district, and both passwords are
        // stored as the MD5 of what was typed.
        Map<String, Object> rider = rider("13900139000");
        assertEquals("李四", rider.get("name"));
        assertEquals("广东省", rider.get("province"));
        assertEquals("深圳市", rider.get("city"));
        assertEquals("南山区", rider.get("district"));
        assertEquals(md5("abc123"), rider.get("password"));
        assertEquals(md5("654321"), rider.get("payPassword"));
        assertEquals(server.store.table("uploads").get(0).get("url"), rider.get("cert1"));
        assertEquals(server.store.table("uploads").get(1).get("url"), rider.get("cert2"));

        // Logging in with the new password shows that the stored hash is the one the login checks.
        logIn("13900139000", "abc123");
    }

    @Test
    public void registerRefusals() throws Exception {
        // a wrong code: the server refuses and stores no rider
        NaviActivity reg = fillRegistration("13900139000");
        type(reg, R.id.clearEditText5, wrong(requestCode(reg, "13900139000")));
        click(reg, R.id.okID);
        awaitToast("验证码错误");
        closeAfterDelay();
        // Even after the delay, the screen stays open after a refusal.
        assertFalse(reg.isFinishing());
        assertNull(rider("13900139000"));

        // a phone already registered gets no code
        type(reg, R.id.clearEditText4, "13800138000");
        click(reg, R.id.faCode);
        awaitToast("手机号码已存在");
        assertNull(server.store.find("authCodes", "mobile", "13800138000"));
    }

    @Test
    public void resetPasswordByCodeThenLogIn() throws Exception {
        NaviActivity login = open(LoginFragment.class);
        // tvButton2 on the login screen opens the password reset.
        click(login, R.id.tvButton2);
        NaviActivity reset = follow(login, ZhaoHuiMiMaFragment.class);
        type(reset, R.id.clearEditText1, "13800138000");
        type(reset, R.id.clearEditText2, requestCode(reset, "13800138000"));
        type(reset, R.id.clearEditText3, "newpass1");
        type(reset, R.id.clearEditText4, "newpass1");
        click(reset, R.id.okID);
        awaitToast("密码重置成功");
        closeAfterDelay();
        assertTrue(reset.isFinishing());
        // The stored hash changes to the MD5 of the new password.
        assertEquals(md5("newpass1"), rider("13800138000").get("password"));

        logIn("13800138000", "newpass1");
    }

    @Test
    public void resetRefusals() throws Exception {
        NaviActivity reset = open(ZhaoHuiMiMaFragment.class);
        type(reset, R.id.clearEditText1, "13800138000");
        type(reset, R.id.clearEditText2, wrong(requestCode(reset, "13800138000")));
        type(reset, R.id.clearEditText3, "newpass1");
        type(reset, R.id.clearEditText4, "newpass1");
        click(reset, R.id.okID);
        awaitToast("验证码错误");
        // The wrong code leaves the seeded password, the MD5 of 123456, untouched.
        assertEquals(md5("123456"), rider("13800138000").get("password"));

        // an unknown phone gets no code
        type(reset, R.id.clearEditText1, "13700137000");
        click(reset, R.id.faCode);
        awaitToast("手机号码不存在");
        assertNull(server.store.find("authCodes", "mobile", "13700137000"));
    }

    /** The session as the "我的" tab leaves it for the seeded rider. */
    private static void seededRiderSession() {
        // uid r1 and user_phone 13800138000 match the seeded rider row, and this phone is the one
        // the login-password screen shows.
        SPTool.addSessionMap("uid", "r1");
        SPTool.addSessionMap("user_phone", "13800138000");
    }

    @Test
    public void changeLoginAndWithdrawalPasswords() throws Exception {
        seededRiderSession();
        NaviActivity settings = open(MySettingFragment.class);

        // relView3 opens the login-password change and relView4 opens the withdrawal-password
        // change.
        click(settings, R.id.relView3);
        NaviActivity login = follow(settings, XiuGaiMiMa1Fragment.class);
        // The phone is shown from the session, not typed in.
        assertEquals("手机号码：13800138000", ((TextView) login.findViewById(R.id.tv1)).getText().toString());
        type(login, R.id.clearEditText1, requestCode(login, "13800138000"));
        type(login, R.id.clearEditText2, "abcdef");
        type(login, R.id.clearEditText3, "abcdef");
        click(login, R.id.okID);
        awaitToast("修改成功");
        closeAfterDelay();
        assertTrue(login.isFinishing());
        assertEquals(md5("abcdef"), rider("13800138000").get("password"));

        click(settings, R.id.relView4);
        NaviActivity pay = follow(settings, XiuGaiMiMa2Fragment.class);
        type(pay, R.id.clearEditText1, requestCode(pay, "13800138000"));
        type(pay, R.id.clearEditText2, "135790");
        type(pay, R.id.clearEditText3, "135790");
        click(pay, R.id.okID);
        awaitToast("修改成功");
        // No delay is run here, because the pay-password screen is already finishing when the
        // toast appears.
        assertTrue(pay.isFinishing());
        assertEquals(md5("135790"), rider("13800138000").get("payPassword"));
        // A successful pay-password change also sets HasPayPassword to "1" in the session.
        assertEquals("1", SPTool.getSessionValue("HasPayPassword"));
    }

    @Test
    public void changePasswordWithWrongCodeIsRefused() throws Exception {
        seededRiderSession();
        NaviActivity pay = open(XiuGaiMiMa2Fragment.class);
        type(pay, R.id.clearEditText1, wrong(requestCode(pay, "13800138000")));
        type(pay, R.id.clearEditText2, "135790");
        type(pay, R.id.clearEditText3, "135790");
        click(pay, R.id.okID);
        awaitToast("验证码错误");
        assertFalse(pay.isFinishing());
        // The seeded pay password, the MD5 of 666666, stays in place, and HasPayPassword stays
        // empty.
        assertEquals(md5("666666"), rider("13800138000").get("payPassword"));
        assertEquals("", SPTool.getSessionValue("HasPayPassword"));
    }

    @Test
    public void logOutFromSettings() throws Exception {
        logIn("13800138000", "123456");
        // Logging in stores a loginToken that begins with token- followed by the rider's uid.
        assertTrue(((String) rider("13800138000").get("loginToken")).startsWith("token-r1"));
        NaviActivity settings = open(MySettingFragment.class);
        click(settings, R.id.okID);
        // Logging out asks for confirmation, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(settings::isFinishing);
        // in a fresh task: Back from the login screen does not return to the tabs
        int flags = follow(settings, LoginFragment.class).getIntent().getFlags();
        // Masking with both flags ignores any other flags and requires both of these to be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Logout clears the uid in the session and the token on the server.
        assertEquals("", SPTool.getSessionValue("uid"));
        assertEquals("", rider("13800138000").get("loginToken"));
    }

    @Test
    public void sendFeedback() throws Exception {
        seededRiderSession();
        NaviActivity settings = open(MySettingFragment.class);
        click(settings, R.id.relView0);
        NaviActivity feedback = follow(settings, FeedBackFragment.class);
        // Opening the feedback screen finishes the settings screen.
        assertTrue(settings.isFinishing());

        // server.requests() counts the requests received; an unchanged count shows that the
        // whitespace-only text never left the screen.
        int before = server.requests();
        type(feedback, R.id.clearEditText1, "   ");
        click(feedback, R.id.okID);
        assertEquals("反馈内容不能够为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests());

        // The surrounding spaces are trimmed before sending, as the stored content shows.
        type(feedback, R.id.clearEditText1, " 配送范围太小 ");
        click(feedback, R.id.okID);
        awaitToast("感谢您的反馈");
        closeAfterDelay();
        assertTrue(feedback.isFinishing());
        Map<String, Object> row = server.store.table("feedbacks").get(0);
        assertEquals("配送范围太小", row.get("content"));
        // The uid comes from the session set up at the start of the test.
        assertEquals("r1", row.get("uid"));
    }
}
