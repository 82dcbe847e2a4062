package com.daltetia.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.daltetia.audiolibrary.utils.U;
import com.daltetia.smartcall.frg.FrgHome;
import com.daltetia.smartcall.frg.FrgHomeFive;
import com.daltetia.smartcall.frg.FrgLogin;
import com.daltetia.stubserver.StubServer;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.config.BaseConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server on a free port for each test and points the server address setting at it. */
public abstract class ServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // As on a device: the public folders lie in external storage, and the app's folders follow this test's.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        U.DATA_DIRECTORY = Environment.getExternalStorageDirectory() + "/SmartCall/audio/";
        U.DATA_DIRECTORY2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        // FileProvider keeps each authority's folders for the process; this test's storage is a new folder.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        server = new StubServer(0);
        BaseConfig.setUri(server.uri());
    }

    @After
    public void stopServer() {
        server.stop();
        // The registry outlives a test, and the screens a test leaves are never destroyed: they take no other test's messages.
        ReflectionHelpers.<Map<?, ?>>getField(Frame.HANDLES, "frags").clear();
    }

    /** Runs the main looper until the condition holds (answers arrive from a background thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** Waits for the next activity that the app starts and opens it as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            // Permission requests are recorded as started intents without a component: not screens.
            do {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** From the app's start: the splash, then login as the merchant; the "me" tab of its home screen. */
    public static FrgHomeFive me() throws Exception {
        Robolectric.buildActivity(NoTitleAct.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        FrgLogin login = (FrgLogin) screen(follow());
        login.et_phone.setText("13800000001");
        login.et_paw.setText("123456");
        login.bt_login.performClick();
        FrgHome home = (FrgHome) screen(follow());
        home.rb_5.performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof FrgHomeFive) {
                return (FrgHomeFive) f;
            }
        }
        throw new AssertionError("no me tab");
    }

    /** The screen (fragment) that a framework activity shows. */
    public static Fragment screen(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }
}
