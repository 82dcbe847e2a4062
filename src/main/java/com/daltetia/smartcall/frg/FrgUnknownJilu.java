/*
 * Plays back segments of one recording beside its list of turns. The record arrives as the
 * activity intent's "data" extra, and its gid fetches an MVoiceList whose turns become left or
 * right cards. A message with tag 10002 hands over an icon to show. A message with tag 10001 hands
 * over a turn, whose start and end reset the single MediaPlayer onto the recording. onPrepared
 * then starts playback, seeks to the start and runs DelayThread, which posts to mhandler each
 * second; the handler stops playback once the position reaches the end. mWorking ties the loop to
 * the screen, and back or destroy release the player.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MUnidentified;
import com.daltetia.common.proto.MVoice;
import com.daltetia.common.proto.MVoiceList;
import com.daltetia.frameexpansion.topbar.TopBar;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemJiluLeft;
import com.daltetia.smartcall.card.CardItemJiluRight;

import java.io.IOException;
import java.util.ArrayList;

public class FrgUnknownJilu extends BaseFrg {
    public MFRecyclerView mRecyclerView;
    public TextView tv_renwu, tv_phone, tv_time;
    /**
     * Read from the intent in findVMethod; gtitle, time and gid are used from it, so the extra
     * must be present.
     */
    private MUnidentified mdata;
    /**
     * Turn bounds are held as text and parsed with Integer.valueOf when used, as milliseconds, the
     * unit MediaPlayer's seekTo and getCurrentPosition take.
     */
    private String userVoiceUrl, starttime, endtime;
    private MediaPlayer mPlayer;
    /**
     * One instance shared by every left card.
     */
    private SparseBooleanArray spa = new SparseBooleanArray();
    /**
     * The icon last passed with tag 10002. It is hidden when a new segment is requested or the end
     * is reached.
     */
    private ImageView miv;
    private DelayThread mt;
    /**
     * Keeps DelayThread looping; the handler also acts only while it is true.
     */
    private boolean mWorking = true;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_unknown_jilu);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mdata = (MUnidentified) getActivity().getIntent().getSerializableExtra(
                "data");
        tv_renwu = (TextView) findViewById(R.id.tv_renwu);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_time = (TextView) findViewById(R.id.tv_time);
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
        if (TextUtils.isEmpty(mdata.gtitle))
            tv_renwu.setText("暂无");
        else
            tv_renwu.setText(mdata.gtitle);
        tv_time.setText(mdata.time);
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // Seeking right after start makes playback begin at the turn's offset, so
                // starttime "3000" jumps to 3 s into the recording.
                mPlayer.seekTo(Integer.valueOf(starttime));
                // A polling thread is started on the first prepare, and again on a later prepare
                // once the last one has ended (mWorking was false); otherwise it is reused.
                if (null == mt || !mt.isAlive()) {
                    mt = new DelayThread();
                    mt.start();
                }
            }
        });
    }

    public void loaddata() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // gid names the record whose turns are fetched; the response goes to getData.
        ApisFactory.getApiMVoiceList()
                .load(getContext(), this, "getData", mdata.gid)
                .setHaspage(true);
    }

    public void getData(MVoiceList data, Son son) {
        // Only a non-empty URL replaces the stored one, so an empty value in a later response
        // keeps the earlier recording.
        if (!TextUtils.isEmpty(data.userVoiceUrl))
            userVoiceUrl = data.userVoiceUrl;
        tv_phone.setText(data.phone);
        ArrayList<Card> cards = new ArrayList<>();
        for (MVoice d : data.list) {
            // Turns whose user is "0" get left cards, which also receive spa; any other value gets
            // a right card.
            if (d.user.equals("0")) {
                cards.add(new CardItemJiluLeft(d, spa));
            } else {
                cards.add(new CardItemJiluRight(d));
            }
        }
        // Each response builds a fresh adapter that replaces the one on screen.
        CardAdapter adapter = new CardAdapter(getContext(), cards);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void disposeMsg(int tag, Object data) {
        switch (tag) {
            case 10001:
                if (null != miv)
                    miv.setVisibility(View.GONE);
                MVoice d = (MVoice) data;
                // Cleared first, so the handler stops acting on the old segment if no recording
                // URL is known or setDataSource fails.
                mWorking = false;
                if (!TextUtils.isEmpty(userVoiceUrl)) {
                    endtime = d.voiceend;
                    starttime = d.voicestart;
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }
                    // reset returns the player to the idle state, which setDataSource requires
                    // even after a plain stop.
                    mPlayer.reset();
                    try {
                        mPlayer.setDataSource(userVoiceUrl);
                        // Preparation is asynchronous, and onPrepared does the start and seek.
                        // mWorking is set back only once the source was accepted.
                        mPlayer.prepareAsync();
                        mWorking = true;

                    } catch (IOException e) {
                        e.printStackTrace();
                        Helper.toast("录音播放失败", getContext());
                    }
                }
                break;
            case 10002:
                miv = (ImageView) data;
                miv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public class DelayThread extends Thread {
        @Override
        public void run() {
            while (mWorking) {
                Log.d("++++11+", "Thread");

                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The sleep runs on this thread, but the message is handled on the thread that
                // created mhandler, where the player and views are touched.
                mhandler.sendEmptyMessage(0);
            }
        }


    }

    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("++++11+", "Handler");
            if (msg.what == 0) {
                // Checked about once a second, so the stop can come up to a second after endtime.
                // With endtime "8000", playback stops at the first check at or after 8000 ms.
                if (mWorking
                        && mPlayer.getCurrentPosition() >= Integer
                        .valueOf(endtime)) {//到时间播放停止
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }
                    if (null != miv)
                        miv.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void setActionBar(ActionBar bar, Context context) {
        // Replaces the default bar with a TopBar whose back button stops and releases the player
        // before finishing.
        topBar = new TopBar(getContext());
        topBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWorking = false;
                if (null != mPlayer) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }
                    mPlayer.release();
                }
                finish();
            }
        });
        bar.addView(topBar);
        topBar.setTitle("通话记录");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mWorking = false;
            if (null != mPlayer) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
            }
            finish();
        }
        // Only back is consumed here; other keys (volume among them) go on to the system.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the screen ends, the loop stops and the player is released (a second release
        // after back does nothing).
        mWorking = false;
        if (null != mPlayer) {
            mPlayer.release();
        }
    }
}
