/*
 * Drives the app's account flows under Robolectric against the test's server: merchant and staff
 * login, remembered accounts, logout, password change, being logged in elsewhere, the update check
 * and the advert splash. Tests either start NoTitleAct as a launch would and let the app choose
 * the screen, or open one fragment directly with open; screen(follow()) then gives the fragment
 * the app moved to. Server answers that tests request themselves come back through Answers, and
 * waitFor polls until they land. The login session lives in F's static fields, which F.Login sets
 * and F.init reloads, so it carries across screens within a test.
 */
package com.daltetia.smartcall;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetia.audiolibrary.utils.U;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MFocusList;
import com.daltetia.smartcall.frg.FrgAd;
import com.daltetia.smartcall.frg.FrgChangepaw;
import com.daltetia.smartcall.frg.FrgHome;
import com.daltetia.smartcall.frg.FrgLogin;
import com.daltetia.smartcall.frg.FrgSetting;
import com.daltetia.smartcall.service.GTServices;
import com.daltetia.test.ServerTest;
import com.mdx.framework.activity.MActivity;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, log out, change password, logged in elsewhere, update check and the advert splash. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTest {
    /**
     * Receives server answers for direct api calls: load is given an Answers object and the name
     * of the method that stores the result. Each method keeps the decoded message in a public
     * field so a test can poll it with waitFor; the Son argument is not used.
     */
    public static class Answers {
        public MAccount account;
        public MFocusList adverts;

        public void login(MAccount data, Son son) {
            account = data;
        }

        public void getAd(MFocusList data, Son son) {
            adverts = data;
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app ignores a second click on a view within 500 ms. */
    private static void click(View v) throws Exception {
        // Sleeping before the click, not after, puts every click made through this helper more
        // than 500 ms after whatever click came before it, with 10 ms to spare.
        Thread.sleep(510);
        v.performClick();
    }

    /**
     * Logs in at the server without the UI, hashing the shared test password with Md5.md5.
     * roleCode "1" asks for a merchant ("company") account and "0" for a staff one. A second call
     * for the same account ends the app's existing session, which loggedInElsewhereOpensLogin
     * relies on.
     */
    private static MAccount login(String phone, String roleCode) throws Exception {
        Answers a = new Answers();
        ApisFactory.getApiMLogin().load(app(), a, "login", "", phone, Md5.md5("123456"), "android", "", roleCode);
        waitFor(() -> a.account != null);
        return a.account;
    }

    /** Logs a staff account in at the server, then starts the app, which goes home (storage access granted). */
    private static FrgHome home(String phone) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MAccount a = login(phone, "0");
        // F.Login stores the session the app checks at start, so the launch below skips the login
        // screen.
        F.Login(a.id, a.verify, a.companyId, a.roleCode);
        Robolectric.buildActivity(NoTitleAct.class).setup();
        return (FrgHome) screen(follow());
    }

    /** Settings, from the home's "me" tab. */
    private static FrgSetting settings(FrgHome home) throws Exception {
        // rb_5 is the "me" tab; idling the main looper lets the tab switch finish before
        // tv_setting2 is looked up in the home's view.
        home.rb_5.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.getView().findViewById(R.id.tv_setting2).performClick();
        return (FrgSetting) screen(follow());
    }

    /**
     * Puts the fragment's class name under MActivity.FRG so NoTitleAct hosts that fragment
     * directly rather than following the start-up route.
     */
    private static Activity open(Class<?> frg) {
        return Robolectric.buildActivity(NoTitleAct.class,
                new Intent(app(), NoTitleAct.class).putExtra(MActivity.FRG, frg.getName())).setup().get();
    }

    @Test
    public void logInAsStaffAndTheAccountIsOfferedNextTime() throws Exception {
        // With nobody logged in, two seconds of main-looper time take the start screen on to
        // login.
        Robolectric.buildActivity(NoTitleAct.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        FrgLogin login = (FrgLogin) screen(follow());
        // Both fields empty: the account is checked first, so the toast asks for it.
        click(login.bt_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // rb_2 switches the form to staff login, which the hint check confirms.
        login.rb_2.performClick();
        assertEquals("账号", login.et_phone.getHint().toString());
        login.et_phone.setText("13800000002");
        click(login.bt_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password is refused by the server with 账号或密码错误 and no activity starts.
        login.et_paw.setText("654321");
        click(login.bt_login);
        waitFor(() -> ShadowToast.showedToast("账号或密码错误"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // cb_1 toggles the password between shown and hidden; iv_clean empties the field.
        login.cb_1.performClick();
        assertTrue(login.et_paw.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.cb_1.performClick();
        assertTrue(login.et_paw.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.iv_clean.performClick();
        assertEquals("", login.et_paw.getText().toString());
        login.et_paw.setText("123456");
        click(login.bt_login);
        FrgHome home = (FrgHome) screen(follow());
        assertEquals(View.VISIBLE, home.rb_2.getVisibility());
        // After a staff login F.areaCode holds the account kind the server returned.
        assertEquals("staff", F.areaCode);

        // F.toLogin goes back to login but keeps remembered accounts; focusing the phone field
        // shows them in a PopupWindow whose first row is the staff number just used.
        F.toLogin(app());
        login = (FrgLogin) screen(follow());
        login.rb_2.performClick();
        login.et_phone.requestFocus();
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        TextView row = (TextView) ((LinearLayout) content.findViewById(R.id.ll_content)).getChildAt(0);
        assertEquals("13800000002", row.getText().toString());
        row.performClick();
        // Only the Md5 hash is stored with the account, never the typed password, as the stored
        // string checked in roleCodePicksTheAccountKindAndFiveAccountsAreRemembered shows.
        assertFalse(app().getSharedPreferences("staff_account", 0).getString("ap2", "").contains("123456"));
        // Picking the row is enough to log in again; no password is typed.
        click(login.bt_login);
        assertTrue(screen(follow()) instanceof FrgHome);
    }

    @Test
    public void aSavedMerchantAccountKeepsNoPasswordAndLogsIn() throws Exception {
        // Opened directly, login is on the merchant form; merchant accounts are remembered under
        // company_account/ap, staff ones under staff_account/ap2.
        FrgLogin login = (FrgLogin) screen(open(FrgLogin.class));
        login.et_phone.setText("13800000001");
        login.et_paw.setText("123456");
        click(login.bt_login);
        assertTrue(screen(follow()) instanceof FrgHome);
        assertFalse(app().getSharedPreferences("company_account", 0).getString("ap", "").contains("123456"));
        F.toLogin(app());
        login = (FrgLogin) screen(follow());
        login.et_phone.requestFocus();
        ((LinearLayout) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_content)).getChildAt(0).performClick();
        assertEquals("13800000001", login.et_phone.getText().toString());
        click(login.bt_login);
        assertTrue(screen(follow()) instanceof FrgHome);
    }

    @Test
    public void roleCodePicksTheAccountKindAndFiveAccountsAreRemembered() throws Exception {
        // One password works for both numbers; the roleCode sent decides which kind of account the
        // server looks up.
        assertEquals("company", login("13800000001", "1").roleCode);
        assertEquals("staff", login("13800000002", "0").roleCode);
        // A staff number sent with the merchant roleCode "1" is refused.
        ApisFactory.getApiMLogin().load(app(), new Answers(), "login", "", "13800000002", Md5.md5("123456"),
                "android", "", "1");
        waitFor(() -> ShadowToast.showedToast("账号或密码错误"));

        // An unknown number fails too; the count of 2 includes the refusal above as the first
        // toast.
        FrgLogin login = (FrgLogin) screen(open(FrgLogin.class));
        login.et_phone.setText("13800000009");
        login.et_paw.setText("123456");
        click(login.bt_login);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // Saving ...2 to ...7 (six accounts) and then ...7 again keeps the newest five distinct
        // ones: ...2 drops out when ...7 arrives and the repeated ...7 adds nothing. Each entry is
        // phone, dash, hash of the password still in et_paw, then a comma.
        for (int i = 2; i <= 7; i++) {
            login.et_phone.setText("1380000000" + i);
            login.saveSaccount();
        }
        login.saveSaccount();
        String paw = Md5.md5("123456");
        assertEquals("13800000003-" + paw + ",13800000004-" + paw + ",13800000005-" + paw + ",13800000006-" + paw + ",13800000007-" + paw + ",",
                app().getSharedPreferences("staff_account", 0).getString("ap2", ""));
    }

    @Test
    public void logOutOpensLoginAndTheNextStartToo() throws Exception {
        FrgHome home = home("13800000002");
        FrgSetting setting = settings(home);
        // Logging out closes both home and settings and opens login.
        setting.tv_out.performClick();
        assertTrue(screen(follow()) instanceof FrgLogin);
        assertTrue(home.getActivity().isFinishing() && setting.getActivity().isFinishing());
        // F.init reloads the session from storage, so an empty UserId shows the logout cleared the
        // stored login and not just the field.
        F.init(app());
        assertEquals("", F.UserId);
        Robolectric.buildActivity(NoTitleAct.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(screen(follow()) instanceof FrgLogin);
    }

    @Test
    public void changePasswordThenOnlyTheNewOneWorks() throws Exception {
        FrgHome home = home("13800000002");
        FrgSetting setting = settings(home);
        setting.tv_anquan.performClick();
        FrgChangepaw paw = (FrgChangepaw) screen(follow());
        // Each row is old, new, confirm and the expected toast: empty fields are reported in
        // order, then a new/confirm mismatch, and only then is the old password checked at the
        // server.
        String[][] steps = {{"", "", "", "请输入原密码"}, {"1", "", "", "请输入新密码"}, {"1", "2", "", "请输入确认密码"},
                {"1", "2", "3", "两次输入的密码不一致"}, {"111111", "654321", "654321", "原密码错误"}};
        for (String[] s : steps) {
            paw.et_1.setText(s[0]);
            paw.et_2.setText(s[1]);
            paw.et_3.setText(s[2]);
            click(paw.bt_login);
            // The last row's toast comes from the server later than the click, so each step waits
            // for its own message to become the latest.
            waitFor(() -> s[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only the old password changes; new and confirm still hold 654321 from the last row.
        paw.et_1.setText("123456");
        click(paw.bt_login);
        FrgLogin login = (FrgLogin) screen(follow());
        assertTrue(ShadowToast.showedToast("密码修改成功,请重新登录"));
        // Success closes home and settings; afterwards the old password is refused and only 654321
        // logs in.
        assertTrue(home.getActivity().isFinishing() && setting.getActivity().isFinishing());
        login.rb_2.performClick();
        login.et_phone.setText("13800000002");
        login.et_paw.setText("123456");
        click(login.bt_login);
        waitFor(() -> ShadowToast.showedToast("账号或密码错误"));
        login.et_paw.setText("654321");
        click(login.bt_login);
        assertTrue(screen(follow()) instanceof FrgHome);
    }

    @Test
    public void loggedInElsewhereOpensLogin() throws Exception {
        FrgHome home = home("13800000002");
        // The app learns of the second login on its next server request, made here by opening the
        // "me" tab, and then goes to login and clears UserId.
        login("13800000002", "0");
        home.rb_5.performClick();
        assertTrue(screen(follow()) instanceof FrgLogin);
        assertTrue(ShadowToast.showedToast("该账号已在别处登录"));
        assertEquals("", F.UserId);
    }

    @Test
    public void updateCheckDownloadsTheNewerApkAndAsksToInstallIt() throws Exception {
        FrgSetting setting = settings(home("13800000002"));
        // With no newer version the check only toasts 已是最新版本.
        setting.ll_update.performClick();
        waitFor(() -> ShadowToast.showedToast("已是最新版本"));
        // Raising latestVersion above the app's makes the next check download the apk and ask to
        // install it.
        server.data.latestVersion = 42;
        click(setting.ll_update);
        assertInstallAsked();
        // A fresh start that reaches home asks to install again with no click.
        Robolectric.buildActivity(NoTitleAct.class).setup();
        assertTrue(screen(follow()) instanceof FrgHome);
        assertInstallAsked();
    }

    /**
     * Waits for the next started activity, checks it is a VIEW intent for an apk, and compares the
     * downloaded update.apk byte for byte with the apk the server holds. The one-slot array
     * carries the intent out of the lambda, since a lambda can only capture effectively final
     * locals.
     */
    private void assertInstallAsked() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        byte[] apk = Files.readAllBytes(new File(U.DATA_DIRECTORY2, "update.apk").toPath());
        assertArrayEquals(server.data.file(server.data.apkFile), apk);
    }

    @Test
    public void advertSplashSkipsToLoginOrWaitsAndGoesHome() throws Exception {
        Answers a = new Answers();
        // The advert list is fetched directly first to see what the splash will show: two picture
        // URLs under the server's /files.
        ApisFactory.getApiMFocusList().load(app(), a, "getAd", "7ed8cab54ae342019839ee590d1205d1", 0.0);
        waitFor(() -> a.adverts != null);
        assertEquals(2, a.adverts.list.size());
        assertEquals(server.uri() + "/files/ad1.png", a.adverts.list.get(0));
        assertNotNull(server.data.file("ad1.png"));

        FrgAd ad = (FrgAd) screen(open(FrgAd.class));
        // Opening the splash also starts GTServices.
        assertEquals(GTServices.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // Waiting for the skip button's listener waits until the splash can be skipped.
        waitFor(() -> ad.iv_tiaoguo.hasOnClickListeners());
        byte[] served = server.data.file("ad2.png");
        Bitmap picture = BitmapFactory.decodeByteArray(served, 0, served.length);
        // The picture shown is the second advert, compared pixel by pixel with the decoded served
        // bytes through sameAs.
        waitFor(() -> ad.miv_pic.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ad.miv_pic.getDrawable()).getBitmap().sameAs(picture));
        ad.iv_tiaoguo.performClick();
        assertTrue(screen(follow()) instanceof FrgLogin);
        // After a skip, four more seconds of looper time start no other activity, so the splash's
        // timed move on does not also fire.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Logged in and left alone for four seconds, the splash moves on to home by itself.
        MAccount account = login("13800000002", "0");
        F.Login(account.id, account.verify, account.companyId, account.roleCode);
        FrgAd ad2 = (FrgAd) screen(open(FrgAd.class));
        waitFor(() -> ad2.iv_tiaoguo.hasOnClickListeners());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(screen(follow()) instanceof FrgHome);
    }
}
