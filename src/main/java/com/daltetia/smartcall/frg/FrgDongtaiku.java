/*
 * Lets the user pair the words of a voice item with time ranges of an audio file, play each range,
 * and submit the pairs. Word rows go into ll_words and time rows into ll_times, and they are
 * paired by index, so both layouts must end with the same row count before submit sends them as
 * JSON. Words and times come either from a saved split list or from the item's word text plus
 * segments loaded from the server. Playing a row prepares the shared MediaPlayer asynchronously
 * and seeks to the segment start; a polling thread and the handler stop playback at the segment
 * end. Messages into disposeMsg fill in an edited time row and enable editing.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.audiolibrary.utils.DensityUtil;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MDynamicSplitView;
import com.daltetia.common.proto.MDynamicSplitViewList;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MVoiceView;
import com.daltetia.frameexpansion.utils.FramUtils;
import com.daltetia.frameexpansion.utils.GsonTool;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.views.DynamicSplit;

import java.io.IOException;
import java.util.ArrayList;

public class FrgDongtaiku extends BaseFrg {
    public LinearLayout ll_words, ll_times;
    public TextView tv_submit, tv_temp;
    /**
     * Voice item from the launching intent; its words or parames text feeds the rows, and its id
     * is sent on submit.
     */
    private MVoiceView item;
    private String fid;
    private String fileurl;
    private String parames;
    private ArrayList<DynamicSplit> dynamicSplits = new ArrayList<>();
    /**
     * Set when playback is first requested and cleared only in onDestroy; volatile because
     * DelayThread reads it off the handler's thread.
     */
    private volatile boolean mWorking = false;
    /**
     * Bounds of the segment being played, in milliseconds, written by a play tap before
     * prepareAsync and read in onPrepared and by the handler.
     */
    private int starttime, endtime;

    private MediaPlayer mPlayer;
    /**
     * Stays false until a 10003 message reaches disposeMsg; until then edit taps do nothing.
     */
    private boolean suc = false;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_dongtaiku);
        initView();
        loaddata();


    }


    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        // The four extras are read with no null check; loaddata then dereferences item and uses
        // fileurl as the playback source.
        item = (MVoiceView) getActivity().getIntent().getSerializableExtra("item");
        fid = getActivity().getIntent().getStringExtra("fid");
        fileurl = getActivity().getIntent().getStringExtra("fileurl");
        parames = getActivity().getIntent().getStringExtra("parames");
        ll_words = (LinearLayout) findViewById(R.id.ll_words);
        ll_times = (LinearLayout) findViewById(R.id.ll_times);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            // Runs after prepareAsync completes: playback starts at the beginning, then jumps to
            // starttime, and the poll thread is started only once because mt is never cleared.
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mPlayer.seekTo(starttime);
                if (mt == null) {
                    mt = new DelayThread();
                    mt.start();
                }
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are matched purely by position, so unequal counts would leave a word or a
                // time without a partner; submit is refused with a toast instead.
                if (ll_words.getChildCount() != ll_times.getChildCount()) {
                    Helper.toast("蓝色区域文字行和右边时间段列数一致才能提交", getContext());
                } else {
                    ArrayList<DynamicSplit> dynamicSplits = new ArrayList<>();
                    for (int i = 0; i < ll_words.getChildCount(); i++) {
                        View wordRow = ll_words.getChildAt(i);
                        View timeRow = ll_times.getChildAt(i);
                        TextView tv_word = (TextView) wordRow.findViewById(R.id.tv_word);
                        TextView tv_time = (TextView) timeRow.findViewById(R.id.tv_time);
                        String time = tv_time.getText().toString();
                        // Each time text must read start~end; for 1.5~3.2 the split gives start
                        // 1.5 and end 3.2, while text without the tilde would make index 1 throw.
                        DynamicSplit dynamicSplit = new DynamicSplit(tv_word.getText().toString(), time.split("~")[0], time.split("~")[1]);
                        dynamicSplits.add(dynamicSplit);
                    }
                    // The name submit matches the submit method below, which takes the reply; the
                    // item id goes as a Double and the pairs as a JSON array.
                    ApisFactory.getApiMDynamicSubmit().
                            load(getContext(), FrgDongtaiku.this, "submit", Double.valueOf(item.id.intValue()), fid,
                                    GsonTool.toGson(dynamicSplits));
                }
            }
        });
    }


    public void submit(MRet ret, Son son) {
        Helper.toast("提交成功", getContext());
        // Notifies handlers registered under FrgUpvoice2 with type 10001 and an empty payload.
        Frame.HANDLES.sentAll("FrgUpvoice2", 10001, "");
    }

    public void loaddata() {
        // Passes fileurl to FramUtils.downloadAPK with a local mp3 name; playing a row still uses
        // fileurl itself as the data source.
        FramUtils.downloadAPK(fileurl, "录音文件.mp3", getContext(), "3");
        // With no parames extra, words come from item.words and times from the server; otherwise
        // both columns are built from one saved list, so they start equal in count.
        if (TextUtils.isEmpty(parames)) {
            String w = item.words.trim();
            // Without a comma every character becomes its own row, so abc gives three rows; with
            // commas each comma-separated piece is a row, so ab,c gives ab and c.
            if (w.indexOf(",") == -1) {
                for (int i = 0; i < w.length(); i++) {
                    ll_words.addView(addwords(w.substring(i, i + 1)));
                }
            } else {
                for (int i = 0; i < w.split(",").length; i++) {
                    ll_words.addView(addwords(w.split(",")[i]));
                }
            }
            ApisFactory.getApiMDynamicSplitViewList().
                    load(getContext(), this, "getData", fid);
        } else {
            // item.parames is parsed as a JSON array of DynamicSplit, and each entry yields one
            // word row and one matching time row.
            dynamicSplits = GsonTool.fromGson(item.parames, new TypeToken<ArrayList<DynamicSplit>>() {
            });
            for (int i = 0; i < dynamicSplits.size(); i++) {
                ll_words.addView(addwords(dynamicSplits.get(i)));
                ll_times.addView(addTimes(dynamicSplits.get(i)));
            }
        }
    }

    /**
     * Receives the getData request made in loaddata and adds one time row per returned segment;
     * this count need not equal the word rows, so rows may have to be swiped away before submit.
     */
    public void getData(MDynamicSplitViewList data, Son son) {
        for (int i = 0; i < data.list.size(); i++) {
            ll_times.addView(addTimes(data.list.get(i)));
        }
    }

    /**
     * Both addwords overloads inflate the same word row layout; this one shows the saved split's
     * key and the other a plain word.
     */
    public View addwords(DynamicSplit data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.inflate_words, null);
        TextView tv_word = (TextView) view.findViewById(R.id.tv_word);
        tv_word.setText(data.getKey());
        return view;
    }

    public View addwords(String data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.inflate_words, null);
        TextView tv_word = (TextView) view.findViewById(R.id.tv_word);
        tv_word.setText(data);
        return view;
    }

    /**
     * Builds a time row from a server segment; addTimes(DynamicSplit) builds the same row from a
     * saved split.
     */
    public View addTimes(final MDynamicSplitView d) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.inflate_times, null);
        final TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        final SwipeMenuLayout swipemenu = (SwipeMenuLayout) view.findViewById(R.id.swipemenu);
        ImageView iv_play = (ImageView) view.findViewById(R.id.iv_play);
        ImageView iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
        tv_time.setText(d.start + "~" + d.end);
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (suc) {
                    tv_temp = tv_time;
                    Helper.startActivity(getContext(), FrgEdityuyin.class, TitleAct.class,
                            "voiceurl", fileurl,
                            "start",
                            tv_time.getText().toString().split("~")[0],
                            "end",
                            tv_time.getText().toString().split("~")[1]);
                }
            }
        });
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts seconds to milliseconds: 1.5~3.2 gives starttime 1500 and endtime 3200,
                // with any fraction of a millisecond cut off by the int cast.
                starttime = (int) (Double.valueOf(tv_time.getText().toString().split("~")[0]) * 1000);
                endtime = (int) (Double.valueOf(tv_time.getText().toString().split("~")[1]) * 1000);
                // Stopping and then resetting returns the shared player to its idle state, so a
                // new data source can be set even while another segment is playing.
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.reset();
                try {
                    mPlayer.setDataSource(fileurl);
                    // Preparation is asynchronous, so starting and seeking happen in onPrepared;
                    // mWorking is set now so the poll loop runs once the thread starts.
                    mPlayer.prepareAsync();
                    mWorking = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        swipemenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        Log.d("++++", swipemenu.getScrollX() + "----" + DensityUtil.dip2px(100));
                        // A row is removed only when released after being dragged more than 100
                        // dp; a shorter drag snaps the menu closed. Removal changes the index
                        // pairing that submit relies on.
                        if (swipemenu.getScrollX() > DensityUtil.dip2px(100)) {
                            ll_times.removeView(view);
                        } else swipemenu.smoothClose();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                // Returning false leaves the event to SwipeMenuLayout's own touch handling, which
                // performs the actual swipe.
                return false;
            }
        });
        return view;
    }

    public View addTimes(final DynamicSplit d) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.inflate_times, null);
        final TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        final SwipeMenuLayout swipemenu = (SwipeMenuLayout) view.findViewById(R.id.swipemenu);
        ImageView iv_play = (ImageView) view.findViewById(R.id.iv_play);
        ImageView iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (suc) {
                    tv_temp = tv_time;
                    Helper.startActivity(getContext(), FrgEdityuyin.class, TitleAct.class,
                            "voiceurl", fileurl,
                            "start",
                            tv_time.getText().toString().split("~")[0],
                            "end",
                            tv_time.getText().toString().split("~")[1]);
                }
            }
        });
        tv_time.setText(d.getStart() + "~" + d.getEnd());
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starttime = (int) (Double.valueOf(tv_time.getText().toString().split("~")[0]) * 1000);
                endtime = (int) (Double.valueOf(tv_time.getText().toString().split("~")[1]) * 1000);
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.reset();
                try {
                    mPlayer.setDataSource(fileurl);
                    mPlayer.prepareAsync();
                    mWorking = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        swipemenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        Log.d("++++", swipemenu.getScrollX() + "----" + DensityUtil.dip2px(100));
                        if (swipemenu.getScrollX() > DensityUtil.dip2px(100)) {
                            ll_times.removeView(view);
                        } else swipemenu.smoothClose();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing mWorking ends the DelayThread loop after its current sleep and makes any queued
        // handler message skip the player, which is released below.
        mWorking = false;
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("动态语音");


    }

    @Override
    public void disposeMsg(int type, Object obj) {
        switch (type) {
            case 10001:
                // Expects a start~end string for the row last opened for editing, since play, edit
                // and submit all split on the tilde; tv_temp is set only by an edit tap, which
                // requires suc.
                tv_temp.setText((String) obj);
                break;
            case 10003:
                // Enables the edit buttons of every time row, including rows added later.
                suc = true;
                break;
        }
    }

    /**
     * Created by the first onPrepared and reused for later segments while mWorking stays true.
     */
    private DelayThread mt;

    // Polls the handler every 10 ms so playback can be stopped at the segment end
    public class DelayThread extends Thread {

        @Override
        public void run() {
            // The thread never touches the player; it only posts message 0, so getCurrentPosition
            // and stop run on the handler's thread.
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
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("++++11+", "Handler");
            if (msg.what == 0) {
                if (mWorking) {

                    // With 10 ms polling, a 1.5~3.2 segment stops once the position reaches 3200
                    // ms, at most about one poll late; the player is not reset here, so the next
                    // play tap resets it.
                    if (mPlayer.getCurrentPosition() >= endtime) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.stop();
                        }
                    }

                }
            }
        }
    };

}
