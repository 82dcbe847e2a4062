/*
 * Drives the app's home tabs end to end under Robolectric: the contacts tab with its letter side
 * bar and search, the "me" tab and each screen it opens, the message list, the push settings,
 * feedback, the settings screen and the handling of push payloads. The home helper starts the
 * launcher activity, fills the login form and returns the home screen that follows. Tab and me
 * pick a page from the home's view pager, and rows waits for a list to hold an exact item count.
 * Most views are filled by asynchronous loads, so steps wait on a condition or idle the main
 * looper before reading them.
 */
package com.daltetia.smartcall.frg;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dialog.DialogTimeSelect;
import com.daltetia.smartcall.item.Homefour2;
import com.daltetia.smartcall.item.ItemXiaoxi;
import com.daltetia.smartcall.service.MGTIntentService;
import com.daltetia.smartcall.views.AddTuisong;
import com.daltetia.stubserver.MeApis;
import com.daltetia.test.ServerTest;
import com.mdx.framework.activity.NoTitleAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends ServerTest {
    /**
     * The Robolectric application, shadowed to read started activities, grant permissions and find
     * the cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** From the launcher through the login screen to the home screen, as a merchant or a staff account. */
    private FrgHome home(String phone, boolean staff) throws Exception {
        // Setup runs the activity through create, start and resume. The two-second idle then lets
        // the launcher's posted work run before follow is asked for the next screen.
        Robolectric.buildActivity(NoTitleAct.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        FrgLogin login = (FrgLogin) screen(follow());
        // The staff flag maps straight onto rb_2, and every account in this class logs in with the
        // same password.
        login.rb_2.setChecked(staff);
        login.et_phone.setText(phone);
        login.et_paw.setText("123456");
        login.bt_login.performClick();
        // The cast fails the test if login leads anywhere but the home screen.
        return (FrgHome) screen(follow());
    }

    /**
     * Checks rb_4 for page 3 and rb_5 for any other page, then returns the pager adapter's item at
     * that index. Callers pass only 3 or 4, because any other page would check rb_5 while
     * returning a different fragment.
     */
    private static Object tab(FrgHome home, int page) {
        (page == 3 ? home.rb_4 : home.rb_5).setChecked(true);
        return home.viewPager.getAdapter().instantiateItem(home.viewPager, page);
    }

    private FrgHomeFive me(String phone, boolean staff) throws Exception {
        final FrgHomeFive five = (FrgHomeFive) tab(home(phone, staff), 4);
        // A non-empty id label is the sign that the user data has loaded, so callers can read the
        // name and the role-dependent visibilities straight away.
        waitFor(() -> five.tv_id.getText().length() > 0);
        return five;
    }

    /**
     * Depth-first search that returns the first RecyclerView in v's tree, v itself included, or
     * null if there is none. The loop condition stops at once when v is not a ViewGroup.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Waits until the list shows n rows and lays them out. */
    private static RecyclerView rows(View v, final int n) throws Exception {
        final RecyclerView rv = list(v);
        // The count must match n exactly, so passing 0 waits for an empty list. The null check
        // covers the time before the adapter is set.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // The short idle lets the layout pass bind view holders, so
        // findViewHolderForAdapterPosition returns rows afterwards.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return rv;
    }

    private static void touch(View bar, int action, String letter) {
        // Splits the bar's height into 27 equal bands, one for each character of the alphabet
        // string, and touches the centre of the letter's band. For "L" (index 11) on a bar 540
        // pixels high, y = 540 × 11.5 / 27 = 230. A letter missing from the string gives an index
        // of -1, so y is half a band above the bar.
        float y = bar.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void contactsByLetterWithSideBarSearchAndDial() throws Exception {
        // Logs in with the merchant account and opens page 3, the contacts tab, which starts with
        // seven rows.
        FrgHomeFour four = (FrgHomeFour) tab(home("13800000001", false), 3);
        RecyclerView rv = rows(four.mRecyclerView, 7);
        // Pressing on a letter shows the tip view holding that letter. Lifting hides it and
        // scrolls the list so that the first "L" row, at position 2, is the first one visible.
        touch(four.quickSideBarView, MotionEvent.ACTION_DOWN, "L");
        assertEquals(View.VISIBLE, four.quickSideBarTipsView.getVisibility());
        assertEquals("L", ((TextView) four.quickSideBarTipsView.getChildAt(0)).getText().toString());
        touch(four.quickSideBarView, MotionEvent.ACTION_UP, "L");
        assertEquals(View.INVISIBLE, four.quickSideBarTipsView.getVisibility());
        assertEquals(2, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        Homefour2 row = (Homefour2) rv.findViewHolderForAdapterPosition(2);
        assertEquals("l", row.tv_letter.getText().toString());
        assertEquals("李明", row.tv_name.getText().toString());
        // Clicking a contact starts an activity whose data is a tel: URI built from that contact's
        // number.
        row.itemView.performClick();
        assertEquals("tel:13800000002", shadowOf(app).getNextStartedActivity().getDataString());

        // The search matches by name, returns nothing for an unknown name, and also matches by
        // phone number.
        four.et_key.setText("张");
        four.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(four.mRecyclerView, 1);
        four.et_key.setText("不存在的人");
        four.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(four.mRecyclerView, 0);
        four.et_key.setText("13800000004");
        four.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("陈晓", ((Homefour2) rows(four.mRecyclerView, 1).findViewHolderForAdapterPosition(0)).tv_name.getText().toString());
        // Clearing the text, with no editor action, brings back all seven rows, so the reset
        // follows the text change itself.
        four.et_key.setText("");
        rows(four.mRecyclerView, 7);
    }

    @Test
    public void meTabShowsUserAndOpensEachEntry() throws Exception {
        // The merchant account hides tv_setting but shows every entry in the array below.
        FrgHomeFive five = me("13800000001", false);
        assertEquals("王经理", five.tv_name.getText().toString());
        assertEquals("ID:1001", five.tv_id.getText().toString());
        assertEquals(View.GONE, five.tv_setting.getVisibility());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Entries and screens are paired by index. Each entry must be visible, and its click must
        // open a screen whose class equals the paired one exactly, so a subclass would fail.
        View[] entries = {five.tv_tixin, five.tv_setting2, five.tv_shiting, five.tv_allvoice, five.tv_luyin, five.tv_report};
        Class<?>[] screens = {FrgXiaoxi.class, FrgSetting.class, FrgShiting.class, FrgAllvoice.class, FrgLuyin.class,
                FrgCountreport.class};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(View.VISIBLE, entries[i].getVisibility());
            entries[i].performClick();
            assertEquals(screens[i], screen(follow()).getClass());
        }
    }

    @Test
    public void messagesPageByTenAndDelete() throws Exception {
        // The staff account 13800000002 opens its message list, which loads ten rows per page.
        me("13800000002", true).tv_tixin.performClick();
        FrgXiaoxi xiaoxi = (FrgXiaoxi) screen(follow());
        RecyclerView rv = rows(xiaoxi.mRecyclerView, 10);
        // Scrolling to the last loaded row fetches the next page, and the list grows from 10 to
        // 12, so the second page holds two messages.
        rv.scrollToPosition(9);
        rv = rows(xiaoxi.mRecyclerView, 12);
        rv.scrollToPosition(0);
        // Scrolling back to the top and idling binds the holder at position 0 before it is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ItemXiaoxi first = (ItemXiaoxi) rv.findViewHolderForAdapterPosition(0);
        assertEquals("客户曹刚要求周五再联系", first.tv_content.getText().toString());
        first.tv_del.performClick();
        rows(xiaoxi.mRecyclerView, 11);
        // After the reload, a different message must come first, so the deleted one does not
        // return from a fresh load.
        xiaoxi.mRecyclerView.reload();
        waitFor(() -> "月度通话报表已生成".equals(((ItemXiaoxi) list(xiaoxi.mRecyclerView)
                .findViewHolderForAdapterPosition(0)).tv_content.getText().toString()));
    }

    @Test
    public void pushSettingsAreStoredOnLeaving() throws Exception {
        // This staff account is not given the voice and recording entries but does get tv_setting.
        FrgHomeFive five = me("13800000002", true);
        assertEquals(View.GONE, five.tv_allvoice.getVisibility());
        assertEquals(View.GONE, five.tv_luyin.getVisibility());
        five.tv_setting.performClick();
        final FrgTuisong tuisong = (FrgTuisong) screen(follow());
        assertEquals(Color.WHITE, tuisong.topBar.getTitleView().getCurrentTextColor());
        assertEquals(app.getColor(R.color.Ea), ((ColorDrawable) tuisong.topBar.topbar_background_view.getBackground()).getColor());
        // The screen opens with one stored time window and push switched on.
        waitFor(() -> tuisong.ll_info.getChildCount() == 1);
        assertTrue(tuisong.cb_1.isChecked());
        tuisong.tv_add.performClick();
        DialogTimeSelect dialog = (DialogTimeSelect) ShadowDialog.getLatestDialog();
        dialog.np_begin_h.setValue(14);
        dialog.np_end_h.setValue(17);
        // The first add takes the picked hours 14 to 17. The second add confirms the dialog's
        // defaults, is refused with a toast and leaves two windows.
        dialog.findViewById(R.id.tv_sure).performClick();
        tuisong.tv_add.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("只能添加两条", ShadowToast.getTextOfLatestToast());
        assertEquals(2, tuisong.ll_info.getChildCount());
        ((ViewGroup) tuisong.ll_info.getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // Removing child 0 takes out the window that was already stored. Only the new 14:00 to
        // 17:00 window stays, which the second visit below reads back.
        assertEquals(1, tuisong.ll_info.getChildCount());
        tuisong.cb_1.setChecked(false);
        // Unchecking cb_1 hides the time section while keeping its window, and both are stored
        // when the screen closes by its back button.
        assertEquals(View.GONE, tuisong.ll_times.getVisibility());
        tuisong.topBar.getBackView().performClick();
        waitFor(() -> tuisong.getActivity().isFinishing());

        five.tv_setting.performClick();
        final FrgTuisong again = (FrgTuisong) screen(follow());
        waitFor(() -> again.ll_info.getChildCount() == 1);
        assertFalse(again.cb_1.isChecked());
        AddTuisong window = (AddTuisong) again.ll_info.getChildAt(0);
        assertEquals("14:00", window.getStart());
        assertEquals("17:00", window.getEnd());

        // Push on again with no time range left is stored too.
        again.cb_1.setChecked(true);
        // Child 1 of a window is its remove control, the same one used on the first visit.
        window.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        again.topBar.getBackView().performClick();
        waitFor(() -> again.getActivity().isFinishing());
        five.tv_setting.performClick();
        final FrgTuisong third = (FrgTuisong) screen(follow());
        waitFor(() -> third.cb_1.isChecked());
        assertEquals(0, third.ll_info.getChildCount());
    }

    @Test
    public void staffManagerSeesManagerEntriesAndOnlyOwnMessages() throws Exception {
        // The staff account 13800000003 gets the manager entries, yet its message list is empty.
        FrgHomeFive five = me("13800000003", true);
        assertEquals(View.VISIBLE, five.tv_allvoice.getVisibility());
        assertEquals(View.VISIBLE, five.tv_luyin.getVisibility());
        assertEquals(View.VISIBLE, five.tv_setting.getVisibility());
        five.tv_tixin.performClick();
        rows(((FrgXiaoxi) screen(follow())).mRecyclerView, 0);
    }

    @Test
    public void feedbackIsSent() throws Exception {
        me("13800000001", false).tv_setting2.performClick();
        ((FrgSetting) screen(follow())).tv_feedback.performClick();
        final FrgFeedback feedback = (FrgFeedback) screen(follow());
        // Sending with an empty text shows a toast and keeps the screen open.
        feedback.topBar.getButtons().get(0).performClick();
        assertEquals("请填写意见反馈", ShadowToast.getTextOfLatestToast());
        feedback.editText.setText("希望增加批量导入客户");
        feedback.topBar.getButtons().get(0).performClick();
        waitFor(() -> feedback.getActivity().isFinishing());
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The text reaches the server's feedback record as its first entry.
        assertEquals("希望增加批量导入客户", MeApis.feedback(server).get(0));
    }

    @Test
    public void settingsShowVersionClearCacheAndOpenHelp() throws Exception {
        FrgHomeFive five = me("13800000001", false);
        // FileOutputStream creates no parent directories, so mdx/data must already exist in the
        // cache directory by the time me returns.
        FileOutputStream cached = new FileOutputStream(new File(app.getCacheDir(), "mdx/data/page.json"));
        cached.write(new byte[2048]);
        cached.close();
        five.tv_setting2.performClick();
        FrgSetting setting = (FrgSetting) screen(follow());
        assertEquals("v1.1.1", setting.tv_version.getText().toString());
        // The 2048 written bytes are shown as "2KB", and the size drops to "0B" after the
        // confirmed clear.
        assertEquals("2KB", setting.tv_size.getText().toString());
        setting.ll_clean.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认清空缓存吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the clear and the toast posted by the dialog's positive button.
        ShadowLooper.idleMainLooper();
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", setting.tv_size.getText().toString());

        setting.tv_help.performClick();
        FrgWeb web = (FrgWeb) screen(follow());
        // The help page must be loaded from the server's singlePage path.
        String url = server.uri() + "/singlePage/help";
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        // The \A delimiter makes Scanner return the whole response body as one token, and the body
        // must contain the help title.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("使用帮助"));
    }

    @Test
    public void pushPayloadBecomesNotification() throws Exception {
        // Launching the activity registers the push intent service. The loop skips other started
        // services until it finds that one, and it would throw a NullPointerException if the
        // service were never started.
        Robolectric.buildActivity(NoTitleAct.class).setup();
        Intent registered;
        do {
            registered = shadowOf(app).getNextStartedService();
        } while (!registered.getComponent().getClassName().equals(MGTIntentService.class.getName()));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // A payload that is not JSON is handled without posting any notification.
        Robolectric.buildService(MGTIntentService.class, new Intent(registered).putExtra("payload", "bad".getBytes()))
                .create().startCommand(0, 1);
        assertEquals(0, shadowOf(manager).size());
        byte[] payload = "{\"msg_android\":\"您有新的客户提醒\"}".getBytes("UTF-8");
        Robolectric.buildService(MGTIntentService.class, new Intent(registered).putExtra("payload", payload))
                .create().startCommand(0, 2);
        // The JSON payload posts a notification under id 0 on channel my_app_01. Its text is taken
        // from msg_android and its small icon from the icon512 mipmap.
        Notification n = shadowOf(manager).getNotification(0);
        assertEquals("my_app_01", n.getChannelId());
        assertEquals("我的通知", manager.getNotificationChannel("my_app_01").getName().toString());
        assertEquals("示例应用一", shadowOf(n).getContentTitle().toString());
        assertEquals("您有新的客户提醒", shadowOf(n).getContentText().toString());
        assertEquals(R.mipmap.icon512, n.getSmallIcon().getResId());
    }
}
