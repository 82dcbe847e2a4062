/*
 * Records a spoken prompt from the microphone and shows it as a live waveform. The user can pause,
 * drag back to cut the tail, resume, preview the take and upload the trimmed WAV for the item
 * passed in the Intent. The record button drives a small state machine in currentStatus, and
 * WaveCanvas does the capture. A 100 ms timer posts messages 1 and 2 to mHandler, which grow the
 * ruler and scroll the view. Saving renames the capture, cuts the ranges in cut_times with
 * CheapWAV and then uses message 10 to decode the result and upload it; upvoice receives the
 * upload callback. A separate MediaPlayer streams the server copy, and DelayThread feeds its
 * position to the seek bar through message 13.
 */
package com.daltetia.smartcall.frg;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.audiolibrary.inter.CurrentPosInterface;
import com.daltetia.audiolibrary.inter.ScrollViewListener;
import com.daltetia.audiolibrary.utils.AudioUtils;
import com.daltetia.audiolibrary.utils.CheapWAV;
import com.daltetia.audiolibrary.utils.DensityUtil;
import com.daltetia.audiolibrary.utils.Pcm2Wav;
import com.daltetia.audiolibrary.utils.SamplePlayer;
import com.daltetia.audiolibrary.utils.SoundFile;
import com.daltetia.audiolibrary.utils.U;
import com.daltetia.audiolibrary.views.ObservableScrollView;
import com.daltetia.audiolibrary.views.ProgressView_audio;
import com.daltetia.audiolibrary.views.WaveCanvas;
import com.daltetia.audiolibrary.views.WaveformView_1;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MVoiceView;
import com.daltetia.frameexpansion.topbar.TopBar;
import com.daltetia.frameexpansion.utils.FramUtils;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.views.TestSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okio.ByteString;

public class FrgUpvoice2 extends BaseFrg implements ScrollViewListener, View.OnClickListener {

