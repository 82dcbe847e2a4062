/*
 * Lets the user choose a start and end point inside an audio clip, play only that span, and send
 * the chosen bounds back in seconds. create reads the screen metrics and finds the views, then
 * loaddata prepares a MediaPlayer from the intent's voiceurl. Once the player is prepared,
 * onPrepared starts the DelayThread poller and a background decode that draws the waveform and a
 * time scale with one label per second. The text views tv_stime and tv_etime hold the working
 * bounds as whole milliseconds, and every button, tap and the play toggle read or write them.
 * Layout uses 0.2 px per ms times multiple, so one second spans 200 px at zoom 1.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.audiolibrary.inter.ScrollViewListener;
import com.daltetia.audiolibrary.utils.SoundFile;
import com.daltetia.audiolibrary.views.ObservableScrollView;
import com.daltetia.audiolibrary.views.WaveformView_1;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;

import java.io.File;
import java.io.IOException;

public class FrgEdityuyin extends BaseFrg {
    public WaveformView_1 waveView;
    public LinearLayout ll_wave_content;//左侧留空布局
    public LinearLayout ll_shadow;//阴影
    public LinearLayout ll_time_counter;
    public ObservableScrollView hlv_scroll2;

    public ImageView iv_sadd;
    public ImageView iv_sreduce;
    public ImageView iv_eadd;
    public ImageView iv_ereduce;

    public TextView tv_left;
    public TextView tv_right;
    public TextView tv_shadow;
    public CheckBox iv_play;
    public TextView tv_etime;
    public TextView tv_stime;
    public TextView tv_ok;

    public Button small;
    public Button bt_big;

    /**
     * Screen density, passed to the waveform view once the sound file is decoded.
     */
    private float mDensity;
    private MediaPlayer mPlayer;
    SoundFile mSoundFile;
    File mFile;
    private String start;
    private String end;
    private String voiceurl;
    /**
     * Volatile because DelayThread reads it on its own thread. It is true from onPrepared until
     * onDestroy, and both the poll loop and the handler stop acting once it is false.
     */
    private volatile boolean mWorking = false;
    /**
     * Bounds in milliseconds. The handler compares the playback position against endtime, so
     * endtime is re-read from tv_etime every time play starts or resumes.
     */
    private int starttime;
    private int endtime;
    /**
     * When true, the next check of iv_play seeks to tv_stime and starts from there. When false, a
     * paused play resumes where it stopped. The user unchecking sets it to false, and the handler
     * sets it to true when the end is reached.
     */
    private boolean playover = true;
    /**
     * Zoom factor. It never drops below 1, because small only decrements it while it is above 1.
     */
    private int multiple = 1;
    private float swidth;
    /**
     * Current horizontal scroll offset of hlv_scroll2, kept by the scroll listener so that a tap's
     * view x can be turned into a content x.
     */
    private int scrollx = 0;

    Thread mLoadSoundFileThread;
    /**
     * Volatile because the decoding thread checks it while onDestroy clears it on another thread.
     */
    volatile boolean mLoadingKeepGoing;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_edityuyin);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;
        swidth = metrics.widthPixels;
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        // The start and end extras are seconds as decimal strings and must parse as numbers; for
        // example, "1.5" becomes 1500 ms.
        start = getActivity().getIntent().getStringExtra("start");
        end = getActivity().getIntent().getStringExtra("end");
        voiceurl = getActivity().getIntent().getStringExtra("voiceurl");

        hlv_scroll2 = (ObservableScrollView) findViewById(R.id.hlv_scroll2);
        ll_wave_content = (LinearLayout) findViewById(R.id.ll_wave_content);
        ll_time_counter = (LinearLayout) findViewById(R.id.ll_time_counter);
        waveView = (WaveformView_1) findViewById(R.id.waveview);
        iv_sadd = (ImageView) findViewById(R.id.iv_sadd);
        tv_stime = (TextView) findViewById(R.id.tv_stime);
        iv_sreduce = (ImageView) findViewById(R.id.iv_sreduce);
        iv_eadd = (ImageView) findViewById(R.id.iv_eadd);
        tv_etime = (TextView) findViewById(R.id.tv_etime);
        iv_ereduce = (ImageView) findViewById(R.id.iv_ereduce);
        iv_play = (CheckBox) findViewById(R.id.iv_play);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_shadow = (TextView) findViewById(R.id.tv_shadow);

        small = (Button) findViewById(R.id.small);
        bt_big = (Button) findViewById(R.id.bt_big);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        ll_shadow = (LinearLayout) findViewById(R.id.ll_shadow);
        // The int cast truncates, so "1.2345" gives 1234 ms.
        starttime = (int) (Double.valueOf(start) * 1000);
        endtime = (int) (Double.valueOf(end) * 1000);
    }

    public void loaddata() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // mWorking must be true before the poller starts, or DelayThread's loop would exit
                // at once. Wave loading starts here because finishOpeningSoundFile reads
                // getDuration, which needs a prepared player.
                mWorking = true;
                new DelayThread().start();
                initWaveView();
            }
        });
        try {
            // If setDataSource throws, onPrepared never runs and the player cannot play, so the
            // screen says so and closes.
            mPlayer.setDataSource(voiceurl);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Helper.toast("录音文件打开失败", getContext());
            finish();
        }
        // The text views are seeded with the same millisecond values as starttime and endtime;
        // from here on, these strings are what every handler parses.
        String s = String.valueOf((int) (Double.valueOf(start) * 1000));
        String e = String.valueOf((int) (Double.valueOf(end) * 1000));
        tv_stime.setText(s);
        tv_etime.setText(e);
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_play.isChecked()) {
                    if (playover) {
                        // A fresh start re-reads both bounds. For example, "1500" and "3000" seek
                        // to 1500 ms and play until the handler pauses at 3000 ms.
                        starttime = Integer.valueOf(tv_stime.getText().toString());
                        endtime = Integer.valueOf(tv_etime.getText().toString());
                        // The box is unchecked again when the start time is not before the end
                        // time, so the next press re-reads the bounds.
                        if (starttime >= endtime) {
                            Helper.toast("开始时间不能大(等)于结束时间", getContext());
                            iv_play.setChecked(false);
                        } else {
                            mPlayer.seekTo(starttime);
                            mPlayer.start();
                        }
                    } else {
                        // On resume only the end is re-read, so an edited start takes effect only
                        // after the handler has marked play as over.
                        endtime = Integer.valueOf(tv_etime.getText().toString());
                        if (!mPlayer.isPlaying()) {
                            mPlayer.start();
                        }
                    }
                } else {
                    // Unchecking marks a pause, so the next check resumes instead of seeking.
                    playover = false;
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                }
            }
        });
        iv_sreduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of F.jisuan replaces the start text, and setShadow redraws the
                // highlight only if start is still before end.
                tv_stime.setText(F.jisuan(tv_stime.getText().toString(), 0));
                setShadow();
            }
        });
        iv_sadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_stime.setText(F.jisuan(tv_stime.getText().toString(), 1));
                setShadow();
            }
        });
        iv_ereduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_etime.setText(F.jisuan(tv_etime.getText().toString(), 0));
                setShadow();
            }
        });
        iv_eadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_etime.setText(F.jisuan(tv_etime.getText().toString(), 1));
                setShadow();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Converts milliseconds back to seconds: "1500" and "3000" become "1.5" and "3.0",
                // which are sent as "1.5~3.0" with code 10001 to "FrgDongtaiku" before the screen
                // closes.
                String s = String.valueOf(Double.valueOf(tv_stime.getText().toString()) / 1000);
                String e = String.valueOf(Double.valueOf(tv_etime.getText().toString()) / 1000);
                Frame.HANDLES.sentAll("FrgDongtaiku", 10001, s + "~" + e);
                finish();
            }
        });
        bt_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press widens the scale by another 200 px per second and rebuilds the time
                // labels and highlight.
                multiple++;
                resetSize();
            }
        });
        small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiple != 1) {
                    multiple--;
                    resetSize();
                }
            }
        });
        hlv_scroll2.setOnTouchListener(new View.OnTouchListener() {
            // downX persists from ACTION_DOWN to the ACTION_UP of the same gesture.
            int downX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) { //getAction获取用户触屏动作（手指按下ACTION_DOWN、滑动ACTION_MOVE、抬起ACTION_UP...）
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();//获取X坐标

                        Log.d("ACTION_DOWN", downX + "");
                        break;
                    case MotionEvent.ACTION_UP:
                        int upX = (int) event.getX();//获取X坐标

                        // 按下与抬起位置几乎相同时视为单击
                        if (Math.abs(downX - upX) < 2) {

                            // Adding scrollx turns the touch x, which is relative to the visible
                            // area, into a position on the scrolled content.
                            resetShadow(downX + scrollx);

                        }
                        Log.d("ACTION_UP", upX + "");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d("ACTION_MOVE", "scroll");
                        break;
                    default:
                        break;
                }
                return false; // 返回false，让滚动视图继续处理触摸事件
            }
        });
        hlv_scroll2.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy, boolean isByUser) {
                scrollx = x;
            }
        });
    }

    /**
     * Converts a tapped content x to milliseconds and moves whichever bound the tap falls nearer
     * to, resizing the highlight to match.
     */
    public void resetShadow(int x) {
        //获取起始坐标
        int s = (int) (Double.valueOf(x) / (multiple * 0.2));
        int ss = Integer.valueOf(tv_stime.getText().toString());
        int ee = Integer.valueOf(tv_etime.getText().toString());
        int mid = (ee - ss) / 2;

        int tem = ss + mid;

        // True when s equals the start or lies past the midpoint tem; otherwise the start moves.
        // For example, with ss = 1000 and ee = 3000, tem is 2000, so a tap at 1500 ms moves the
        // start and a tap at 2500 ms moves the end.
        if (s >= ss && (s <= ss || s > tem)) {
            // The end moves for a tap inside the second half or beyond the end, keeping the left
            // margin. A tap exactly at ee or ss changes nothing.
            if (s > tem && s < ee || s > ee) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_shadow.getLayoutParams();
                params.width = (int) ((s - ss) * 0.2 * multiple);
                ll_shadow.setLayoutParams(params);
                tv_etime.setText(s + "");
            }
        } else {
            // The start becomes the tap, the margin becomes the raw x, and the width runs to the
            // old end. For example, s = 1500 and ee = 3000 at multiple 1 give a width of 300 px.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_shadow.getLayoutParams();
            params.width = (int) ((ee - s) * 0.2 * multiple);
            params.leftMargin = x;
            ll_shadow.setLayoutParams(params);
            tv_stime.setText(s + "");
        }
    }

    /**
     * Rebuilds the time scale for the current zoom. The width is duration / 5 * multiple, and
     * there is one label per whole second, each 200 * multiple px wide. For example, 4500 ms at
     * multiple 2 gives an 1800 px width and four 400 px labels, 00:01 to 00:04; the last half
     * second gets no label.
     */
    public void resetSize() {
        ll_time_counter.removeAllViews();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_time_counter.getLayoutParams();
        params.width = mPlayer.getDuration() / 5 * multiple;
        ll_time_counter.setLayoutParams(params);
        int time = mPlayer.getDuration() / 1000;
        for (int i = 0; i < time; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.inflate_kedu, null);
            TextView tv_mytime = (TextView) view.findViewById(R.id.tv_mytime);
            ViewGroup.LayoutParams params_text = new ViewGroup.LayoutParams(multiple * 200, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params_text);
            tv_mytime.setText(formatTime(i + 1));
            ll_time_counter.addView(view);
        }
        // Realigns the highlight with the new scale.
        setShadow();
    }

    private void initWaveView() {//加载波形图
        loadFromFile();
    }

    /**
     * Decodes the file at a fixed path in the external Download folder on a new thread, then hands
     * the result to the UI thread through mhandler.
     */
    private void loadFromFile() {
        String url = Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator + "录音文件.mp3";
        mFile = new File(url);

        mLoadingKeepGoing = true;

        // Load the sound file in a background thread
        mLoadSoundFileThread = new Thread() {
            public void run() {
                try {
                    mSoundFile = SoundFile.create(mFile.getAbsolutePath(), null);
                    // A null result or any exception ends the thread with nothing drawn and no
                    // message shown.
                    if (mSoundFile == null) {
                        return;
                    }
                } catch (final Exception e) {
                    e.printStackTrace();

                    return;
                }
                // The flag is checked on the worker thread and again inside the posted runnable,
                // because onDestroy can clear it between the post and the run.
                if (mLoadingKeepGoing) {
                    Runnable runnable = new Runnable() {
                        public void run() {
                            if (mLoadingKeepGoing) {
                                finishOpeningSoundFile();
                            }
                        }
                    };
                    mhandler.post(runnable);
                }
            }
        };
        mLoadSoundFileThread.start();
    }

    /**
     * Runs on the UI thread. It attaches the decoded sound to the waveform and builds the time
     * scale exactly as resetSize does at multiple 1.
     */
    private void finishOpeningSoundFile() {
        waveView.setSoundFile(mSoundFile);
        waveView.recomputeHeights(mDensity);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_time_counter.getLayoutParams();
        params.width = mPlayer.getDuration() / 5;
        ll_time_counter.setLayoutParams(params);
        int time = mPlayer.getDuration() / 1000;
        for (int i = 0; i < time; i++) {

            View view = LayoutInflater.from(getContext()).inflate(R.layout.inflate_kedu, null);
            TextView tv_mytime = (TextView) view.findViewById(R.id.tv_mytime);
            ViewGroup.LayoutParams params_text = new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params_text);
            tv_mytime.setText(formatTime(i + 1));
            ll_time_counter.addView(view);
        }
        setShadow();
    }

    /**
     * Formats seconds as zero-padded mm:ss: 5 gives "00:05", 42 gives "00:42", 75 gives "01:15"
     * and 600 gives "10:00". Minutes past 99 just get more digits, as in 6000 giving "100:00".
     */
    private String formatTime(int timeSec) {
        String timeStr = "";
        if (timeSec < 10) {
            timeStr = "00:0" + timeSec;
        } else if (timeSec >= 10 && timeSec < 60) {
            timeStr = "00:" + timeSec;
        } else if (timeSec >= 60) {
            int m = timeSec / 60;//分钟
            int s = timeSec % 60;//秒
            if (m < 10) {
                timeStr = "0" + m + ":";
            } else {
                timeStr = m + ":";
            }
            if (s < 10) {
                timeStr += "0" + s;
            } else {
                timeStr += s;
            }
        }
        return timeStr;
    }

    /**
     * Places the highlight from start to end at 0.2 px per ms, truncating before multiplying by
     * multiple. For example, s = 1000, e = 3000 and multiple 2 give a left margin of 400 px and a
     * width of 800 px. When s is not below e, the old highlight is left as it was.
     */
    public void setShadow() {
        int s = Integer.valueOf(tv_stime.getText().toString());
        int e = Integer.valueOf(tv_etime.getText().toString());
        if (s < e) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_shadow.getLayoutParams();
            params.width = ((int) ((e - s) * 0.2)) * multiple;
            params.leftMargin = ((int) (s * 0.2)) * multiple;
            ll_shadow.setLayoutParams(params);
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("动态语音编辑");
    }

    /**
     * 计时器
     */
    public class DelayThread extends Thread {
        /**
         * Sends message 0 about every 10 ms while mWorking is true, so the position check runs on
         * the handler's thread, where the player and views are touched. An interrupt is only
         * logged, and polling continues.
         */
        public void run() {
            while (mWorking) {
                try {
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mhandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Message 0 is the poll tick; runnables posted by loadFromFile also run through this handler.
     */
    Handler mhandler = new Handler() {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    if (mWorking) {
                        // Once the position reaches endtime, playback is paused, play is marked
                        // over and the box is unchecked. The isPlaying check makes later ticks do
                        // nothing.
                        if (mPlayer.getCurrentPosition() >= endtime) {
                            if (mPlayer.isPlaying()) {
                                mPlayer.pause();
                                playover = true;
                                iv_play.setChecked(false);
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first so the polling thread exits, the handler ignores pending ticks and a
        // decoding still under way shows nothing.
        mWorking = false;
        mLoadingKeepGoing = false;
        // Stops the player only if it is playing, then always releases it.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
        }


    }

}
