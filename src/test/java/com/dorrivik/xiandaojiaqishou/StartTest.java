/*
 * Starts MainActivity with no session set and checks that it finishes and asks NaviActivity to
 * host LoginFragment. It then starts that NaviActivity and collects every visible text, or the
 * hint where the text is empty, from its view tree. The collected text is printed and must include
 * 登录. The decor view is then drawn into target/screenshots/start.png. GraphicsMode NATIVE makes
 * Robolectric render real pixels, so the saved image is not blank.
 */
package com.dorrivik.xiandaojiaqishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.xiandaojiaqishou.ui.activity.MainActivity;
import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start: with no rider in the session the launcher opens the login screen. Run alone
 * (README), it prints what that screen shows and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensLoginWithoutSession() throws Exception {
        // Called for its side effects only: it resets the server's data and the default EventBus.
        // The returned server is unused.
        TestBackend.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(main.isFinishing());
        assertEquals(NaviActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginFragment.class.getName(), next.getStringExtra("fragment"));

        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, next).setup().get();
        // Lets the login fragment attach and finish its first layout before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = navi.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        collectTexts(root, shown);
        System.out.println("first screen shows:" + shown);
        assertTrue(shown.toString().contains("登录"));

        // The decor view's size comes from the layout done during setup(). A zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots if it is missing, so the stream can open.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty text falls back to the hint, shown as " [hint: …]". A view with neither
            // adds nothing.
            if (tv.getText().length() > 0) {
                out.append(" [").append(tv.getText()).append(']');
            } else if (tv.getHint() != null) {
                out.append(" [hint: ").append(tv.getHint()).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