    public LinearLayout ll_luyin_zujian, ll_bottom, ll_state_yiluyin, ll_seek;
    private LinearLayout ll_aaa;
    /**
     * Draws the decoded recording once it is saved or previewed; its pixelsToMillisecsTotal() is
     * the recording length in ms that the scroll and playback maths divide by.
     */
    public WaveformView_1 waveView;
    /**
     * Decoded by the loader thread in loadFromFile, then handed to waveView and wrapped in
     * mPlayer.
     */
    SoundFile mSoundFile;
    /**
     * Screen density, passed to waveView.recomputeHeights when a sound file is shown.
     */
    float mDensity;
    File mFile;
    Thread mLoadSoundFileThread;
    private ProgressDialog mProgressDialog;
    /**
     * Set to true by loadFromFile before the loader starts; the loader posts its UI step only
     * while it is still true.
     */
    boolean mLoadingKeepGoing;
    /**
     * Playback window in ms for mPlayer: onPlay sets the start from its argument and the end to
     * the full recording length, and updateDisplay stops playback once the position reaches the
     * end.
     */
    private int mPlayStartMsec;
    private int mPlayEndMsec;
    /**
     * Player over mSoundFile; onPlay does nothing while it is null, that is, before the first
     * successful load.
     */
    SamplePlayer mPlayer;
    /**
     * Horizontal offset of mScrollView, kept by its scroll listener. A pause stores it as a pause
     * point, and delAudio rewinds it to the previous point so that message 2 can scroll back
     * there.
     */
    private int currentX = 0;
    /**
     * Last scroll x of mScrollView2, converted to ms when the mark button replays from the current
     * position.
     */
    private int currentPosition = 0;
    /**
     * Elapsed seconds at each pause, appended in step with audio_progress pause points. delAudio
     * takes the last two entries as the segment to drop.
     */
    private List<Float> cutPostion_time = new ArrayList<Float>();
    /**
     * Ranges in seconds, as {start, end}, that saveRingtone removes from the saved WAV.
     */
    private List<float[]> cut_times = new ArrayList<float[]>();
    private WaveCanvas waveCanvas;
    private boolean isRecord = false;
    /**
     * Base name of the raw capture, test.pcm and test.wav, in U.DATA_DIRECTORY; saving renames the
     * WAV and a full reset deletes both files.
     */
    private String mFileName = "test";
    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * Capture format used to size the AudioRecord buffer: 8000 Hz, mono, 16-bit PCM.
     */
    private static final int FREQUENCY = 8000;
    private static final int CHANNELCONGIFIGURATION = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIOENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private AudioRecord audioRecord;
    /**
     * Fires the 100 ms tick scheduled by timerCounter; cancelled and cleared in onDestroy.
     */
    private Timer timer_speed;
    /**
     * Elapsed recording time in ms. A value of -1 means idle, and then the tick neither counts nor
     * posts messages; starting a take sets it to 0.
     */
    private int mTimeCounter = -1;
    private boolean isWriting = false;
    /**
     * Capture chunks taken from WaveCanvas.getWrite_data() when preview starts, then written out
     * by WriteRunnable.
     */
    private ArrayList<byte[]> newwrite_data = new ArrayList<>();
    /**
     * Mark times in ms. delAudio drops every mark at or after the start of a removed segment, and
     * saveTimeFlag persists the rest.
     */
    private List<Integer> timeFlag = new ArrayList<>();
    private int currentStatus = 0; //0:初始或刷新未操作录音  1:录音中 2:暂停 3:暂停后刷新
    private boolean isPause = false;
    /**
     * Minimum AudioRecord buffer size for the capture format, also given to WaveCanvas.Start.
     */
    private int recBufSize;
    private int maxRecordTime = 60 * 60;     // 最长录制时间，单位秒
    public TestSurfaceView sv_test;
    private boolean isEditOrSave = false;
    /**
     * True while a preview should play. It keeps the updateTime loop going and makes the loader
     * play the file instead of uploading it.
     */
    private boolean needplay = false;
    public TextView tv_code, tv_content;
    /**
     * Streams the uploaded recording for the seek bar and cb_1. upvoice releases and rebuilds it,
     * and onDestroy releases it for good.
     */
    private MediaPlayer mmPlayer;
    private TextView iv_restart;
    /**
     * starttime is the ms offset, as a string, that onPrepared seeks to; playVoice sets it to "0".
     * newName is the timestamp used as the saved WAV's file name.
     */
    private String starttime, newName;
    public TextView audioControl;
    /**
     * Prompt record from the Intent, replaced by the server copy in getd; its words, ids and code
     * are used for display and upload.
     */
    private MVoiceView item;
    /**
     * Mark-button presses since the last pause or resume. The first press writes and loads the
     * buffer, and later presses only replay from the scroll position.
     */
    private int clickplay = 0;
    private HorizontalScrollView sh;
    /**
     * Holds ms while recording (copied from mTimeCounter at pause or save) but whole seconds after
     * message 11, where timeSize reads it as a count of ruler cells.
     */
    private int totalTime = 0;
    private CheckBox cb_1;
    private TextView tv_shiting, tv_restart, tv_start, tv_times;
    private SeekBar seekBar;
    public Button audioMaker, audioMaker2;
    private String pid, fileid, fileurl, parames;
    /**
     * Position of the prompt in its list, shown with a leading zero below 10.
     */
    private int pos;
    public LinearLayout ll_wave_content, ll_content;
    private TextView tv_title, tv_line;
    /**
     * Set by delAudio so that the next message 2 restores mScrollView to currentX instead of
     * advancing the live strip.
     */
    private boolean isEdit = false;
    public ProgressView_audio audio_progress;
    public RecyclerView time_coder;
    public RelativeLayout rl_bottom;
    public LinearLayout timeLine;
    public LinearLayout ll_surf;
    public ObservableScrollView mScrollView, mScrollView2;
    public RelativeLayout switchBtn;
    public ImageView switchBtnOn, switchBtnOff;
    /**
     * The single progress poller for mmPlayer; a new one starts only when none exists or the
     * previous one has finished.
     */
    private DelayThread mt;
    private int mtag;
    private List<long[]> cutPostion_temp = new ArrayList<long[]>();           // 截取文件的开始和结束位置临时List
    private List<long[]> cutPostion_use = new ArrayList<long[]>();           // 截取文件的开始和结束位置临时List2
    private List<long[]> cutPostion_use1 = new ArrayList<long[]>();           // 不删除的音频片段的开始和结束位置List
    /**
     * WAV that loadFromFile decodes: the trimmed save from saveRingtone, or pausetest.wav from
     * WriteRunnable for a preview.
     */
    protected File outFile;
    private List<String> cutPaths = new ArrayList<String>();          // 每一个剪辑文件的路径
    private String positions = "";                                      // 正常录音的标记文件组合起来的字符串记录
    private ImageView iv_back;
    /**
     * Runs updateDisplay on the main thread and, while needplay holds, posts itself again after
     * 100 ms; onPlay starts the loop.
     */
    Handler updateTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateDisplay();
            if (needplay) {
                updateTime.sendMessageDelayed(new Message(), 100);
            }
        }
    };
    /**
     * Gate that WriteRunnable spins on before writing. The mark button sets it before starting the
     * writer, and the writer clears it when done.
     */
    private boolean startwrite = false;
    private final int UPDATE_WAV = 100;    // 更新wav音频图
    /**
     * totleLength is the pixel width of the saved-recording timeline, the scale between scroll x
     * and ms. cpo is the index in waveCanvas.getInBuf() where the kept waveform ends while paused.
     */
    private int totleLength, mscroll_px, swidth, numpx, cpo;

    /**
     * Only schedules the repeating 100 ms task on timer_speed and then ends; the task itself runs
     * on the Timer thread and talks to the UI through mHandler messages 1 and 2.
     */
    private Thread timerCounter = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                TimerTask timerTask_speed = new TimerTask() {
                    @Override
                    public void run() {

                        // Counts only while a take is active and not paused, so ten ticks add 1000
                        // ms; message 1 grows the ruler and message 2 scrolls it.
                        if (mTimeCounter != -1 && currentStatus != 2) {
                            mTimeCounter = mTimeCounter + 100;
                            mHandler.sendEmptyMessage(1);
                            mHandler.sendEmptyMessage(2);
                        }

                    }
                };
                if (timer_speed == null) {
                    timer_speed = new Timer();
                }
                timer_speed.schedule(timerTask_speed, 0, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });
    /**
     * Drag offset seen at the previous move event, so each scrollBy moves sh only by the change
     * since then.
     */
    private int temp_nx = 0;
    /**
     * Playback start in ms for the current mScrollView2 offset, computed in onScrollChanged.
     */
    private int startpostion = 0;
    private int currentX1;
    /**
     * Set when the record button is pressed. Restarting, uploading or leaving then runs delAudio
     * once and clears it.
     */
    private boolean ischeckrecord = false;
    /**
     * Equals 1 at the start of a drag after a pause or resume, so the first move reads cpo from
     * the buffer end; each move event then raises it.
     */
    private int mmtag = 1;
    /**
     * Last drawing position reported by WaveCanvas through its CurrentPosInterface.
     */
    private int length_px = 0;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_upvoice2);
        // Screen width in pixels drives every half-screen padding and the drag window, so the
        // cursor sits at screen centre.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        mDensity = metrics.density;
        swidth = metrics.widthPixels;
        numpx = swidth;
        // The tick starts at once, but it stays silent because mTimeCounter is still -1 until a
        // take begins.
        timerCounter.start();
        initView();
        // 初始化目录
        U.createDirectory();
        // Prefills the recording ruler with ten 200 px cells labelled 00:00 to 00:09; timeSize2
        // appends more as recording runs.
        waveView.setLine_offset(0);
        for (int i = 0; i < 10; i++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams line_lays = new ViewGroup.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
            line.setLayoutParams(line_lays);
            line.setGravity(Gravity.CENTER);

            TextView ss = new TextView(getContext());
            ss.setText(formatTime(i));
            ss.setWidth(200 - 2);
            ss.setGravity(Gravity.CENTER_HORIZONTAL);
            TextPaint tp = ss.getPaint();
            tp.setFakeBoldText(true);
            ss.setTextColor(Color.rgb(204, 204, 204));
            View bb = new View(getContext());
            bb.setBackgroundColor(Color.rgb(204, 204, 204));
            bb.setPadding(0, 10, 0, 0);
            line.addView(ss);
            line.addView(bb);

            ll_aaa.addView(line);
        }

        // Fetches the server copy of the prompt; the result arrives in getd.
        loaddata();
    }

    public void setsize() {
    }

    /**
     * Called for each message 1 during recording. Cells added here are 286 px wide, unlike the 200
     * px cells that create builds.
     */
    private void timeSize2() {
        Log.d("++++2222+", totalTime + "----" + mTimeCounter);

        LinearLayout temp_line;
        // The ruler is kept about 5 seconds ahead of the elapsed time. It gains at most one cell
        // per tick, labelled with its own second. Example: 7300 ms gives ii = 12, so with 10 cells
        // the next cell reads 00:10.
        int ii = mTimeCounter / 1000 + 5;
        if (ll_aaa.getChildCount() < ii) {
            temp_line = new LinearLayout(getContext());
            temp_line.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams temp_lays = new ViewGroup.LayoutParams(200 + 86,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            temp_line.setLayoutParams(temp_lays);
            temp_line.setGravity(Gravity.CENTER);

            TextView tt = new TextView(getContext());
            tt.setText(formatTime(ll_aaa.getChildCount()));
            tt.setWidth(200 + 86 - 2);
            tt.setGravity(Gravity.CENTER_HORIZONTAL);
            TextPaint tp = tt.getPaint();
            tp.setFakeBoldText(true);
            tt.setTextColor(Color.rgb(204, 204, 204));
            View temp_v = new View(getContext());
            temp_v.setBackgroundColor(Color.rgb(204, 204, 204));
            temp_v.setPadding(0, 10, 0, 0);
            temp_line.addView(tt);
            temp_line.addView(temp_v);

            ll_aaa.addView(temp_line);
        }
    }

    /**
     * Reads the prompt, its position and the parent id from the Intent. The item must be present,
     * because findVMethod reads item.words straight away.
     */
    private void initView() {
        item = (MVoiceView) getActivity().getIntent().getSerializableExtra("item");
        pos = getActivity().getIntent().getIntExtra("pos", 0);
        pid = getActivity().getIntent().getStringExtra("pid");
        findVMethod();
    }

    private void findVMethod() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        sh = (HorizontalScrollView) findViewById(R.id.sh);
        ll_luyin_zujian = (LinearLayout) findViewById(R.id.ll_luyin_zujian);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_state_yiluyin = (LinearLayout) findViewById(R.id.ll_state_yiluyin);
        ll_seek = (LinearLayout) findViewById(R.id.ll_seek);
        tv_shiting = (TextView) findViewById(R.id.tv_shiting);
        tv_restart = (TextView) findViewById(R.id.tv_restart);
        tv_start = (TextView) findViewById(R.id.tv_start);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        cb_1 = (CheckBox) findViewById(R.id.cb_1);
        tv_times = (TextView) findViewById(R.id.tv_times);
        ll_aaa = (LinearLayout) findViewById(R.id.ll_aaa);

        // Half-screen padding on both sides lets the first and last second of the ruler reach the
        // screen centre.
        ll_aaa.setPadding(swidth / 2 - DensityUtil.dip2px(5), 0, swidth / 2 - DensityUtil.dip2px(5), 0);

        // The local MediaPlayer listeners rewind at completion and seek to starttime once an async
        // prepare has finished.
        mmPlayer = new MediaPlayer();
        mmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Unchecking cb_1 also runs its listener, which finds the player stopped and does
                // nothing more.
                mp.seekTo(0);
                seekBar.setProgress(0);
                cb_1.setChecked(false);
            }
        });
        mmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mmPlayer.seekTo(Integer.valueOf(starttime));

                // Only one poller thread runs at a time. It updates the seek bar every 500 ms
                // through message 13.
                if (mt == null) {
                    mt = new DelayThread();
                    mt.start();
                }
                // Re-enables message 13, so the seek bar and time text follow the player; the
                // bar's maximum is the file duration in ms.
                mWorking = true;
                seekBar.setMax(mmPlayer.getDuration());
                seekBar.setProgress(0);
                tv_times.setText(FramUtils.generateTime(0));
            }
        });


        cb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Starting or pausing also sets mWorking, so the poller keeps writing the position
                // while the user controls playback.
                mWorking = true;
                if (isChecked) {
                    if (!mmPlayer.isPlaying()) {
                        mmPlayer.start();
                    }
                } else {
                    if (mmPlayer.isPlaying()) {
                        mmPlayer.pause();
                    }
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only drags by the user seek; progress that message 13 sets does not loop back
                // into seekTo.
                if (fromUser) {
                    mmPlayer.seekTo(progress);
                }
            }
        });

        // 音频波形图
        sv_test = (TestSurfaceView) findViewById(R.id.sv_test);
        // 录音按钮
        switchBtn = (RelativeLayout) findViewById(R.id.iv_record);
        switchBtn.setOnClickListener(this);
        switchBtnOff = (ImageView) findViewById(R.id.iv_record_off);
        switchBtnOn = (ImageView) findViewById(R.id.iv_record_on);
        // 进度条和时间显示
        audio_progress = (ProgressView_audio) findViewById(R.id.audio_progress);
        LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
        // Pads the content by half of (screen width minus 10 dp) on each side, so that both ends
        // of the strip can be centred.
        ll_content.setPadding((swidth - DensityUtil.dip2px(10)) / 2, 0, (swidth - DensityUtil.dip2px(10)) / 2, 0);

        mScrollView = (ObservableScrollView) findViewById(R.id.hlv_scroll);// 在波形图上方，可以显示时间
        mScrollView2 = (ObservableScrollView) findViewById(R.id.hlv_scroll2);// 时间波形图
        mScrollView2.setScrollViewListener(this);
        timeLine = (LinearLayout) findViewById(R.id.ll_time_counter);
        ll_wave_content = (LinearLayout) findViewById(R.id.ll_wave_content);
        ll_wave_content.setPadding(swidth / 2 - DensityUtil.dip2px(5), 0, swidth / 2 - DensityUtil.dip2px(5), 0);

        // Consuming every touch makes this strip follow the code only, through scrollTo from
        // mHandler.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy, boolean isByUser) {
                currentX = x;
            }
        });
        audio_progress.setMaxRecordTime(maxRecordTime);
        // 用来显示音频波形的View
        waveView = (WaveformView_1) findViewById(R.id.waveview);
        // A tap hides the selection overlay; any scroll of mScrollView2 shows it again in
        // onScrollChanged.
        waveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waveView.showSelectArea(false);
            }
        });
        audioMaker = (Button) findViewById(R.id.iv_record_mark);   // 查看录音内容
        audioMaker2 = (Button) findViewById(R.id.iv_record_mark2);
        audioMaker.setOnClickListener(this);
        audioControl = (TextView) findViewById(R.id.iv_record_control); // 保存成音频
        audioControl.setOnClickListener(this);

        tv_line = (TextView) findViewById(R.id.tv_line);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // Two-digit position label, for example 7 gives "07." and 12 gives "12.".
        if (pos < 10) {
            tv_code.setText("0" + pos + ".");
        } else {
            tv_code.setText(pos + ".");
        }
        tv_content.setText(item.words);

        parames = item.parames;

        // Switches from the status panel to the recording controls without touching any saved
        // audio.
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_luyin_zujian.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
            }
        });

        tv_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the poller loop and releases the local player before going back to the
                // recorder; if a take was recorded, its last segment is unwound through delAudio.
                mWorking = false;
                if (mmPlayer != null) {
                    if (mmPlayer.isPlaying()) {
                        mmPlayer.stop();
                    }
                    mmPlayer.release();
                }
                ll_luyin_zujian.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                audioMaker.setEnabled(false);
                audioControl.setEnabled(false);
                if (ischeckrecord) {
                    List<Float> pausePoint = audio_progress.getPausePoint();
                    delAudio(pausePoint);
                }
            }
        });

        tv_shiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FrgDongtaiku with the uploaded file only after a file id is known from
                // getd or upvoice.
                if (!TextUtils.isEmpty(fileid)) {
                    Helper.startActivity(getContext(), FrgDongtaiku.class, TitleAct.class, "item", item, "fid", fileid, "fileurl", fileurl, "parames", parames);
                }
            }
        });

        sv_test.setOnMovexListener(new TestSurfaceView.MoveX() {
            @Override
            public void onMovex(float x) {
                Log.d("Movex", "" + x);
                int nx = (int) x;
                // Scrubbing is allowed only while paused. Moves of one pixel or less either way
                // are ignored.
                if (currentStatus == 2) {
                    int draposize = waveCanvas.getInBuf().size();
                    if (mmtag == 1) cpo = draposize;

                    // Left edge index of a window that puts cpo at screen centre, for example cpo
                    // 1000 and width 1080 give 460.
                    int l_size = cpo - numpx / 2;

                    // Dragging left moves forward, but only while the new cursor cpo - nx stays
                    // inside the captured buffer.
                    if (x < -1) {
                        if (cpo - nx < draposize) {
                            reDrawe(l_size - nx, cpo + swidth / 2 - nx);
                            sh.scrollBy(-(nx - temp_nx), 0);
                        }

                    } else if (x > 1) {
                        // Dragging right moves back, but only while the window's left edge plus
                        // half a screen is not negative, that is, while the cursor would stay at
                        // or after the first sample.
                        if (l_size - nx + swidth / 2 >= 0) {
                            reDrawe(l_size - nx, cpo + swidth / 2 - nx);
                            sh.scrollBy(-(nx - temp_nx), 0);
                        }
                    }
                    mmtag++;
                    temp_nx = nx;
                }
            }

            @Override
            public void onMovefinish(float x) {
                // Commits the drag to the cursor and clamps it to [0, buffer size]; for example
                // cpo 1000 and a 200 px drag right give 800.
                cpo = cpo - (int) x;
                temp_nx = 0;
                if (cpo < 0) {
                    cpo = 0;
                    sh.scrollTo(0, 0);
                }
                if (cpo > waveCanvas.getInBuf().size()) {
                    cpo = waveCanvas.getInBuf().size();
                }
            }
        });
    }

    // 按拖动位置重绘暂停时的波形
    private void reDrawe(int s, int e) {
        // Each inBuf entry is one pixel column: entries from s to e are drawn left to right
        // starting at x = 0.
        Paint mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.E1));
        mPaint.setStrokeWidth(1);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.FILL);

        Canvas canvas = sv_test.getHolder().lockCanvas(new Rect(0, 0, sv_test.getWidth(), sv_test.getHeight()));
        if (null != canvas) {
            // The whole surface is cleared black before the window is drawn.
            canvas.drawARGB(255, 0, 0, 0);
            int j = 0;
            // Maps a 16-bit amplitude to half the surface height. With height 400, rateY is 81, so
            // a value of 8100 draws a line from y 300 to y 100.
            int rateY = 32767 / sv_test.getHeight();
            // The window may run half a screen beyond either end of the buffer; indices outside it
            // are drawn as points on the centre line.
            if (s < -swidth / 2) {
                s = -swidth / 2;
            }
            if (e > waveCanvas.getInBuf().size() + swidth / 2) {
                e = waveCanvas.getInBuf().size() + swidth / 2;
            }
            for (int i = s; i < e; i++) {
                float y;
                float x;
                if (i < 0) {
                    x = j * 1.0f;
                    j++;
                    canvas.drawLine(x, sv_test.getHeight() / 2, x, sv_test.getHeight() / 2, mPaint);
                } else if (i >= 0 && i < waveCanvas.getInBuf().size()) {
                    y = waveCanvas.getInBuf().get(i) / rateY + sv_test.getHeight() / 2;
                    x = j * 1.0f;
                    j++;
                    canvas.drawLine(x, y, x, sv_test.getHeight() - y, mPaint);
                } else if (i >= waveCanvas.getInBuf().size()) {
                    x = j * 1.0f;
                    j++;
                    canvas.drawLine(x, sv_test.getHeight() / 2, x, sv_test.getHeight() / 2, mPaint);
                }

            }
            sv_test.getHolder().unlockCanvasAndPost(canvas);

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_record:
                // Any press of the record button marks the take as needing cleanup on restart or
                // exit.
                ischeckrecord = true;
                // 根据现在的状态进行记录
                if (waveCanvas != null && waveCanvas.isRecording) {
                    switch (currentStatus) {
                        case 1:// 录音中，单击后转换为暂停
                            clickplay = 0;
                            currentStatus = 2;
                            // Pausing records the elapsed ms and, in seconds, a pause point (12300
                            // ms gives 12.3). It also stores the strip offset and puts the drag
                            // cursor at the buffer end.
                            totalTime = mTimeCounter;
                            waveCanvas.pause();
                            audioMaker.setEnabled(true);
                            audioControl.setEnabled(true);
                            cutPostion_time.add(mTimeCounter * 1.0f / 1000);
                            audio_progress.addPausePoint(currentX);
                            switchBtnOn.setVisibility(View.GONE);
                            switchBtnOff.setVisibility(View.VISIBLE);
                            cpo = waveCanvas.getInBuf().size();
                            break;
                        case 2: // 暂停时，单击后转换为录音状态，目前没有对mTimeCounter做处理
                            // Resuming shows the live surface again and blanks its right half,
                            // from the centre line, before capture continues.
                            sv_test.setVisibility(View.VISIBLE);
                            sh.setVisibility(View.VISIBLE);
                            mScrollView2.setVisibility(View.INVISIBLE);
                            Canvas canvas = sv_test.getHolder().lockCanvas(new Rect(sv_test.getWidth() / 2, 0, sv_test.getWidth(), sv_test.getHeight()));
                            if (null != canvas) {
                                canvas.drawARGB(255, 0, 0, 0);
                                sv_test.getHolder().unlockCanvasAndPost(canvas);
                            }
                            // If the user dragged back, both buffers are cut proportionally. For
                            // example, inBuf 1000, cpo 750 and 40 write chunks give ratio 0.75, so
                            // 30 chunks and 750 samples are kept.
                            if (cpo < waveCanvas.getInBuf().size()) {
                                double ratio = Double.valueOf(cpo) / Double.valueOf(waveCanvas.getInBuf().size());
                                double keptChunks = ratio * waveCanvas.getWrite_data().size();
                                // Always removing at the index (int) keptChunks deletes the tail
                                // one element at a time until only keptChunks entries are left.
                                while (waveCanvas.getWrite_data().size() > (int) keptChunks) {
                                    waveCanvas.getWrite_data().remove((int) keptChunks);
                                }
                                // Removing at cpo each time trims inBuf to exactly cpo entries.
                                while (waveCanvas.getInBuf().size() > cpo) {
                                    waveCanvas.getInBuf().remove(cpo);
                                }
                            }
                            // Drag state and preview state are reset, so the next pause scrubs
                            // from the new end.
                            mmtag = 1;
                            temp_nx = 0;
                            clickplay = 0;
                            needplay = false;
                            currentStatus = 1;
                            waveCanvas.reStart();
                            audioMaker.setEnabled(false);
                            audioControl.setEnabled(false);
                            switchBtnOn.setVisibility(View.VISIBLE);
                            switchBtnOff.setVisibility(View.GONE);
                            break;
                        // After a save, the next press starts a fresh take through initAudio,
                        // which clears marks, cuts and pause points.
                        case 3: // 停止状态，按一下就是开始录音
                            currentStatus = 1;
                            mTimeCounter = 0;
                            // 录音状态变化
                            switchBtnOn.setVisibility(View.VISIBLE);
                            switchBtnOff.setVisibility(View.GONE);
                            sv_test.setVisibility(View.VISIBLE);
                            sh.setVisibility(View.VISIBLE);
                            audioMaker.setEnabled(false);
                            audioControl.setEnabled(false);
                            // 按钮标号变化
                            audioControl.setBackgroundResource(R.drawable.ic_record_audio_op);
                            // 上方显示时间的区域设置全部为不显示
                            mScrollView2.setVisibility(View.INVISIBLE);
                            initAudio();
                            break;
                    }
                } else {
                    currentStatus = 1;
                    mTimeCounter = 0;
                    // 录音状态变化
                    switchBtnOn.setVisibility(View.VISIBLE);
                    switchBtnOff.setVisibility(View.GONE);
                    sv_test.setVisibility(View.VISIBLE);
                    sh.setVisibility(View.VISIBLE);
                    audioMaker.setEnabled(false);
                    audioControl.setEnabled(false);
                    // 上方显示时间的区域设置全部为不显示
                    mScrollView2.setVisibility(View.INVISIBLE);
                    initAudio();
                }
                break;
            case R.id.iv_record_control: // 点击保存按钮
                // Saving is offered only while paused.
                if (currentStatus == 2) {
                    AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage("是否保存新的录音").setPositiveButton("完成", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            totalTime = mTimeCounter;
                            mTimeCounter = -1;
                            currentStatus = 3;
                            switchBtnOn.setVisibility(View.GONE);
                            switchBtnOff.setVisibility(View.VISIBLE);
                            waveCanvas.Stop();
                            waveCanvas.clearMarkPosition();
                            // Busy-waits on the main thread until WaveCanvas reports that it has
                            // finished after Stop.
                            while (!waveCanvas.isIsready()) {

                            }
                            // After 500 ms, test.wav is renamed to the timestamp name and test.pcm
                            // is deleted. If either file is missing a toast appears, but the marks
                            // and the trim still run.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    newName = System.currentTimeMillis() + "";
                                    mFile = new File(U.DATA_DIRECTORY + mFileName + ".wav");
                                    File oldPcm = new File(U.DATA_DIRECTORY + mFileName + ".pcm");
                                    if (mFile.exists() && oldPcm.exists()) {
                                        File newNameFile_wav = new File(U.DATA_DIRECTORY + newName + ".wav");
                                        mFile.renameTo(newNameFile_wav);
                                        oldPcm.delete();
                                    } else {
                                        Toast.makeText(getContext(), "文件不存在", Toast.LENGTH_SHORT).show();
                                    }
                                    isEditOrSave = false;
                                    saveTimeFlag(newName);
                                    saveRingtone(newName);
                                }
                            }, 500);
                        }
                    }).setNegativeButton("重录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // An empty pause list makes delAudio take its full-reset branch and
                            // discard the whole take.
                            List<Float> pausePoint = new ArrayList<Float>();
                            delAudio(pausePoint);
                        }
                    }).create();
                    dialog.show();
                }
                break;
            case R.id.iv_record_mark: // 查看录音内容
                clickplay++;
                needplay = true;
                // Recording and saving stay locked until playback ends in onCompletion or
                // updateDisplay, or until message 14 reports a failure.
                switchBtn.setClickable(false);
                audioControl.setEnabled(false);
                audioMaker.setEnabled(false);
                if (clickplay == 1) { // 点击播放的情况
                    // The writer spins until startwrite is true; here the flag is already set
                    // before the thread starts.
                    newwrite_data = waveCanvas.getWrite_data();
                    startwrite = true;
                    new Thread(new WriteRunnable()).start();
                } else {
                    // Replays from the ms under the strip: 400 px on a 2000 px timeline of 10000
                    // ms gives 2000 ms. The long cast keeps the product from overflowing int.
                    onPlay(totleLength == 0 ? 0 : (int) ((long) currentPosition * waveView.pixelsToMillisecsTotal() / totleLength));
                }
                break;
        }
    }

    // 音频上传完成后的回调
    public void upvoice(MRet ret, Son son) {
        Log.d("++++++", ret.toString());
        mProgressDialog.dismiss();
        Helper.toast("录音上传成功", getContext());
        fileurl = ret.msg;
        // The file id is the last path segment, for example "a/b/c.wav" gives "c.wav".
        fileid = ret.msg.substring(ret.msg.lastIndexOf("/") + 1);
        Log.d("++++++", fileid);
        ll_luyin_zujian.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        ll_state_yiluyin.setVisibility(View.VISIBLE);
        tv_start.setVisibility(View.GONE);
        ll_seek.setVisibility(View.VISIBLE);

        // Unwinds the local record state once the take is uploaded, as a restart or exit would.
        if (ischeckrecord) {
            List<Float> pausePoint = audio_progress.getPausePoint();
            delAudio(pausePoint);
        }
        // The released player is replaced by a new one with the same listeners, so the uploaded
        // file can stream through playVoice.
        mmPlayer.release();
        mmPlayer = new MediaPlayer();
        mmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.seekTo(0);
                seekBar.setProgress(0);
                cb_1.setChecked(false);
            }
        });
        mmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mmPlayer.seekTo(Integer.valueOf(starttime));

                // The upload stopped the poller; it runs again for the new recording.
                mWorking = true;
                // The upload set mWorking to false, which ends the old poller's loop, so a dead
                // thread is replaced here.
                if (mt == null || !mt.isAlive()) {
                    mt = new DelayThread();
                    mt.start();
                }
                seekBar.setMax(mmPlayer.getDuration());
                seekBar.setProgress(0);
                tv_times.setText(FramUtils.generateTime(0));
            }
        });

        if (!TextUtils.isEmpty(fileurl)) {
            playVoice(fileurl);
        }
        // Clears the prompt parameters and the writer gate, then sends message 10010 to the
        // FrgHuashua and FrgHuashub handlers.
        parames = "";
        startwrite = false;
        Frame.HANDLES.sentAll("FrgHuashua", 10010, "");
        Frame.HANDLES.sentAll("FrgHuashub", 10010, "");
    }

    /**
     * With two or more pause points, only the last segment is undone. Pauses at 5.0 s and 9.5 s
     * add {5.0, 9.5} to cut_times, rewind totalTime to 5000 ms, drop marks at or after 5000 ms and
     * remove the last pause point. With fewer points, the whole take is discarded. In both cases
     * the views are refreshed and ischeckrecord is cleared.
     */
    private void delAudio(List<Float> pausePoint) {
        if (pausePoint.size() > 1) { // 有上次暂停点，暂时记录最后一次点
            float position1 = pausePoint.get(pausePoint.size() - 1);
            float position2 = pausePoint.get(pausePoint.size() - 2);
            // currentX goes back to the earlier pause point, so the isEdit branch of message 2
            // scrolls the strip there.
            currentX1 = (int) (position2 - position1);
            currentX = (int) (position2);
            float[] cut_time = new float[2];
            cut_time[1] = cutPostion_time.get(cutPostion_time.size() - 1);
            cut_time[0] = cutPostion_time.get(cutPostion_time.size() - 2);
            totalTime = (int) (cut_time[0] * 1000);
            if (timeFlag.size() > 0) {
                int timeFlagSize = timeFlag.size() - 1;
                while (timeFlagSize >= 0 && totalTime <= timeFlag.get(timeFlagSize)) {
                    timeFlag.remove(timeFlagSize);
                    timeFlagSize = timeFlag.size() - 1;
                }
            }
            cut_times.add(cut_time);
            cutPostion_time.remove(cutPostion_time.size() - 1);
            pausePoint.remove(pausePoint.size() - 1);
            audio_progress.setPausePoint(pausePoint);
        } else { // 没有新的暂停点时
            totalTime = 0;
            // Full reset: the timer goes idle, the state becomes initial, capture stops and
            // clears, and the raw files are deleted when both exist.
            mTimeCounter = -1;
            currentStatus = 0;
            switchBtnOn.setVisibility(View.GONE);
            switchBtnOff.setVisibility(View.VISIBLE);
            sv_test.setVisibility(View.VISIBLE);
            sh.setVisibility(View.VISIBLE);
            mScrollView2.setVisibility(View.INVISIBLE);
            if (waveCanvas != null) {
                waveCanvas.Stop();
                waveCanvas.clear();
                waveCanvas.clearMarkPosition();
            }
            File mFile1 = new File(U.DATA_DIRECTORY + mFileName + ".wav");
            File mFile2 = new File(U.DATA_DIRECTORY + mFileName + ".pcm");
            if (mFile1.exists() && mFile2.exists()) {
                mFile1.delete();
                mFile2.delete();
            }
            cut_times.clear();
            cutPostion_time.clear();
        }
        sv_test.setVisibility(View.VISIBLE);
        sh.setVisibility(View.VISIBLE);
        mScrollView2.setVisibility(View.INVISIBLE);
        isEdit = true;
        // Messages 1 and 2 redraw right away, rewinding the views or restoring the scroll through
        // isEdit.
        mHandler.sendEmptyMessage(1);
        mHandler.sendEmptyMessage(2);
        ischeckrecord = false;
    }

    /**
     * Overrides dispatchMessage, so every message is handled here on the main thread and
     * handleMessage is never reached.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // An idle counter means a reset, so both strips rewind and the pause markers
                    // are cleared; otherwise the ruler grows.
                    if (mTimeCounter == -1) {
                        sh.scrollTo(0, 0);
                        mScrollView.scrollTo(0, 0);
                        audio_progress.clearPausePoints();
                    } else {
                        setsize();
                        timeSize2();
                    }
                    break;
                case 2:
                    // During recording, the strip advances 29 px for each 100 ms tick, that is,
                    // 290 px per second.
                    if (!isEdit) {
                        sh.scrollBy(29, 0);
                    } else {
                        mScrollView.scrollTo(currentX, 0);
                        isEdit = false;
                    }
                    break;
                case 3:
                    if (totalTime == 0) {
                    }
                    break;
                case 10:
                    initWaveView();
                    break;
                case 11:
                    // The length is truncated to whole seconds for timeSize, for example 12700 ms
                    // gives 12 cells.
                    totalTime = waveView.pixelsToMillisecsTotal() / 1000;
                    timeSize();

                    break;
                case 12:
                    onPlay(0);
                    break;
                case 13:
                    // The poller's tick copies the player position in ms to the time text and the
                    // seek bar.
                    if (mWorking) {
                        tv_times.setText(FramUtils.generateTime(mmPlayer.getCurrentPosition()));
                        seekBar.setProgress(mmPlayer.getCurrentPosition());
                    }
                    break;
                case 14:
                    // The recording could not be written, cut or loaded: the buttons that the mark
                    // button locked are freed, and the next press writes the recording again.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    needplay = false;
                    clickplay = 0;
                    switchBtn.setClickable(true);
                    audioControl.setEnabled(true);
                    audioMaker.setEnabled(true);
                    Toast.makeText(getContext(), "录音文件处理失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Handles message 10 by starting the decode of outFile.
     */
    private void initWaveView() {
        loadFromFile();
    }

    /**
     * Runs on the main thread, because message 10 brings it here. The 300 ms sleep comes before
     * outFile is read, and decoding then happens on a new thread.
     */
    private void loadFromFile() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mFile = new File(outFile.getAbsolutePath());
        mLoadingKeepGoing = true;
        mLoadSoundFileThread = new Thread() {
            @Override
            public void run() {
                try {
                    // A null result or an exception ends the thread, leaving the waveform unchanged;
                    // message 14 reports it.
                    mSoundFile = SoundFile.create(mFile.getAbsolutePath(), null);

                    if (mSoundFile == null) {
                        mHandler.sendEmptyMessage(14);
                        return;
                    }
                    mPlayer = new SamplePlayer(mSoundFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(14);
                    return;
                }
                // On the main thread, the decoded file is shown and the view switches from the
                // live surface to the saved waveform strip. It is then either played as a preview
                // or uploaded.
                if (mLoadingKeepGoing) {

                    Runnable runnable = new Runnable() {
                        public void run() {
                            finishOpeningSoundFile();
                            sv_test.setVisibility(View.INVISIBLE);
                            sh.setVisibility(View.INVISIBLE);
                            mScrollView2.setVisibility(View.VISIBLE);

                            if (needplay) {
                                onPlay(0);
                            } else {
                                // Before an upload the poller is stopped. The file bytes go with
                                // pid, item.type, item.id and item.code, and the answer comes back
                                // in upvoice.
                                mWorking = false;
                                MFileList filelist = new MFileList();
                                MFile file = new MFile(ByteString.of(F.File2byte(mFile)), newName + ".wav");
                                filelist.file.add(file);
                                ApisFactory
                                        .getApiMVoiceUpdate()
                                        .load(getContext(),
                                                FrgUpvoice2.this, "upvoice",
                                                Double.valueOf(pid),
                                                Double.valueOf(item.type),
                                                Double.valueOf(item.id),
                                                item.code,
                                                filelist);
                            }
                        }
                    };
                    getActivity().runOnUiThread(runnable);
                }
            }
        };
        mLoadSoundFileThread.start();
    }

    /**
     * Message 11 runs only after waveView has the file, because it reads the recording length from
     * waveView.
     */
    private void finishOpeningSoundFile() {
        waveView.setSoundFile(mSoundFile);
        waveView.recomputeHeights(mDensity);
        mHandler.sendEmptyMessage(11);
    }

    /**
     * 初始化录音方法
     */
    private void initAudio() {
        // Marks, cuts and pause points from the previous take are dropped. The buffer is the
        // platform minimum for 8000 Hz mono 16-bit audio.
        timeFlag.clear();
        cut_times.clear();
        cutPostion_time.clear();
        audio_progress.clearPausePoints();
        recBufSize = AudioRecord.getMinBufferSize(FREQUENCY, CHANNELCONGIFIGURATION, AUDIOENCODING);
        // Each take gets a new AudioRecord with the same rate, channel and buffer size, and a new
        // WaveCanvas.
        audioRecord = new AudioRecord(AUDIO_SOURCE, FREQUENCY, CHANNELCONGIFIGURATION, AudioFormat.ENCODING_DEFAULT, recBufSize);
        waveCanvas = new WaveCanvas();
        // The baseline is half the surface height, so it depends on sv_test having been laid out.
        waveCanvas.baseLine = sv_test.getHeight() / 2;
        // WaveCanvas records into mFileName files in U.DATA_DIRECTORY and draws on sv_test; the
        // callback given here consumes its messages without acting on them.
        waveCanvas.Start(audioRecord, recBufSize, sv_test, mFileName, U.DATA_DIRECTORY, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return true;
            }
        }, 0, getContext());
        waveCanvas.setScrollViewListener(new CurrentPosInterface() {
            @Override
            public void onCurrentPosChanged(float x) {
                Log.d("+++++waveCanvas", x + "");
                length_px = (int) x;
            }
        });
    }

    /**
     * Synchronized because it is called from click, handler and loader paths. It pauses any
     * current playback, plays from startPosition to the end, and starts the updateTime loop that
     * moves the strip.
     */
    private synchronized void onPlay(int startPosition) {
        if (mPlayer == null) {
            // Not initialized yet
            return;
        }
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            updateTime.removeMessages(UPDATE_WAV);
        }

        mPlayStartMsec = startPosition;
        mPlayEndMsec = waveView.pixelsToMillisecsTotal();
        mPlayer.setOnCompletionListener(new SamplePlayer.OnCompletionListener() {
            // At the end of playback the strip rewinds, the preview loop stops and the locked
            // buttons are enabled again.
            public void onCompletion() {
                waveView.setPlayback(-1);
                updateDisplay();
                updateTime.removeMessages(UPDATE_WAV);
                needplay = false;
                mScrollView2.scrollTo(0, 0);
                Toast.makeText(getContext(), "播放完成", Toast.LENGTH_LONG).show();
                switchBtn.setClickable(true);
                audioControl.setEnabled(true);
                audioMaker.setEnabled(true);
            }
        });
        mPlayer.seekTo(mPlayStartMsec);
        mPlayer.start();
        Message msg = new Message();
        msg.what = UPDATE_WAV;
        updateTime.sendMessage(msg);
    }

    // 定时更新播放进度
    private void updateDisplay() {
        int now = mPlayer.getCurrentPos();
        waveView.millisecsToPixels(now);
        int x = (int) ((long) totleLength * now / waveView.pixelsToMillisecsTotal());
        mScrollView2.scrollTo(x, 0);
        if (now >= mPlayEndMsec) {
            needplay = false;
            switchBtn.setClickable(true);
            audioControl.setEnabled(true);
            audioMaker.setEnabled(true);
            mScrollView2.scrollTo(0, 0);
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
                updateTime.removeMessages(UPDATE_WAV);
            }
        }
    }

    /**
     * Leaving the screen stops capture and drops waveCanvas, so the next record press goes down
     * the fresh-take branch.
     */
    @Override
    public void onPause() {
        if (waveCanvas != null) {
            waveCanvas.Stop();
            waveCanvas.clear();
            waveCanvas = null;
        }
        super.onPause();
    }

    /**
     * The detail request for item.id answers in getd, found by its name "getd".
     */
    public void loaddata() {
        ApisFactory.getApiMDynamicDetail().load(getContext(), this, "getd",
                Double.valueOf(item.id));
    }

    /**
     * State 0 means nothing is recorded yet, so only the start entry is shown. Otherwise the
     * recorded panel is shown and the file is streamed unless the player is already playing.
     */
    public void getd(MVoiceView mitem, Son son) {
        item = mitem;
        fileid = mitem.url;
        // fileurl is mitem.url appended to the server's files address.
        fileurl = BaseConfig.getUri() + "/files/" + fileid;
        if (mitem.state == 0) {
            ll_state_yiluyin.setVisibility(View.GONE);
            tv_start.setVisibility(View.VISIBLE);
            ll_seek.setVisibility(View.GONE);
        } else {
            ll_state_yiluyin.setVisibility(View.VISIBLE);
            tv_start.setVisibility(View.GONE);
            ll_seek.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.url)) {
                if (!mmPlayer.isPlaying()) {
                    playVoice(fileurl);
                }
            }
        }
        parames = mitem.parames;
    }

    /**
     * Listener for mScrollView2. It stores the offset and converts it to ms for startpostion.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy, boolean isByUser) {
        waveView.showSelectArea(true);
        Log.d("ScrollChanged", x + "");
        currentPosition = x;
        if (x != 0) {
            // First the whole ms per pixel. If that is 0 (less than 1 ms per pixel), startpostion
            // stays 0; otherwise the exact product is used. For example, 10000 ms over 2000 px at
            // x 400 gives 2000 ms.
            startpostion = waveView.pixelsToMillisecsTotal() / totleLength;
            if (startpostion != 0) {
                startpostion = (int) ((long) waveView.pixelsToMillisecsTotal() * x / totleLength);
            }
        }
        mScrollView2.scrollTo(x, 0);
    }

    /**
     * 保存录音总时长
     */
    private void setInfor(String timeName) {
        SharedPreferences sp = getContext().getSharedPreferences(
                timeName + "wav", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        int totleTime = waveView.pixelsToMillisecsTotal();
        edit.putInt("totle_time", totleTime);
        edit.commit();
    }

    /**
     * 截取音频，outFile 保存截取后的音频文件
     */
    private void saveRingtone(final String fileName) {
        final String outPath = U.DATA_DIRECTORY + fileName + ".wav";
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setTitle("操作中");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        new Thread() {
            public void run() {
                outFile = new File(outPath);
                try {
                    CheapWAV cheapWav = new CheapWAV();
                    File wav = new File(U.DATA_DIRECTORY + fileName + ".wav");
                    cheapWav.ReadFile(wav);
                    int numFrames = cheapWav.getNumFrames();
                    cutPostion_temp.clear();
                    for (int i = 0; i < cut_times.size(); i++) {
                        long temp_fs[] = new long[2];
                        float fs[] = cut_times.get(i);
                        temp_fs[0] = waveView.secondsToFrames(fs[0]);
                        temp_fs[1] = waveView.secondsToFrames(fs[1]);
                        cutPostion_temp.add(temp_fs);
                    }
                    cutPostion_use.clear();
                    // Sentinels at frame 0 and at numFrames turn the cut list into keep ranges
                    // between neighbouring pairs.
                    long lg_f[] = {0, 0};
                    cutPostion_use.add(lg_f);
                    for (int i = 0; i < cutPostion_temp.size(); i++) {
                        cutPostion_use.add(cutPostion_temp.get(i));
                    }
                    long lg_e[] = {numFrames, numFrames};
                    cutPostion_use.add(lg_e);
                    cutPostion_use1.clear();

                    for (int i = 0; i < cutPostion_use.size(); i++) {
                        // Gaps of zero length are skipped, so touching cuts or a cut at either end
                        // give no empty segment file.
                        if (i + 1 < cutPostion_use.size() && cutPostion_use.get(i + 1)[0] - cutPostion_use.get(i)[1] != 0) {
                            long[] lon = {cutPostion_use.get(i)[1], cutPostion_use.get(i + 1)[0]};
                            cutPostion_use1.add(lon);
                        }
                    }
                    File out = new File(U.DATA_DIRECTORY + "/cut_files/");
                    if (!out.exists()) {
                        out.mkdirs();
                    }

                    cutPaths.clear();
                    for (int i = 0; i < cutPostion_use1.size(); i++) {
                        File outputFile = new File(U.DATA_DIRECTORY + "/cut_files/cut_" + i + ".wav");
                        cutPaths.add(outputFile.getAbsolutePath());
                        // WriteFile takes a start frame and a frame count, so the count is the end
                        // minus the start of the range.
                        cheapWav.WriteFile(outputFile, (int) cutPostion_use1.get(i)[0],
                                (int) (cutPostion_use1.get(i)[1] - cutPostion_use1.get(i)[0]));
                    }

                    // test.wav is normally already renamed by now; deleting it here clears any
                    // leftover raw capture.
                    File file = new File(U.DATA_DIRECTORY + mFileName + ".wav");
                    if (file.exists()) {
                        file.delete();
                    }
                    // Merging overwrites outFile with the kept segments in order; with no segments
                    // (an empty file), nothing is merged.
                    if (cutPaths.size() > 0) {
                        AudioUtils.mergeAudioFiles(outFile.getAbsolutePath(), cutPaths);
                    }

                    for (int i = 0; i < cutPaths.size(); i++) {
                        File f = new File(cutPaths.get(i));
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                    // The temporary segments and then their directory are removed after the merge.
                    out.delete();
                    cutPaths.clear();
                    mHandler.sendEmptyMessage(10);
                } catch (final Exception e) {
                    mHandler.sendEmptyMessage(14);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Rebuilds the saved-recording timeline with one 80 dp cell per whole second. totleLength is
     * set to the same width, for example 12 s where 80 dp is 240 px gives 2880 px.
     */
    private void timeSize() {
        timeLine.removeAllViews();   // 清空时间标记显示区域
        LinearLayout temp_line;

        totleLength = totalTime * DensityUtil.dip2px(80);
        FrameLayout.LayoutParams linea2 = new FrameLayout.LayoutParams(totalTime * DensityUtil.dip2px(80), FrameLayout.LayoutParams.MATCH_PARENT);
        ll_wave_content.setLayoutParams(linea2);
        for (int i = 0; i < totalTime; i++) {
            temp_line = new LinearLayout(getContext());
            temp_line.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams temp_lays = new ViewGroup.LayoutParams(DensityUtil.dip2px(80),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            temp_line.setLayoutParams(temp_lays);
            temp_line.setGravity(Gravity.CENTER);

            TextView tt = new TextView(getContext());
            tt.setText(formatTime(i));
            tt.setWidth(DensityUtil.dip2px(80) - 2);
            tt.setGravity(Gravity.CENTER_HORIZONTAL);
            TextPaint tp = tt.getPaint();
            tp.setFakeBoldText(true);
            tt.setTextColor(Color.rgb(204, 204, 204));
            View temp_v = new View(getContext());
            temp_v.setBackgroundColor(Color.rgb(204, 204, 204));
            temp_v.setPadding(0, 10, 0, 0);
            temp_line.addView(tt);
            temp_line.addView(temp_v);

            timeLine.addView(temp_line);
        }
    }

    /**
     * 将时间由整数格式化为 xx:xx格式
     */
    private String formatTime(int timeSec) {

        String s = "";
        if (timeSec < 10) {
            s = "00:0" + timeSec;
        } else if (timeSec >= 10 && timeSec < 60) {
            s = "00:" + timeSec;
        } else if (timeSec >= 60) {
            int m = timeSec / 60;
            int s1 = timeSec % 60;
            s = (m < 10) ? "0" + m + ":" : m + ":";
            s = s1 < 10 ? s + "0" + s1 : s + s1;
        }
        return s;
    }

    /**
     * Joins the marks with commas into positions, for example [1200, 3400] gives "1200,3400". It
     * saves them with their count in preferences named after the recording, and only when there is
     * at least one mark.
     */
    private void saveTimeFlag(String name) {
        // 波形图记录
        SharedPreferences sp = getContext().getSharedPreferences(name,
                Context.MODE_PRIVATE);
        for (int i = 0; i < timeFlag.size(); i++) {
            if (i != timeFlag.size() - 1) {
                positions = positions + (timeFlag.get(i) + ",");
            } else {
                positions = positions + String.valueOf(timeFlag.get(i));
            }
        }
        if (timeFlag.size() > 0) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("flags", positions);
            edit.putInt("size", timeFlag.size());
            edit.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the local copy of the saved WAV, stops the poller, the writer gate and the tick
        // timer, and releases the player.
        File mFile1 = new File(U.DATA_DIRECTORY + newName + ".wav");
        if (mFile1.exists()) {
            mFile1.delete();
        }
        mWorking = false;
        startwrite = false;
        if (timer_speed != null) {
            timer_speed.cancel();
            timer_speed = null;
        }
        mmPlayer.release();
        mmPlayer = null;
        needplay = false;
    }

    // 定时刷新播放进度
    public class DelayThread extends Thread {
        @Override
        public void run() {
            while (mWorking) {
                Log.d("++++11+", "Thread");
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(13);
            }
        }
    }

    /**
     * Shared between the main thread and DelayThread. Setting it false ends the poller loop and
     * silences message 13.
     */
    private boolean mWorking = true;

    // 将录音数据写入临时pcm文件并转换为wav
    class WriteRunnable implements Runnable {
        public void run() {
            try {
                FileOutputStream fos2wav = null;
                File file2wav;
                try {
                    file2wav = new File(U.DATA_DIRECTORY + "pausetest.pcm");
                    if (file2wav.exists()) {
                        file2wav.delete();
                    }
                    fos2wav = new FileOutputStream(file2wav);
                } catch (Exception openError) {
                    openError.printStackTrace();
                }
                while (!startwrite) {

                }
                // Null chunks are skipped; a failed write is logged and the remaining chunks are
                // still written.
                for (int i = 0; i < newwrite_data.size(); i++) {
                    byte[] nb = newwrite_data.get(i);
                    if (nb != null) {
                        try {
                            fos2wav.write(nb);
                            fos2wav.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                startwrite = false;
                // If opening the pcm failed, fos2wav is still null here. The resulting exception
                // is caught by the outer catch, which reports it through message 14.
                fos2wav.close();
                Pcm2Wav p2w = new Pcm2Wav();
                p2w.convertAudioFiles(U.DATA_DIRECTORY + "pausetest.pcm", U.DATA_DIRECTORY + "pausetest.wav");
                outFile = new File(U.DATA_DIRECTORY + "pausetest.wav");
                mHandler.sendEmptyMessage(10);
            } catch (Throwable e) {
                mHandler.sendEmptyMessage(14);
            }
        }
    }

    /**
     * Stops and resets the player before async preparation; onPrepared then seeks to starttime,
     * set to "0" here. A failing data source is only logged.
     */
    public void playVoice(String name) {
        if (mmPlayer.isPlaying()) {
            mmPlayer.stop();
        }
        starttime = "0";
        try {
            mmPlayer.reset();
            mmPlayer.setDataSource(name);
            mmPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        // The top bar's back action unwinds any pending take through delAudio before closing, as
        // the hardware back key does.
        topBar = new TopBar(getContext());
        topBar.setTitle(F.tempname);
        topBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ischeckrecord) {
                    List<Float> pausePoint = audio_progress.getPausePoint();
                    delAudio(pausePoint);
                }
                finish();
            }
        });
        actionBar.addView(topBar);
    }

    @Override
    public void disposeMsg(int type, Object obj) {
        // Message 10001 reloads the prompt details from the server.
        switch (type) {
            case 10001:
                loaddata();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back unwinds any pending take and closes the screen, but the result still comes from the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ischeckrecord) {
                List<Float> pausePoint = audio_progress.getPausePoint();
                delAudio(pausePoint);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
