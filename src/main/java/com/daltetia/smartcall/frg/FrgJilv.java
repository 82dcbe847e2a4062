/*
 * Call-record screen: it loads a voice list for the "gid" passed in the activity intent, shows
 * each transcript line as a left or right card, and plays audio through one shared MediaPlayer in
 * two modes. With checkallvoice true, the whole recording plays under a seek-bar panel; with it
 * false, a card's segment of the user recording plays from voicestart to voiceend. getData
 * receives the list and starts the downloads, and disposeMsg reacts to numbered actions: segment
 * taps, PCM-to-WAV conversions and enabling sharing. Once a prepare completes, a DelayThread posts
 * a tick each second to mhandler, which stops a segment at its end or moves the seek bar, guarded
 * by the mWorking and checkallvoice flags that all of these share.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.daltetia.audiolibrary.utils.Pcm2Wav;
import com.daltetia.audiolibrary.utils.U;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MVoice;
import com.daltetia.common.proto.MVoiceList;
import com.daltetia.frameexpansion.topbar.TopBar;
import com.daltetia.frameexpansion.utils.FramUtils;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemJiluLeft;
import com.daltetia.smartcall.card.CardItemJiluRight;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FrgJilv extends BaseFrg {
    public CheckBox cb_1;
    public LinearLayout ll_b;
    public LinearLayout ll_c;
    public MFRecyclerView mRecyclerView;
    public SeekBar seekBar;
    public TextView tv_allmp3;
    public TextView tv_lianxi;
    public TextView tv_time;
    public TextView tv_times;
    private String endtime;
    private String gid;
    private MediaPlayer mPlayer;
    private DelayThread mt;
    private String starttime;
    private String userVoiceUrl;
    private String voiceUrl;
    private ImageView miv;
    /**
     * Mode flag read by the handler, the thread and the completion and prepare listeners: true for
     * whole-recording playback with the seek panel, false for card segments.
     */
    private boolean checkallvoice=false;
    /**
     * Keeps DelayThread looping and lets mhandler touch the player; cleared on exit so that no
     * tick reaches a released player.
     */
    private boolean mWorking=true;
    private SparseBooleanArray spa = new SparseBooleanArray();
    /**
     * Set by action 10003; the share button only builds an intent once it is true.
     */
    private boolean suc = false;
    private boolean wavReady=false;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_jilv);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        gid = getActivity().getIntent().getStringExtra("gid");
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
        ll_b = (LinearLayout) findViewById(R.id.ll_b);
        tv_lianxi = (TextView) findViewById(R.id.tv_lianxi);
        tv_allmp3 = (TextView) findViewById(R.id.tv_allmp3);
        tv_time = (TextView) findViewById(R.id.tv_time);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        cb_1 = (CheckBox) findViewById(R.id.cb_1);
        ll_c = (LinearLayout) findViewById(R.id.ll_c);
        tv_times = (TextView) findViewById(R.id.tv_times);
        // A single player serves both modes, so every new source goes through stop or reset before
        // setDataSource.
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // In whole mode a finished recording rewinds to the start and unchecks cb_1; the
                // player is no longer playing, so the checkbox listener does nothing more.
                if (checkallvoice) {
                    mp.seekTo(0);
                    seekBar.setProgress(0);
                    cb_1.setChecked(false);
                }
            }
        });
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // seekTo takes milliseconds, so starttime must be a decimal millisecond string:
                // "0" from playVoice, or a card's voicestart, e.g. "12500" seeks to 12.5 s.
                mPlayer.seekTo(Integer.valueOf(starttime));
                // A DelayThread is started on the first prepare, and again on a later prepare once
                // the last one has ended (mWorking was false). Otherwise the running one is reused.
                if (mt == null || !mt.isAlive()) {
                    mt = new DelayThread();
                    mt.start();
                }
                if (checkallvoice) {
                    // The bar's max is the duration in milliseconds, so a bar position can be
                    // passed straight to seekTo.
                    seekBar.setMax(mPlayer.getDuration());
                    seekBar.setProgress(0);
                    tv_times.setText(FramUtils.generateTime(0));
                    cb_1.setChecked(true);
                }
            }
        });

        cb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // cb_1 is the play/pause toggle; when onPrepared checks it in code the player is
                // already playing, so start is skipped.
                if (isChecked) {
                    if (!mPlayer.isPlaying()) {
                        mPlayer.start();
                    }
                } else {
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags seek; the handler's own setProgress calls come with fromUser false,
                // so they never seek back into the player.
                if (fromUser) {
                    mPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void loaddata(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The result is delivered to the method named "getData" on this fragment, so that name and
        // the method must stay in step.
        ApisFactory.getApiMVoiceList().load(getContext(), this, "getData", gid).setHaspage(true);
    }

    public void getData(final MVoiceList data, Son son){
        if (data != null) {
            final ArrayList<Card> cards = new ArrayList<>();
            // Fills the header and wires the call button to the record's phone number.
            tv_time.setText(data.time);
            tv_lianxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FramUtils.call(getContext(),data.phone);
                }
            });
            // Kept for the share button, which picks the downloaded file name by this URL's
            // extension.
            voiceUrl = data.voiceUrl;
            if (!TextUtils.isEmpty(data.voiceUrl)) {
                // A .pcm recording cannot be played directly. It is played only after wavReady is set
                // in disposeMsg 10004, once the PCM-to-WAV conversion has succeeded. Until then,
                // clicks do nothing.
                if (data.voiceUrl.contains(".pcm")) {
                    FramUtils.downloadAPK(data.voiceUrl, "录音文件.pcm", getContext(), "4");
                    tv_allmp3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (wavReady) {
                                if (miv != null) {
                                    miv.setVisibility(View.GONE);
                                }
                                mWorking = true;
                                checkallvoice=true;
                                // Each tap toggles the panel: opening it restarts the converted
                                // WAV from 0, closing it only pauses.
                                if (ll_c.getVisibility() == View.GONE) {
                                    ll_c.setVisibility(View.VISIBLE);
                                    playVoice(U.DATA_DIRECTORY2 + "新录音文件.wav");
                                } else {
                                    ll_c.setVisibility(View.GONE);
                                    if (mPlayer.isPlaying()) {
                                        mPlayer.pause();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    FramUtils.downloadAPK(data.voiceUrl, "录音文件.mp3", getContext(), "2");
                    // A non-PCM recording is streamed from its URL by playVoice; the download runs
                    // alongside it.
                    tv_allmp3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (miv!=null){
                               miv.setVisibility(View.GONE);
                            }
                            mWorking=true;
                            checkallvoice=true;
                            if (ll_c.getVisibility() == View.GONE) {
                                ll_c.setVisibility(View.VISIBLE);
                                playVoice(data.voiceUrl);
                            } else {
                                ll_c.setVisibility(View.GONE);
                                if (mPlayer.isPlaying()) {
                                    mPlayer.pause();
                                }
                            }
                        }
                    });
                }
            }
            if (!TextUtils.isEmpty(data.userVoiceUrl)) {
                // A PCM user recording becomes playable only when action 10005 points userVoiceUrl
                // at the converted WAV; any other format is used from its URL at once.
                if (data.userVoiceUrl.contains(".pcm")) {
                    FramUtils.downloadAPK(data.userVoiceUrl, "user录音文件.pcm", getContext(), "5");
                } else {
                    userVoiceUrl = data.userVoiceUrl;
                }
            }


            for (MVoice d : data.list) {
                // Lines whose user is "0" get a left card sharing spa; every other value gets a
                // right card.
                if (d.user.equals("0")) {
                    cards.add(new CardItemJiluLeft(d, spa));
                } else {
                    cards.add(new CardItemJiluRight(d));
                }
            }
            CardAdapter adapter = new CardAdapter(getContext(), cards);
            mRecyclerView.setAdapter(adapter);
        }
    }

    public void playVoice(String name) {
        // reset puts the player back to idle, the only state where setDataSource is allowed,
        // whatever it was doing before.
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        mPlayer.reset();
        // Whole-mode playback always begins at 0, since onPrepared seeks to starttime.
        starttime = "0";
        try {
            mPlayer.setDataSource(name);
            // Preparation runs in the background; playback, the seek-bar setup and the DelayThread
            // start happen in onPrepared.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing will play: the panel closes again, so a later tap tries once more.
            ll_c.setVisibility(View.GONE);
            Helper.toast("录音播放失败", getContext());
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * player and views are used there and not on DelayThread.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("++++11+","Handler");
            // Segment mode: once the position reaches endtime the player stops and the marker
            // hides. With one tick per second, a segment ending at "20000" may run until about
            // 21000 ms.
            if (msg.what == 0) {
                if (mWorking&&!checkallvoice) {
                    if (mPlayer.getCurrentPosition() >= Integer.valueOf(endtime)) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.stop();
                        }
                        if (miv!=null){
                            miv.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (msg.what == 1) {
                // Whole mode: the time label and bar follow the player once a second.
                if (mWorking&&checkallvoice) {
                    tv_times.setText(FramUtils.generateTime(mPlayer.getCurrentPosition()));
                    seekBar.setProgress(mPlayer.getCurrentPosition());
                }
            }
        }
    };

    /**
     * Loops while mWorking, sleeping a second and then posting tick 1 or 0 by mode. After mWorking
     * is cleared it may post one last tick, which the handler ignores because of its own mWorking
     * check.
     */
    public class DelayThread extends Thread {
        @Override
        public void run() {
            while (mWorking) {
                Log.d("++++11+","Thread");
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (checkallvoice) {
                    mhandler.sendEmptyMessage(1);
                }else {
                    mhandler.sendEmptyMessage(0);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same teardown as the top bar's back view: the loop is stopped before the player is
        // released.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mWorking = false;
            if (mPlayer!=null){
                if (mPlayer.isPlaying()){
                    mPlayer.stop();
                }
                mPlayer.release();
            }
            finish();
        }
        // Only back is reported as handled; other keys (volume among them) go on to the system.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen ends, the poll loop stops and the player is let go (a second release
        // after back does nothing).
        mWorking = false;
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    @Override
    public void disposeMsg(int action,Object object){
        switch (action) {
            case 10001:
                if (miv != null) {
                    miv.setVisibility(View.GONE);
                }
                // The object for action 10001 is the MVoice of the tapped line; any
                // whole-recording panel is closed first.
                MVoice voice = (MVoice) object;
                ll_c.setVisibility(View.GONE);
                // Cleared while the source changes and set again after prepareAsync. The old
                // thread may exit in that gap, which is why onPrepared checks isAlive.
                mWorking = false;
                checkallvoice=false;
                // Segment playback needs a user recording. Without one, the panel is hidden, the
                // whole recording is paused and mWorking stays false.
                if (!TextUtils.isEmpty(userVoiceUrl)) {
                    // Both bounds are millisecond strings read with Integer.valueOf, in onPrepared
                    // and in the handler.
                    endtime = voice.voiceend;
                    starttime = voice.voicestart;
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }
                    // A player stopped by the handler at a segment end must be reset before it can
                    // take the next source.
                    mPlayer.reset();
                    try {
                        mPlayer.setDataSource(userVoiceUrl);
                        mPlayer.prepareAsync();
                        mWorking = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Helper.toast("录音播放失败", getContext());
                    }
                } else if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
                break;
            case 10002:
                // Action 10002 hands over the marker view to show; each new playback or segment
                // end hides it again.
                miv = (ImageView) object;
                miv.setVisibility(View.VISIBLE);
                break;
            case 10003:
                suc = true;
                // The share button is added only while the bar has none, so repeated 10003 actions
                // do not stack buttons.
                if (topBar.getButtons().size() == 0) {
                    topBar.addButton(0, R.mipmap.qsh2_ic_fenxiang, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(voiceUrl)) {
                                if (suc) {
                                    String url;
                                    // The file name follows the same .pcm test that chose the
                                    // download name in getData.
                                    if (voiceUrl.contains(".pcm")) {
                                        url = Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator + "录音文件.pcm";
                                    } else {
                                        url = Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator + "录音文件.mp3";
                                    }
                                    File file = new File(url);
                                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        textIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        textIntent.setType("*/*");
                                        textIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", file));
                                        startActivity(Intent.createChooser(textIntent, "录音"));
                                    } else {
                                        textIntent.setType("*/*");
                                        textIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                                        startActivity(Intent.createChooser(textIntent, "录音"));
                                    }
                                } else {
                                    Helper.toast("正在获取录音数据", getContext());
                                }
                            } else {
                                Helper.toast("正在获取录音数据", getContext());
                            }
                        }
                    });
                }
                break;
            case 10004:
                Pcm2Wav p2w = new Pcm2Wav();
                try {
                    // wavReady is set only when the conversion throws nothing, so a failed
                    // conversion leaves the whole-recording button inert.
                    p2w.convertAudioFiles(U.DATA_DIRECTORY2 + "录音文件.pcm", U.DATA_DIRECTORY2 + "新录音文件.wav");
                    wavReady = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10005:
                Pcm2Wav p2w2 = new Pcm2Wav();
                try {
                    p2w2.convertAudioFiles(U.DATA_DIRECTORY2 + "user录音文件.pcm", U.DATA_DIRECTORY2 + "新user录音文件.wav");
                    // userVoiceUrl moves to the WAV only after a successful conversion; until then
                    // segment taps just close the panel and pause.
                    userVoiceUrl = U.DATA_DIRECTORY2 + "新user录音文件.wav";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        // topBar is also used by action 10003 to add the share button.
        topBar = new TopBar(getContext());
        topBar.setTitle("通话记录");
        // The back arrow stops the loop and releases the player before finishing, like the back
        // key.
        topBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWorking = false;
                if (mPlayer!=null){
                    if (mPlayer.isPlaying()){
                        mPlayer.stop();
                    }
                    mPlayer.release();
                }
                finish();
            }
        });
        actionBar.addView(topBar);
    }
}
