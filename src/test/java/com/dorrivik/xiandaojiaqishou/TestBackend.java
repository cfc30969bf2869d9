package com.dorrivik.xiandaojiaqishou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.dorrivik.stubserver.StubServer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The stand-in backend for the tests: one per Robolectric sandbox, on an ephemeral port of
 * 127.0.0.1, pointed at by xiandaojia.host before the app reads it. Given -Dxiandaojia.host on the
 * command line (an outside stand-in), that one is used and none is started.
 */
public final class TestBackend {
    private static final String INTERNAL = "xiandaojia.host.internal";
    private static StubServer server;

    /** The running stand-in with its seeded data (null when an outside one is used). */
    public static synchronized StubServer get() throws Exception {
        if (server == null && (System.getProperty("xiandaojia.host") == null || System.getProperty(INTERNAL) != null)) {
            server = new StubServer().start(0);
            System.setProperty("xiandaojia.host", server.host());
            System.setProperty(INTERNAL, "true");
        }
        if (server != null) {
            server.store.reset();
        }
        // a fresh default EventBus: one whose main-thread delivery was dropped by the previous test's
        // looper reset would hold back every later main-thread event
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The gallery's answer: one picked photo, a small PNG of that name in the cache. */
    public static Intent picked(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setAndroidQToPath(photo.getPath());
        media.setMimeType("image/png");
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }
}
