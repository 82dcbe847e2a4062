/*
 * Tests the merchant's call records: the per-programme lists, search and its filters, one call's
 * transcript with line and whole-call playback, share and dial, the unrecognised-call screen, and
 * the server's record endpoints asked directly over HTTP. Screens are reached by clicking on from
 * me(), and rows and names lay a found RecyclerView out at 1080x1920 so its view holders exist.
 * Playback runs on Robolectric's ShadowMediaPlayer, which needs each data source registered with
 * addMediaInfo before it can prepare it; the screens keep a thread in the field mt, and several
 * tests wait for it to end. ask and loud check the server's data without the UI.
 */
package com.daltetia.smartcall;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltetia.audiolibrary.utils.U;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.common.proto.MCompanyCustomList;
import com.daltetia.common.proto.MVoiceList;
import com.daltetia.frameexpansion.topbar.TopBar;
import com.daltetia.smartcall.frg.FrgAllvoice;
import com.daltetia.smartcall.frg.FrgAllvoicechild;
import com.daltetia.smartcall.frg.FrgCountreport;
import com.daltetia.smartcall.frg.FrgJilv;
import com.daltetia.smartcall.frg.FrgUnknow;
import com.daltetia.smartcall.frg.FrgUnknownJilu;
import com.daltetia.smartcall.frg.FrgVoicesearch;
import com.daltetia.smartcall.item.ItemJiluLeft;
import com.daltetia.smartcall.item.ItemKehu;
import com.daltetia.smartcall.item.ItemUnknow;
import com.daltetia.test.ServerTest;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okio.Okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallRecordsTest extends ServerTest {
    /** From the app's start: the merchant logs in, opens "me" and its call records. */
    private FrgAllvoice allRecords() throws Exception {
        // Three tabs, one per programme, mean the programme list has loaded.
        me().tv_allvoice.performClick();
        final FrgAllvoice all = (FrgAllvoice) screen(follow());
        waitFor(() -> all.tl_title.getTabCount() == 3);
        return all;
    }

    /**
     * Depth-first search for the first RecyclerView at or under v; returns null when there is
     * none.
     */
    private static RecyclerView rows(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        // The instanceof test in the condition ends the loop at once for views that have no
        // children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = rows(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The names the list shows, once it has n rows. */
    private static List<String> names(View list, final int n) throws Exception {
        final RecyclerView rv = rows(list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // Without a layout pass the RecyclerView binds no view holders and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < n; i++) {
            names.add(((MCompanyCustom) ((CardAdapter) rv.getAdapter()).get(i).item).name);
        }
        return names;
    }

    @Test
    public void allRecordsOneTabPerProgramme() throws Exception {
        FrgAllvoice all = allRecords();
        assertEquals("春季回访", all.tl_title.getTabAt(0).getText());
        assertEquals("会员续费", all.tl_title.getTabAt(2).getText());
        FrgAllvoicechild first = (FrgAllvoicechild) ((FragmentPagerAdapter) all.viewPager.getAdapter()).getItem(0);
        assertEquals(Arrays.asList("许芳", "郑静", "曹刚", "梁桂英", "韩杰", "谢超", "郭娜", "刘超"), names(first.mRecyclerView, 8));
        ItemKehu row = (ItemKehu) rows(first.mRecyclerView).findViewHolderForAdapterPosition(0);
        // Record times are made relative to today, so the expected text is built from
        // LocalDate.now().
        assertEquals(LocalDate.now() + " 10:27:00", row.tv_time.getText().toString());
        assertEquals("方案：春季回访", row.tv_planName.getText().toString());
        assertEquals("A", row.tv_levelType.getText().toString());
        assertEquals("累计时长：28秒", row.tv_leiji.getText().toString());

        // Selecting tab 1 moves the pager to page 1 as well.
        all.tl_title.getTabAt(1).select();
        FrgAllvoicechild second = (FrgAllvoicechild) ((FragmentPagerAdapter) all.viewPager.getAdapter()).getItem(1);
        assertEquals(1, all.viewPager.getCurrentItem());
        assertEquals("刘桂英", names(second.mRecyclerView, 10).get(0));
        // Scrolling 5000 px down loads the next page: the list grows from 10 to 12 rows, the two
        // new ones at the end.
        rows(second.mRecyclerView).scrollBy(0, 5000);
        assertEquals(Arrays.asList("王静", "何秀英"), names(second.mRecyclerView, 12).subList(10, 12));
    }

    /**
     * Asserts the filter popup is open, then clicks one of its RadioButtons by id.
     */
    private static void pick(PopupWindow pop, int id) {
        assertTrue(pop.isShowing());
        ((RadioButton) pop.getContentView().findViewById(id)).performClick();
    }

    @Test
    public void searchNarrowsByKeywordAndFilters() throws Exception {
        FrgAllvoice all = allRecords();
        // topBar is private, so it is read by reflection; its first right button opens search.
        TopBar bar = ReflectionHelpers.getField(all, "topBar");
        bar.ll_topbar_right_button.getChildAt(0).performClick();
        FrgVoicesearch search = (FrgVoicesearch) screen(follow());
        // Before any keyword, search lists 10 records.
        assertEquals(10, names(search.mRecyclerView, 10).size());

        search.tv_searchtype.performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_3 sets the search type to name (姓名); the keyword 郭 then matches three records, one
        // name twice.
        types.getContentView().findViewById(R.id.tv_3).performClick();
        assertEquals("姓名", search.tv_searchtype.getText().toString());
        search.et_key.setText("郭");
        search.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("郭涛", "郭娜", "郭娜"), names(search.mRecyclerView, 3));

        // Each filter narrows the previous result: category F leaves two records, then 潜在客户 leaves
        // one.
        search.tv_a.performClick();
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), R.id.tv_6);
        assertEquals("类别F", search.tv_a.getText().toString());
        assertEquals(Arrays.asList("郭涛", "郭娜"), names(search.mRecyclerView, 2));

        search.tv_b.performClick();
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), R.id.tv_1);
        assertEquals("潜在客户", search.tv_b.getText().toString());
        assertEquals(Arrays.asList("郭娜"), names(search.mRecyclerView, 1));
        assertEquals("13910023757", ((MCompanyCustom) ((CardAdapter) rows(search.mRecyclerView).getAdapter()).get(0).item).phone);

        search.tv_c.performClick();
        // The programme popup's buttons carry plain ids, so 新品推广 is found by id 1; it leaves no
        // records.
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 1);
        assertEquals("新品推广", search.tv_c.getText().toString());
        names(search.mRecyclerView, 0);
    }

    @Test
    public void oneCustomersRecordPlaysSharesAndDials() throws Exception {
        FrgAllvoice all = allRecords();
        // Storage access lets the screen write the converted recording into U.DATA_DIRECTORY2.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FrgAllvoicechild first = (FrgAllvoicechild) ((FragmentPagerAdapter) all.viewPager.getAdapter()).getItem(0);
        names(first.mRecyclerView, 8);
        ((ItemKehu) rows(first.mRecyclerView).findViewHolderForAdapterPosition(1)).ll_1.performClick();
        final FrgJilv jilv = (FrgJilv) screen(follow());
        final TopBar bar = ReflectionHelpers.getField(jilv, "topBar");
        final File userWav = new File(U.DATA_DIRECTORY2 + "新user录音文件.wav");
        // Ready once the share button shows and the user's side has been written out as WAV.
        waitFor(() -> bar.ll_topbar_right_button.getChildCount() == 1 && userWav.exists());
        assertEquals(LocalDate.now().minusDays(1) + " 10:07:00", jilv.tv_time.getText().toString());
        RecyclerView rv = rows(jilv.mRecyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Five lines; row 1 is the customer's question with no match shown, while row 3 shows one.
        assertEquals(5, rv.getAdapter().getItemCount());
        ItemJiluLeft asked = (ItemJiluLeft) rv.findViewHolderForAdapterPosition(1);
        assertEquals("嗯，你们是哪里？", asked.tv_content.getText().toString());
        assertEquals(View.GONE, asked.tv_match.getVisibility());
        assertEquals(View.VISIBLE, ((ItemJiluLeft) rv.findViewHolderForAdapterPosition(3)).tv_match.getVisibility());
        // A long press lists what the line matched, numbered.
        asked.ll_bofang.performLongClick();
        assertEquals("1、哪里", ((TextView) asked.ll_more.getChildAt(0)).getText().toString());

        // The user's side, converted to WAV: 8000 Hz 16-bit mono of the whole call (28 s); its line plays 9000-10740 ms.
        assertEquals(44 + 28 * 16000, userWav.length());
        // The header is 44 bytes and 8000 samples a second at 2 bytes make 16000 bytes a second,
        // so 28 s is 448044 bytes. Registering that 28 s duration lets the player prepare the
        // file; the line then starts at 9000 ms and lasts 10740 - 9000 = 1740 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(userWav.getPath()), new ShadowMediaPlayer.MediaInfo(28000, 0));
        // mPlayer is private, so it is read by reflection to check its state.
        final MediaPlayer player = ReflectionHelpers.getField(jilv, "mPlayer");
        asked.imageView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        assertEquals(9000, player.getCurrentPosition());
        assertEquals(View.VISIBLE, asked.animatin.getVisibility());
        // Two seconds pass the line's 1740 ms end; the player then stops and the animation hides.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        waitFor(() -> !player.isPlaying() && asked.animatin.getVisibility() == View.GONE);

        // The whole call, played from the url that serves it.
        String url = server.uri() + "/files/call7001.wav";
        // The whole call streams from the server URL, which needs its own media info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(28000, 0));
        jilv.tv_allmp3.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, jilv.ll_c.getVisibility());
        // The seek bar's maximum is the call's 28000 ms; after three idle seconds both the time
        // label and the progress read 3 s.
        assertEquals(28000, jilv.seekBar.getMax());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        waitFor(() -> jilv.tv_times.getText().toString().equals("00:03"));
        assertEquals(3, jilv.seekBar.getProgress() / 1000);
        // cb_1 is checked while the whole call plays; clicking it pauses.
        assertTrue(jilv.cb_1.isChecked());
        jilv.cb_1.performClick();
        assertFalse(player.isPlaying());

        // Sharing starts a chooser whose wrapped intent carries the file as a FileProvider URI;
        // the shared mp3 copy holds the server's call7001.wav bytes unchanged.
        bar.ll_topbar_right_button.getChildAt(0).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri file = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.daltetia.qsh.fileProvider", file.getAuthority());
        assertArrayEquals(server.data.file("call7001.wav"), Files.readAllBytes(new File(U.DATA_DIRECTORY2 + "录音文件.mp3").toPath()));

        // tv_lianxi dials the customer's number through a tel: URI.
        jilv.tv_lianxi.performClick();
        assertEquals("tel:13910007919", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        bar.getBackView().performClick();
    }

    /** The list's rows once it holds n, laid out. */
    private static RecyclerView rows(View list, final int n) throws Exception {
        final RecyclerView rv = rows(list);
        // The count must be exactly n, so a list still filling, or one that grew past n, keeps the
        // wait going.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The first programme's second customer's call (7001), once its lines and its share button show. */
    private FrgJilv call() throws Exception {
        FrgAllvoice all = allRecords();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FrgAllvoicechild first = (FrgAllvoicechild) ((FragmentPagerAdapter) all.viewPager.getAdapter()).getItem(0);
        ((ItemKehu) rows(first.mRecyclerView, 8).findViewHolderForAdapterPosition(1)).ll_1.performClick();
        final FrgJilv jilv = (FrgJilv) screen(follow());
        final TopBar bar = ReflectionHelpers.getField(jilv, "topBar");
        // Waits only for the share button, not for the converted WAV file.
        waitFor(() -> bar.ll_topbar_right_button.getChildCount() == 1);
        return jilv;
    }

    /** Plays the whole call 7001 from the start of its panel. */
    private MediaPlayer playWhole(FrgJilv jilv) {
        // Without this media info ShadowMediaPlayer cannot prepare the URL and the call would not
        // play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.uri() + "/files/call7001.wav"), new ShadowMediaPlayer.MediaInfo(28000, 0));
        jilv.tv_allmp3.performClick();
        ShadowLooper.idleMainLooper();
        MediaPlayer player = ReflectionHelpers.getField(jilv, "mPlayer");
        assertTrue(player.isPlaying());
        return player;
    }

    @Test
    public void theWholeCallsSeekBarMovesAgainAfterALineThatCannotPlay() throws Exception {
        // The user's side of call 7001 is missing on the server, so none of the customer's lines can play.
        verify = ask("MLogin", "phone=13800000001&roleCode=1&password=e14fcd72fc01736928c70c08a0328de5", MAccount.class, "0").verify;
        // Fetches call 7001's record directly, then removes its user-side file by putting null
        // under call7001.pcm.
        ask("MVoiceList", "gid=7001", MVoiceList.class, "0");
        server.data.putFile("call7001.pcm", null);
        final FrgJilv jilv = call();
        playWhole(jilv);
        ((ItemJiluLeft) rows(jilv.mRecyclerView, 5).findViewHolderForAdapterPosition(1)).imageView.performClick();
        assertEquals(View.GONE, jilv.ll_c.getVisibility());
        // The mt thread ends once the line fails.
        final Thread poll = ReflectionHelpers.getField(jilv, "mt");
        waitFor(() -> !poll.isAlive());

        // Starting the whole call again must bring the seek bar back: three idle seconds show
        // 00:03.
        jilv.tv_allmp3.performClick();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        waitFor(() -> jilv.tv_times.getText().toString().equals("00:03"));
        assertEquals(3, jilv.seekBar.getProgress() / 1000);
    }

    @Test
    public void turningTheCallScreenLetsTheWholeCallsPlayerGo() throws Exception {
        FrgJilv jilv = call();
        MediaPlayer player = playWhole(jilv);
        // The phone's volume keys reach the phone while the call plays.
        assertFalse(jilv.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        jilv.cb_1.performClick();
        assertFalse(player.isPlaying());
        final Thread poll = ReflectionHelpers.getField(jilv, "mt");
        // Recreating the activity, as turning the screen does, must release the player into END
        // and let the mt thread end.
        jilv.getActivity().recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        waitFor(() -> !poll.isAlive());
    }

    /** From "me": 统计报表, 未识别, and the first programme's first call (7001). */
    private FrgUnknownJilu unrecognised() throws Exception {
        me().tv_report.performClick();
        ((FrgCountreport) screen(follow())).iv_3.performClick();
        FrgUnknow unknow = (FrgUnknow) screen(follow());
        ((ItemUnknow) rows(unknow.mRecyclerView, 6).findViewHolderForAdapterPosition(0)).itemView.performClick();
        return (FrgUnknownJilu) screen(follow());
    }

    /** Plays the customer's line 9000-10740 ms of call 7001. */
    private MediaPlayer playLine(FrgUnknownJilu jilu) throws Exception {
        // Here the line plays from the raw user-side PCM at its server URL, not from a converted
        // WAV.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.uri() + "/files/call7001.pcm"), new ShadowMediaPlayer.MediaInfo(28000, 0));
        ((ItemJiluLeft) rows(jilu.mRecyclerView, 5).findViewHolderForAdapterPosition(1)).imageView.performClick();
        ShadowLooper.idleMainLooper();
        MediaPlayer player = ReflectionHelpers.getField(jilu, "mPlayer");
        assertTrue(player.isPlaying());
        return player;
    }

    @Test
    public void anUnrecognisedLineStopsAtItsEndAfterATryThatFailed() throws Exception {
        FrgUnknownJilu jilu = unrecognised();
        playLine(jilu);
        // Once the recording cannot be opened (the network dropped): the poll ends with that try.
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.uri() + "/files/call7001.pcm"), new IOException("offline"));
        final ItemJiluLeft line = (ItemJiluLeft) rows(jilu.mRecyclerView, 5).findViewHolderForAdapterPosition(1);
        line.imageView.performClick();
        final Thread poll = ReflectionHelpers.getField(jilu, "mt");
        waitFor(() -> !poll.isAlive());

        // resetStaticState clears the exception and the media info alike, and playLine registers
        // the media info again.
        ShadowMediaPlayer.resetStaticState();
        final MediaPlayer player = playLine(jilu);
        // The line lasts 1740 ms, so 3000 ms of looper time passes its end.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        waitFor(() -> !player.isPlaying() && line.animatin.getVisibility() == View.GONE);
    }

    @Test
    public void anUnrecognisedCallLeavesTheVolumeKeysToThePhone() throws Exception {
        FrgUnknownJilu jilu = unrecognised();
        playLine(jilu);
        // Volume keys fall through to the system, while back is consumed and finishes the
        // activity.
        assertFalse(jilu.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(jilu.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(jilu.getActivity().isFinishing());
    }

    @Test
    public void turningAnUnrecognisedCallStopsItsLine() throws Exception {
        FrgUnknownJilu jilu = unrecognised();
        MediaPlayer player = playLine(jilu);
        final Thread poll = ReflectionHelpers.getField(jilu, "mt");
        jilu.getActivity().recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        waitFor(() -> !poll.isAlive());
    }

    /**
     * Session token sent with every ask; empty until a test stores the one an MLogin answer
     * returns.
     */
    private String verify = "";

    /** Asks the stand-in directly; the answer's message, or null with its code in error. */
    private <T extends Message> T ask(String method, String form, Class<T> type, String error) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.uri() + "/api/" + method).openConnection();
        c.setDoOutput(true);
        // Values go as written, not URL-encoded, so a keyword such as 郭 is sent as raw UTF-8
        // bytes.
        c.getOutputStream().write(("verify=" + verify + "&" + form).getBytes("UTF-8"));
        assertEquals(error, c.getHeaderField("X-Error"));
        byte[] body = Okio.buffer(Okio.source(c.getInputStream())).readByteArray();
        return error.equals("0") ? new Wire().parseFrom(body, type) : null;
    }

    /**
     * Peak absolute amplitude of 16-bit little-endian mono PCM at 8000 Hz between two times. ms *
     * 8 is the sample index and each sample takes two bytes, so 9000 ms starts at sample 72000,
     * byte 144000; toMs * 16 must not exceed the array's length.
     */
    private static int loud(byte[] pcm, int fromMs, int toMs) {
        int max = 0;
        for (int n = fromMs * 8; n < toMs * 8; n++) {
            // Masking the low byte with 0xff keeps its sign bits out of the high byte; the cast to
            // short restores the sample's sign before Math.abs.
            max = Math.max(max, Math.abs((short) ((pcm[2 * n] & 0xff) | (pcm[2 * n + 1] << 8))));
        }
        return max;
    }

    @Test
    public void recordsComeFromTheNewestConnectedCallsAndFilters() throws Exception {
        // Logs in as the merchant through ask to get a verify token for the requests below.
        verify = ask("MLogin", "phone=13800000001&roleCode=1&password=e14fcd72fc01736928c70c08a0328de5", MAccount.class, "0").verify;
        // 5008's newest call was not connected: its record is the one before; a call's id names that call.
        MVoiceList v = ask("MVoiceList", "gid=5008", MVoiceList.class, "0");
        // Call 7016 was four days ago at 12:56.
        assertEquals(LocalDate.now().minusDays(4) + " 12:56:00", v.time);
        assertEquals(server.uri() + "/files/call7016.pcm", v.userVoiceUrl);
        // Asking for call 7017 by its id returns that call's three lines.
        assertEquals(3, ask("MVoiceList", "gid=7017", MVoiceList.class, "0").list.size());
        // Customer 5003 is refused with error code 1, so ask returns null.
        ask("MVoiceList", "gid=5003", MVoiceList.class, "1");
        // The user's side sounds only in the user's lines; the whole call in every line.
        byte[] user = server.data.file("call7016.pcm"), whole = server.data.file("call7016.wav");
        // 31 s of 8000 Hz 16-bit PCM is 31 × 16000 = 496000 bytes.
        assertEquals(31 * 16000, user.length);
        // The user's side is silent from 500 to 8400 ms and peaks above 5000 at 9000-10740 ms; the
        // whole call, with its 44-byte WAV header skipped, is loud in the earlier span too.
        assertEquals(0, loud(user, 500, 8400));
        assertTrue(loud(user, 9000, 10740) > 5000);
        assertTrue(loud(Arrays.copyOfRange(whole, 44, whole.length), 500, 8400) > 5000);
        // searchType 1 is the phone, 3 the name; "-1" and "0" are "all" for type and programme; 0 is a type.
        assertEquals(2, ask("MAllCallRecordList", "searchType=1&keyWord=2375&planId=0&callQuality=0&type=-1", MCompanyCustomList.class, "0").list.size());
        assertEquals(0, ask("MAllCallRecordList", "searchType=1&keyWord=郭&planId=0&callQuality=0&type=-1", MCompanyCustomList.class, "0").list.size());
        // Type 0 alone gives 6 records; type -1 with programme 0 gives all 32.
        assertEquals(6, ask("MAllCallRecordList", "searchType=2&keyWord=&planId=&callQuality=&type=0", MCompanyCustomList.class, "0").list.size());
        assertEquals(32, ask("MAllCallRecordList", "searchType=2&keyWord=&planId=0&callQuality=&type=-1", MCompanyCustomList.class, "0").list.size());
    }
}
