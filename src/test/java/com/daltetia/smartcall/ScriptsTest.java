/*
 * Robolectric tests for the call-script screens against the stub server: requesting an audition
 * call, recording and uploading a script line, splitting a dynamic recording into timed words and
 * editing one, and the recording test screen. A last test calls the API directly to check the
 * stub's rules. The PaintedSurface shadow gives each SurfaceView a canvas and counts the lines
 * drawn on it, so tests judge waveform drawing by that count rising or staying put. Before each
 * test, a fake microphone plays a 440 Hz tone paced to the wall clock, and every MediaPlayer
 * created is collected in players. record() therefore lets real time pass while idling the main
 * looper, and closeMic stops the microphone when the test ends.
 */
package com.daltetia.smartcall;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daltetia.audiolibrary.utils.U;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MDynamicSplitViewList;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.smartcall.dialog.DialogShiTing;
import com.daltetia.smartcall.frg.FrgDongtaiku;
import com.daltetia.smartcall.frg.FrgEdityuyin;
import com.daltetia.smartcall.frg.FrgHuashu;
import com.daltetia.smartcall.frg.FrgLuyin;
import com.daltetia.smartcall.frg.FrgNewluyin;
import com.daltetia.smartcall.frg.FrgShiting;
import com.daltetia.smartcall.frg.FrgUpvoice2;
import com.daltetia.smartcall.item.ItemShiting;
import com.daltetia.stubserver.ScriptApis;
import com.daltetia.test.ServerTest;
import com.mdx.framework.activity.MActivity;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okio.ByteString;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** The call-script jobs: audition, recording a line, dynamic voice splitting and the recording test screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptsTest.PaintedSurface.class)
public class ScriptsTest extends ServerTest {
    /**
     * A surface that hands out a canvas (Robolectric's gives none) and counts the wave's lines drawn on it. As on a device,
     * a surface view shown again gets its surface with the next frame, and lends no canvas before.
     */
    @Implements(SurfaceView.class)
    public static class PaintedSurface extends ShadowSurfaceView {
        /**
         * Read by the tests through lines(); it only ever grows, so tests compare readings taken
         * before and after.
         */
        final AtomicInteger lines = new AtomicInteger();
        private final Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                // Only drawLine is counted; drawARGB is swallowed, and every other call goes to
                // the plain Canvas.
                lines.incrementAndGet();
            }

