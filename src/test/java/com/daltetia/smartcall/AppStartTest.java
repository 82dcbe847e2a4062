/*
 * Checks the launch route: a first start shows FrgLoading, after two seconds login, and a merchant
 * login reaches home with five pages and the staff tab rb_2 hidden. Clearing UserId and rereading
 * state with F.init then shows that a restart goes straight home from the stored login.
 */
package com.daltetia.smartcall;

import android.view.View;

import com.daltetia.smartcall.frg.FrgHome;
import com.daltetia.smartcall.frg.FrgLoading;
import com.daltetia.smartcall.frg.FrgLogin;
import com.daltetia.test.ServerTest;
import com.mdx.framework.activity.NoTitleAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTest {
    @Test
    public void firstStartLogsInAndNextStartGoesHome() throws Exception {
        NoTitleAct splash = Robolectric.buildActivity(NoTitleAct.class).setup().get();
        assertTrue(screen(splash) instanceof FrgLoading);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        FrgLogin login = (FrgLogin) screen(follow());
        login.et_phone.setText("13800000001");
        login.et_paw.setText("123456");
        login.bt_login.performClick();
        FrgHome home = (FrgHome) screen(follow());
        assertEquals(5, home.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, home.rb_2.getVisibility());

        // Clearing the field first proves F.init restores the id from what the login stored.
        F.UserId = "";
        F.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(NoTitleAct.class).setup();
        assertTrue(screen(follow()) instanceof FrgHome);
    }
}
