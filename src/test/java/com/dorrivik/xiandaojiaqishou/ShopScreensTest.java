package com.dorrivik.xiandaojiaqishou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.NoticeFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.system.WebFra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The customer's shop screens (issue 8) against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    @Before
    public void backend() throws Exception {
        TestBackend.get();
    }

    private static NaviActivity open(Class<?> fragment) {
        return Robolectric.buildActivity(NaviActivity.class,
                NaviActivity.intent(RuntimeEnvironment.getApplication(), (Class) fragment, null)).setup().get();
    }

    @Test
    public void noticeListOpensNotice() throws Exception {
        NaviActivity act = open(NoticeFra.class);
        RecyclerView list = act.findViewById(R.id.xRecyclerView);
        TestBackend.idleUntil(() -> list.getChildCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("春节期间配送时间调整", title.getText().toString());
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WebFra.class.getName(), next.getStringExtra("fragment"));
        assertEquals("春节期间配送时间调整", next.getStringExtra("title"));
        assertEquals("about:blank", next.getStringExtra("url"));
    }
}