            @Override
            public void drawARGB(int a, int r, int g, int b) {
            }
        };
        /**
         * Starts true, so a surface shown from the start lends its canvas at once.
         */
        private volatile boolean ready = true;
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                // A null canvas tells the drawing code the surface is not ready yet.
                return ready ? canvas : null;
            }

            @Override
            public Canvas lockCanvas(Rect dirty) {
                return ready ? canvas : null;
            }
        };

        @Implementation
        protected void setVisibility(int visibility) {
            // Only a change from hidden to visible withholds the canvas. The flag returns with the
            // next main-looper task, which is why tests idle the looper about 100 ms after showing
            // the recorder.
            if (visibility == View.VISIBLE && realView.getVisibility() != View.VISIBLE) {
                ready = false;
                new Handler(Looper.getMainLooper()).post(() -> ready = true);
            }
            // Calls the real SurfaceView.setVisibility through a @Direct reflector; calling
            // setVisibility on the view would re-enter this shadow.
            reflector(Shown.class, realView).setVisibility(visibility);
        }

        @ForType(SurfaceView.class)
        interface Shown {
            @Direct
            void setVisibility(int visibility);
        }

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            // The same holder on every call, so the view and the drawing code share one canvas and
            // one counter.
            return holder;
        }
    }

    /**
     * Cleared after each test; reads then return -3, AudioRecord's ERROR_INVALID_OPERATION.
     */
    private volatile boolean mic = true;
    /** Samples the microphone has given, and how many of them it gives at once before it keeps to real time. */
    private volatile long at, ahead;
    /**
     * Every player in creation order, so the last element is the newest screen's player.
     */
    private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

    @Before
    public void devices() {
        // Granted up front so the screens do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The microphone: a 440 Hz tone delivered in real time, until the test ends.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes 16-bit samples low byte first; an odd trailing byte is left untouched.
                for (int i = 0; i + 1 < size; i += 2) {
                    // A sine of amplitude 8000 at 440 Hz for 8000 samples per second; at continues
                    // across reads, so the tone has no breaks.
                    short s = (short) (8000 * Math.sin(at++ * 2 * Math.PI * 440 / 8000));
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                try {
                    // Until at reaches ahead, data comes without waiting; after that a read sleeps
                    // for its own length. size / 2 samples at 8000 per second is size / 16 ms, so
                    // 3200 bytes wait 200 ms.
                    Thread.sleep(at < ahead ? 0 : size / 16);
                } catch (InterruptedException e) {
                    return -3;
                }
                return mic ? size : -3;
            }
        });
        // Every data source reports 2600 ms, so any player prepares.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2600, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void closeMic() throws Exception {
        mic = false;
        // Gives a read in progress time to wake from its sleep and return -3.
        Thread.sleep(400);
    }

    @Test
    public void auditionAsksANumberAndRequestsATestCall() throws Exception {
        me().tv_shiting.performClick();
        FrgShiting shiting = (FrgShiting) screen(follow());
        // The adapter count is -1 until the list has an adapter, so this waits for the answer's
        // three rows.
        waitFor(() -> count(shiting.mRecyclerView) == 3);
        ItemShiting row = (ItemShiting) row(shiting.mRecyclerView, 1);
        assertEquals("新品推广", row.tv_title.getText().toString());
        row.iv_call.performClick();
        DialogShiTing dialog = (DialogShiTing) ShadowDialog.getLatestDialog();
        dialog.et_phone.setText("1234567");
        dialog.tv_sure.performClick();
        // Seven digits are refused locally, and the dialog stays open.
        assertEquals("请输入8-12位手机号", ShadowToast.getTextOfLatestToast());
        dialog.et_phone.setText("13912345678");
        dialog.tv_sure.performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("拨打申请提交成功", ShadowToast.getTextOfLatestToast());
        // The stub server keeps each requested test call; the first holds the row's programme, the
        // number and a third value.
        assertArrayEquals(new String[]{"2", "13912345678", "1001"}, ScriptApis.of(server).tests.get(0));
    }

    @Test
    public void recordsAChangedLineAndItMovesToRecorded() throws Exception {
        FrgHuashu huashu = plan();
        MFRecyclerView todo = ((Fragment) tabs(huashu).getItem(0)).getView().findViewById(R.id.mRecyclerView);
        MFRecyclerView done = ((Fragment) tabs(huashu).getItem(1)).getView().findViewById(R.id.mRecyclerView);
        huashu.et_key.setText("张");
        huashu.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The key "张" leaves one line to record and none recorded; clearing it restores two and
        // two.
        waitFor(() -> count(todo) == 1 && count(done) == 0 && tab(huashu, 0).equals("待录音(1)"));
        huashu.et_key.setText("");
        huashu.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(todo) == 2 && count(done) == 2 && tab(huashu, 1).equals("已录音(2)"));

        row(todo, 0).itemView.performClick();
        Activity act = follow();
        FrgUpvoice2 up = (FrgUpvoice2) screen(act);
        assertEquals("春季回访", ((TextView) act.findViewById(R.id.tv_topbar_title)).getText().toString());
        waitFor(() -> line(11).hasChange == 0);
        // Shows the recorder; the idle afterwards lets the surface become ready before recording
        // starts.
        act.findViewById(R.id.tv_start).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        up.switchBtn.performClick();
        // 1.5 s of the tone, drawn as it comes.
        record(1500);
        int drawn = lines(up.sv_test);
        assertTrue(drawn > 0);
        up.switchBtn.performClick();
        assertTrue(up.audioControl.isEnabled());
        // Dragging on the surface moves the recording position, and redrawing the wave adds lines.
        drag(up.sv_test, 100, 160);
        assertTrue(lines(up.sv_test) > drawn);
        up.switchBtn.performClick();
        record(1000);
        up.switchBtn.performClick();
        up.audioMaker.performClick();
        waitFor(() -> "播放完成".equals(ShadowToast.getTextOfLatestToast()));
        // Comes after the preview finished, when the waveform has been laid out.
        assertTrue("the waveform shows under the ruler", up.waveView.getHeight() > 0);

        up.audioControl.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the confirmation's posted work before the upload result is awaited.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor(() -> "录音上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, up.ll_state_yiluyin.getVisibility());
        byte[] wav = server.data.file(line(11).url);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        // A WAV header is 44 bytes, and 8000 samples of 2 bytes make 16 bytes per ms. Example:
        // 32044 bytes give 2000 ms. Of the 2500 ms recorded, under 2200 kept shows that the
        // dragged-over part was replaced.
        int ms = (wav.length - 44) / 16;
        assertTrue("the part dragged back over is recorded anew, " + ms, ms > 500 && ms < 2200);
        waitFor(() -> count(todo) == 1 && count(done) == 3 && tab(huashu, 0).equals("待录音(1)"));
        ((CheckBox) act.findViewById(R.id.cb_1)).setChecked(true);
        waitFor(() -> players.get(players.size() - 1).isPlaying());

        String first = line(11).url;
        int made = players.size();
        act.findViewById(R.id.tv_restart).performClick();
        up.switchBtn.performClick();
        record(2700);
        up.switchBtn.performClick();
        up.audioControl.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor(() -> !first.equals(line(11).url));
        int again = (server.data.file(line(11).url).length - 44) / 16;
        // 2700 ms recorded with no drag; more than 2300 ms kept means the take was not trimmed.
        assertTrue("a second take is uploaded whole, " + again, again > 2300);
        // It plays with its time and seek bar moving, as the first did.
        waitFor(() -> players.size() > made && shadowOf(players.get(made)).getState() == ShadowMediaPlayer.State.PREPARED);
        CheckBox play = act.findViewById(R.id.cb_1);
        // Unchecking first makes the next check start playback of the prepared player.
        play.setChecked(false);
        play.setChecked(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SeekBar seek = act.findViewById(R.id.seekBar);
        waitFor(() -> seek.getProgress() > 0);
    }

    @Test
    public void rulerCountsOnWhenTheScreenComesBack() throws Exception {
        Activity act = recorder();
        FrgUpvoice2 up = (FrgUpvoice2) screen(act);
        // Pausing and resuming before recording checks that the ruler still advances once the
        // screen is back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(act);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(act);
        up.switchBtn.performClick();
        ViewGroup ruler = act.findViewById(R.id.ll_aaa);
        waitFor(() -> ruler.getChildCount() > 10);
        // Child 10 reads 00:10: one child per second starting at 00:00.
        assertEquals("00:10", ((TextView) ((ViewGroup) ruler.getChildAt(10)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aShortTakePlaysAgainAndRecordsOn() throws Exception {
        FrgUpvoice2 up = (FrgUpvoice2) screen(recorder());
        up.switchBtn.performClick();
        record(500);
        up.switchBtn.performClick();
        up.audioMaker.performClick();
        waitFor(() -> "播放完成".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the second preview's toast cannot be the first one's.
        ShadowToast.reset();
        up.audioMaker.performClick();
        waitFor(() -> "播放完成".equals(ShadowToast.getTextOfLatestToast()));
        // Recording goes on over the wave that the preview hid.
        int drawn = lines(up.sv_test);
        up.switchBtn.performClick();
        record(500);
        assertTrue(lines(up.sv_test) > drawn);
        up.switchBtn.performClick();
        // With the recordings' folder gone, the preview cannot be written: it says so and the buttons work again.
        File folder = new File(U.DATA_DIRECTORY);
        for (File f : folder.listFiles()) {
            f.delete();
        }
        // Deleting the files first empties the folder, so the folder itself can be removed.
        folder.delete();
        up.audioMaker.performClick();
        // Waiting for the button to be enabled again means the failed preview has finished and
        // shown its toast.
        waitFor(() -> up.audioMaker.isEnabled());
        assertEquals("录音文件处理失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongTakeScrollsAlongItsRulerWhilePlaying() throws Exception {
        FrgUpvoice2 up = (FrgUpvoice2) screen(recorder());
        // 300 s of samples come without real-time waiting, so a five-minute take is made in
        // moments.
        ahead = 300 * 8000;
        up.switchBtn.performClick();
        waitFor(() -> at >= ahead);
        up.switchBtn.performClick();
        // Playback is held at its middle, at 150 s of the 300.
        CountDownLatch middle = new CountDownLatch(1);
        CountDownLatch on = new CountDownLatch(1);
        // The listener blocks the playback thread once its head reaches 150 s, holding playback at
        // the middle until on is released.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            if (middle.getCount() > 0 && track.getPlaybackHeadPosition() >= 150 * 8000) {
                middle.countDown();
                try {
                    on.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        up.audioMaker.performClick();
        waitFor(() -> middle.getCount() == 0);
        // Lets the main looper move the scroll view to the held position.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int second = up.timeLine.getChildAt(0).getLayoutParams().width;
        on.countDown();
        // One second's width on the time line is the unit: at 100 px per second the scroll should
        // be 15000 px, within 100.
        assertEquals(150 * second, up.mScrollView2.getScrollX(), second);
    }

    @Test
    public void splitsADynamicRecordingIntoItsWords() throws Exception {
        FrgHuashu huashu = plan();
        MFRecyclerView done = ((Fragment) tabs(huashu).getItem(1)).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> count(done) == 2);
        row(done, 1).itemView.performClick();
        Activity act = follow();
        FrgUpvoice2 up = (FrgUpvoice2) screen(act);
        waitFor(() -> up.ll_state_yiluyin.getVisibility() == View.VISIBLE);
        // As on a device, the screen's player refuses a call that its state does not allow.
        shadowOf(players.get(players.size() - 1)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        act.findViewById(R.id.tv_shiting).performClick();
        FrgDongtaiku dong = (FrgDongtaiku) screen(follow());
        waitFor(() -> dong.ll_times.getChildCount() == 3);
        assertEquals("李女士", text(dong.ll_words, 0, R.id.tv_word));
        // Three words with their times in seconds, joined by times().
        assertEquals("0.2~0.7|1.0~1.5|1.8~2.3", times(dong));

        dong.ll_times.getChildAt(0).findViewById(R.id.iv_play).performClick();
        waitFor(() -> players.get(players.size() - 1).isPlaying());
        // Editing opens once the recording is downloaded.
        waitFor(() -> {
            dong.ll_times.getChildAt(1).findViewById(R.id.iv_edit).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        // Left when its recording is decoded but the waveform not yet shown, the editor shows nothing more.
        ActivityController<TitleAct> left = Robolectric.buildActivity(TitleAct.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create().start().resume();
        FrgEdityuyin leaving = (FrgEdityuyin) screen(left.get());
        // Runs main-looper tasks one at a time until the editor's player is prepared, without
        // running the later tasks the editor posted.
        while (shadowOf(players.get(players.size() - 1)).getState() != ShadowMediaPlayer.State.PREPARED) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        for (Thread decoding : Thread.getAllStackTraces().keySet()) {
            // Joins the editor's own nested threads, except DelayThread, so decoding has finished
            // before the editor is left.
            if (decoding.getClass().getEnclosingClass() == FrgEdityuyin.class && !(decoding instanceof FrgEdityuyin.DelayThread)) {
                decoding.join();
            }
        }
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Once destroyed, the editor added no time-line children.
        assertEquals(0, leaving.ll_time_counter.getChildCount());
        dong.ll_times.getChildAt(1).findViewById(R.id.iv_edit).performClick();
        FrgEdityuyin edit = (FrgEdityuyin) screen(follow());
        waitFor(() -> edit.ll_time_counter.getChildCount() == 2);
        // Times in ms. sreduce then eadd give 900~1600, so steps are 100 ms. Seven sadd bring the
        // start to 1600, equal to the end, which play refuses. Five sreduce bring it back to 1100,
        // giving 1.1~1.6.
        assertEquals("1000~1500", edit.tv_stime.getText() + "~" + edit.tv_etime.getText());
        edit.iv_sreduce.performClick();
        edit.iv_eadd.performClick();
        edit.bt_big.performClick();
        // Zooming in with bt_big widens each time-line child to 400.
        assertEquals(400, edit.ll_time_counter.getChildAt(0).getLayoutParams().width);
        for (int i = 0; i < 7; i++) {
            edit.iv_sadd.performClick();
        }
        edit.iv_play.performClick();
        assertEquals("开始时间不能大(等)于结束时间", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            edit.iv_sreduce.performClick();
        }
        edit.tv_ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.2~0.7|1.1~1.6|1.8~2.3", times(dong));

        dong.tv_submit.performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[{\"key\":\"李女士\",\"start\":\"0.2\",\"end\":\"0.7\"},{\"key\":\"欢迎\",\"start\":\"1.1\",\"end\":\"1.6\"},"
                + "{\"key\":\"回来\",\"start\":\"1.8\",\"end\":\"2.3\"}]", line(14).parames);
        // FrgUpvoice2 reloads the line: its audition then shows the stored split.
        Intent[] next = new Intent[1];
        // Repeats until the started intent carries a non-empty "parames" extra, that is, until the
        // line has reloaded with the stored split.
        waitFor(() -> {
            act.findViewById(R.id.tv_shiting).performClick();
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return !next[0].getStringExtra("parames").isEmpty();
        });
        FrgDongtaiku again = (FrgDongtaiku) screen(Robolectric.buildActivity(TitleAct.class, next[0]).setup().get());
        assertEquals("0.2~0.7|1.1~1.6|1.8~2.3", times(again));
        View swipe = again.ll_times.getChildAt(2);
        // Gives the row a 320×48 size so the swipe has bounds.
        swipe.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        swipe.layout(0, 0, 320, 48);
        // A leftward swipe of 200 from x = 150 removes the row, leaving fewer time rows than
        // words.
        drag(swipe, 150, -200);
        assertEquals(2, again.ll_times.getChildCount());
        again.tv_submit.performClick();
        assertEquals("蓝色区域文字行和右边时间段列数一致才能提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingTestScreenRecordsPausesAndResumes() throws Exception {
        // Opens the test screen directly by naming its fragment in the FRG extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TitleAct.class).putExtra(MActivity.FRG, FrgNewluyin.class.getName());
        FrgNewluyin test = (FrgNewluyin) screen(Robolectric.buildActivity(TitleAct.class, intent).setup().get());
        // Lets the surface's ready flag come back before recording.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        test.iv_record.performClick();
        record(800);
        assertTrue(lines(test.sv_test) > 0);
        // The second click pauses: preview becomes available, and no more lines are drawn during
        // the 600 ms checked below.
        test.iv_record.performClick();
        assertTrue(test.audioMaker.isEnabled());
        record(300);
        int paused = lines(test.sv_test);
        record(600);
        assertEquals(paused, lines(test.sv_test));
        test.iv_record.performClick();
        // The third click resumes, and drawing goes on.
        assertEquals(View.VISIBLE, test.switchBtnOn.getVisibility());
        record(800);
        assertTrue(lines(test.sv_test) > paused);
    }

    @Test
    public void standInKeepsTheScriptRules() throws Exception {
        MAccount account = (MAccount) call(ApisFactory.getApiMLogin().get(null, null, "", "", "13800000001", Md5.md5("123456"), "android", "1")).getBuild();
        // Later API calls carry this account's session.
        ApiManager.setSession(account.id, account.verify);
        // An eight-character number containing a letter is refused with the length message.
        assertEquals("请输入8-12位手机号", call(ApisFactory.getApiMAddTest().get(null, null, "", "1", "1380000x")).getMsg());
        assertEquals("方案不存在", call(ApisFactory.getApiMAddTest().get(null, null, "", "9", "13800001111")).getMsg());
        // Refused requests leave no test call on the server.
        assertTrue(ScriptApis.of(server).tests.isEmpty());
        call(ApisFactory.getApiMOk().get(null, null, "", "11", ""));
        assertEquals(0, line(11).hasChange);

        MFileList files = new MFileList();
        files.file.add(new MFile(ByteString.of(tone(8000)), "1.wav"));
        assertEquals("话术不存在", call(ApisFactory.getApiMVoiceUpdate().get(null, null, "", 2.0, 3.0, 12.0, "A02", files)).getMsg());
        MRet ret = (MRet) call(ApisFactory.getApiMVoiceUpdate().get(null, null, "", 1.0, 3.0, 12.0, "A02", files)).getBuild();
        String fid = line(12).url;
        // The upload's message is the file URL under /files/ on the stub server.
        assertEquals(server.uri() + "/files/" + fid, ret.msg);
        // Words spoken without pauses get even parts.
        MDynamicSplitViewList split = (MDynamicSplitViewList) call(ApisFactory.getApiMDynamicSplitViewList().get(null, null, "", fid)).getBuild();
        // The tone has no pauses, so the one second of audio is split in halves: 0.0~0.5 and
        // 0.5~1.0.
        assertEquals("张先生 0.0~0.5", split.list.get(0).key + " " + split.list.get(0).start + "~" + split.list.get(0).end);
        assertEquals("您好 0.5~1.0", split.list.get(1).key + " " + split.list.get(1).start + "~" + split.list.get(1).end);
        String one = "{\"key\":\"张先生\",\"start\":\"0.0\",\"end\":\"0.5\"}";
        // A file id other than the line's current recording is refused.
        assertEquals("录音已更换，请重新切分", submit("a04.wav", "[" + one + "," + one + "]"));
        // Replacing 0.0 gives the second word start 0.6 and end 0.5, a start past its end.
        assertEquals("开始时间不能大(等)于结束时间", submit(fid, "[" + one + "," + one.replace("0.0", "0.6") + "]"));
        assertEquals("蓝色区域文字行和右边时间段列数一致才能提交", submit(fid, "[" + one + "]"));
        // After the refusals the line's stored split is still empty.
        assertEquals("", line(12).parames);
    }

    private String submit(String fid, String split) throws Exception {
        return call(ApisFactory.getApiMDynamicSubmit().get(null, null, "", 12.0, fid, split)).getMsg();
    }

    private static Son call(UpdateOne one) throws Exception {
        Son[] son = new Son[1];
        // The result is stored by the callback; waitFor then blocks until it is set.
        ApiManager.request(null, one, null, s -> son[0] = s);
        waitFor(() -> son[0] != null);
        return son[0];
    }

    /** A WAV of a steady tone, 8000 Hz mono. */
    private static byte[] tone(int samples) {
        // The 44-byte header plus two bytes per sample; tone(8000) is one second, 16044 bytes.
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size is 36 + data. fmt is 16 bytes: PCM 1, mono 1, 8000 Hz, 16000 bytes/s, block 2,
        // 16 bits. It is followed by the data chunk's length.
        b.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        for (int i = 0; i < samples; i++) {
            // A steady sine of amplitude 8000 with no silence anywhere.
            b.putShort((short) (8000 * Math.sin(i * 0.35)));
        }
        return b.array();
    }

    /** The first line still to record, opened, with its recorder shown. */
    private static Activity recorder() throws Exception {
        MFRecyclerView todo = ((Fragment) tabs(plan()).getItem(0)).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> count(todo) == 2);
        row(todo, 0).itemView.performClick();
        Activity act = follow();
        act.findViewById(R.id.tv_start).performClick();
        // Lets the recorder's surface become ready before the caller records.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return act;
    }

    /** From the "me" tab: the recording list of market plans, its search, then the first plan's script lines. */
    private static FrgHuashu plan() throws Exception {
        me().tv_luyin.performClick();
        FrgLuyin luyin = (FrgLuyin) screen(follow());
        waitFor(() -> count(luyin.mRecyclerView) == 2);
        luyin.et_key.setText("新品");
        luyin.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search for "新品" leaves one plan.
        waitFor(() -> count(luyin.mRecyclerView) == 1);
        // Clearing the text, with no search action, brings both plans back.
        luyin.et_key.setText("");
        waitFor(() -> count(luyin.mRecyclerView) == 2);
        row(luyin.mRecyclerView, 0).itemView.performClick();
        FrgHuashu huashu = (FrgHuashu) screen(follow());
        // Both tabs show their counts once the plan's lines have loaded.
        waitFor(() -> tab(huashu, 0).equals("待录音(2)") && tab(huashu, 1).equals("已录音(2)"));
        return huashu;
    }

    private ScriptApis.Line line(int id) {
        for (ScriptApis.Line l : ScriptApis.of(server).lines) {
            if (l.id == id) {
                return l;
            }
        }
        // Fails the test when the stub server has no line with that id.
        throw new AssertionError("no line " + id);
    }

    private static FragmentPagerAdapter tabs(FrgHuashu huashu) {
        return (FragmentPagerAdapter) huashu.viewPager.getAdapter();
    }

    private static String tab(FrgHuashu huashu, int i) {
        // String.valueOf turns a missing tab text into "null" rather than throwing.
        return String.valueOf(huashu.tl_title.getTabAt(i).getText());
    }

    private static RecyclerView list(MFRecyclerView view) {
        // The RecyclerView sits among the children of the MFRecyclerView's first child, and the
        // first one found is returned.
        ViewGroup swipe = (ViewGroup) view.getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
    }

    private static int count(MFRecyclerView view) {
        RecyclerView.Adapter adapter = list(view).getAdapter();
        // -1 before an adapter is set, so waits for a count, including 0, do not pass before the
        // list is filled.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static RecyclerView.ViewHolder row(MFRecyclerView view, int i) {
        RecyclerView rv = list(view);
        // The 1080×1920 layout binds the visible rows; a position outside it gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i);
    }

    private static String text(ViewGroup rows, int i, int id) {
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    private static String times(FrgDongtaiku dong) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < dong.ll_times.getChildCount(); i++) {
            // Joins each row's tv_time with "|", as in "0.2~0.7|1.0~1.5".
            s.append(i > 0 ? "|" : "").append(text(dong.ll_times, i, R.id.tv_time));
        }
        return s.toString();
    }

    private static int lines(SurfaceView view) {
        return ((PaintedSurface) Shadow.extract(view)).lines.get();
    }

    /** Lets the recording run for ms of real time while the main looper works. */
    private static void record(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Advances the looper clock and the wall clock 20 ms each per round, keeping the UI in
            // step with the microphone's real-time samples.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static void drag(View view, float x, float dx) {
        // One gesture at y = 20 from x to x + dx, with all three events stamped at time 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, 20, 0));
    }
}
