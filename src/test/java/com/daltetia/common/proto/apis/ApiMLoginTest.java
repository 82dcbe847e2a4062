/*
 * Robolectric tests of the login API against a ServerTest backend. Parent's methods are the reply
 * targets the API calls by name, and they store results for waitFor to poll. The success case logs
 * in, sets the session from the returned account, then loads the user; the failure case expects
 * only a toast.
 */
package com.daltetia.common.proto.apis;

import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MUser;
import com.daltetia.test.ServerTest;
import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.Son;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ApiMLoginTest extends ServerTest {
    public static class Parent {
        public MAccount account;
        public MUser user;

        /**
         * Called by the name "login" with a successful reply; the failure test checks that it
         * never runs.
         */
        public void login(MAccount data, Son son) {
            account = data;
        }

        public void info(MUser data, Son son) {
            user = data;
        }
    }

    @Test
    public void merchantLoginThenUser() throws Exception {
        final Parent parent = new Parent();
        ApisFactory.getApiMLogin().load(RuntimeEnvironment.getApplication(), parent, "login", "", "13800000001",
                Md5.md5("123456"), "android", "", "1");
        waitFor(() -> parent.account != null);
        assertEquals("company", parent.account.roleCode);
        assertEquals("1001", parent.account.id);
        // This can only run after waitFor sees the account, because the id and verify come from
        // that reply, and the user request runs under this session.
        ApiManager.setSession(parent.account.id, parent.account.verify);
        ApisFactory.getApiMGetUser().load(RuntimeEnvironment.getApplication(), parent, "info");
        waitFor(() -> parent.user != null);
        assertEquals("王经理", parent.user.title);
        assertEquals(1, (int) parent.user.isManager);
    }

    @Test
    public void wrongPasswordShowsMessageWithoutCallback() throws Exception {
        Parent parent = new Parent();
        ApisFactory.getApiMLogin().load(RuntimeEnvironment.getApplication(), parent, "login", "", "13800000001",
                Md5.md5("bad"), "android", "", "1");
        // The toast text is the only sign of the failure; the wait ends once it appears.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Drains work posted to the main looper first, so a late login callback would already have
        // run before the null check.
        ShadowLooper.idleMainLooper();
        assertNull(parent.account);
    }
}
