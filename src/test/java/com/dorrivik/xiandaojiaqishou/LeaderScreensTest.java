package com.dorrivik.xiandaojiaqishou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.stubserver.StubServer;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.tuanfragment.ShenQingTuanZhangFragment;
import com.dorrivik.xiandaojiaqishou.tuanzhang.MyDianZhangFragment;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.MapSelectedAddressFra;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * The customer's team-leader screens (issue 12) against the stand-in backend, as the member the mine
 * tab signs in (UID_SP).
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderScreensTest {
    private static final String MID = "0d974f21d4f94fa581f080585f77c881";
    private StubServer server;

    @Before
    public void backend() throws Exception {
        server = TestBackend.get();
        SPTool.addSessionMap("UID_SP", MID);
    }

    private static NaviActivity open(Class<? extends Fragment> screen) {
        return Robolectric.buildActivity(NaviActivity.class,
                NaviActivity.intent(RuntimeEnvironment.getApplication(), screen, null)).setup().get();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    private Map<String, Object> member() {
        return server.store.find("members", "mid", MID);
    }

    /** Picks the pickup place on the map screen it opens (its answer: result code 1). */
    private static void pickPlace(NaviActivity act) {
        click(act.findViewById(R.id.llViewLocation));
        Intent map = shadowOf(act).getNextStartedActivity();
        assertEquals(MapSelectedAddressFra.class.getName(), map.getStringExtra("fragment"));
        shadowOf(act).receiveResult(map, 1, new Intent().putExtra("poiName", "阳光花园")
                .putExtra("province_city_town", "四川省成都市武侯区").putExtra("address", "阳光花园2栋门口")
                .putExtra("lat", "30.6300").putExtra("lng", "104.0400"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyToBeLeader() throws Exception {
        NaviActivity act = open(ShenQingTuanZhangFragment.class);
        type(act, R.id.edit1, "王团长");
        type(act, R.id.edit2, "13712345678");
        type(act, R.id.edit3, "wang888");
        type(act, R.id.edit4, "阳光花园");
        pickPlace(act);
        assertEquals("阳光花园", ((TextView) act.findViewById(R.id.tv1)).getText().toString());
        type(act, R.id.edit6, "晚上8点后可提货");
        type(act, R.id.edit7, "SL8888");
        // the ID photo: the add tile opens the picker, the picked photo is uploaded at once
        RecyclerView photos = act.findViewById(R.id.rcv_img);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        Thread.sleep(900);
        click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image));
        Intent picker = shadowOf(act).getNextStartedActivity();
        File photo = File.createTempFile("idcard", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes());
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setAndroidQToPath(photo.getPath());
        media.setMimeType("image/jpeg");
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        TestBackend.idleUntil(() -> server.store.table("uploads").size() == 1);

        click(act.findViewById(R.id.okID));
        TestBackend.idleUntil(() -> "1".equals(member().get("leader")));
        Map<String, Object> community = server.store.find("communities", "id", member().get("communityId"));
        assertEquals("王团长", community.get("leaderName"));
        assertEquals("阳光花园2栋门口", community.get("location"));
        assertEquals("四川省成都市武侯区", community.get("district"));
        assertEquals("晚上8点后可提货", community.get("remarks"));
        assertEquals("SL8888", community.get("inviteCode"));
        // the answer may arrive after the store changed: wait on it, then on the screen's 500 ms
        TestBackend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return act.isFinishing();
        });
    }

    @Test
    public void applicationChecks() throws Exception {
        NaviActivity act = open(ShenQingTuanZhangFragment.class);
        click(act.findViewById(R.id.okID));
        assertEquals("团长名称不能为空", ShadowToast.getTextOfLatestToast());
        type(act, R.id.edit1, "王团长");
        type(act, R.id.edit2, "12345");
        click(act.findViewById(R.id.okID));
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        type(act, R.id.edit2, "13712345678");
        type(act, R.id.edit3, "wang888");
        type(act, R.id.edit4, "阳光花园");
        click(act.findViewById(R.id.okID));
        assertEquals("提货位置不能为空", ShadowToast.getTextOfLatestToast());
        pickPlace(act);
        click(act.findViewById(R.id.okID));
        assertEquals("请上传身份信息照片", ShadowToast.getTextOfLatestToast());
        assertEquals("0", member().get("leader"));
        assertEquals(0, server.store.table("uploads").size());
    }

    @Test
    public void superLeaderShops() throws Exception {
        NaviActivity act = open(MyDianZhangFragment.class);
        RecyclerView list = act.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("鲜果坊", ((TextView) list.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        assertEquals("绿叶菜铺", ((TextView) list.getChildAt(1).findViewById(R.id.tv1)).getText().toString());
    }
}
