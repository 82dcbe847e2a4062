/*
 * A recording screen that binds its views, then starts, pauses or resumes microphone capture each
 * time the record area is tapped, with a WaveCanvas drawing onto the surface view. create reads
 * the screen density and width before initView, because initAudio later uses the width to compute
 * a horizontal offset. onClick keeps its progress in currentStatus and creates a new AudioRecord
 * and WaveCanvas through initAudio whenever a recording begins. findVMethod must have run before
 * any tap, since onClick and initAudio use the views it stores.
 */
package com.daltetia.smartcall.frg;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daltetia.audiolibrary.inter.CurrentPosInterface;
import com.daltetia.audiolibrary.utils.DensityUtil;
import com.daltetia.audiolibrary.utils.U;
import com.daltetia.audiolibrary.views.WaveCanvas;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.views.TestSurfaceView;

public class FrgNewluyin extends BaseFrg {
    public TextView tv_code;
    public TextView tv_content;
    public LinearLayout ll_aaa;
    public HorizontalScrollView sh;
    public TestSurfaceView sv_test;
    public TextView tv_topline;
    public TextView tv_bottomline;
    public TextView tv_line;
    public Button audioMaker;
    public Button audioMaker2;
    public ImageView switchBtnOff;
    public ImageView switchBtnOn;
    public RelativeLayout iv_record;
    public TextView audioControl;
    public RelativeLayout rl_bottom;
    public LinearLayout ll_luyin_zujian;
    public CheckBox cb_1;
    public SeekBar seekBar;
    public TextView tv_times;
    public LinearLayout ll_seek;
    public LinearLayout ll_bottom;
    /**
     * Both values are taken from the default display in create; swidth is in pixels and is used in
     * initAudio.
     */
    float mDensity;
    private int swidth;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_newluyin);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
        swidth = dm.widthPixels;
        // Views are looked up only after the metrics are stored, and loaddata runs last, so both
        // can rely on fields set before them.
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_aaa = (LinearLayout) findViewById(R.id.ll_aaa);
        sh = (HorizontalScrollView) findViewById(R.id.sh);
        sv_test = (TestSurfaceView) findViewById(R.id.sv_test);
        tv_topline = (TextView) findViewById(R.id.tv_topline);
        tv_bottomline = (TextView) findViewById(R.id.tv_bottomline);
        tv_line = (TextView) findViewById(R.id.tv_line);
        audioMaker = (Button) findViewById(R.id.iv_record_mark);
        audioMaker2 = (Button) findViewById(R.id.iv_record_mark2);
        switchBtnOff = (ImageView) findViewById(R.id.iv_record_off);
        switchBtnOn = (ImageView) findViewById(R.id.iv_record_on);
        iv_record = (RelativeLayout) findViewById(R.id.iv_record);
        audioControl = (TextView) findViewById(R.id.iv_record_control);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        ll_luyin_zujian = (LinearLayout) findViewById(R.id.ll_luyin_zujian);
        cb_1 = (CheckBox) findViewById(R.id.cb_1);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        tv_times = (TextView) findViewById(R.id.tv_times);
        ll_seek = (LinearLayout) findViewById(R.id.ll_seek);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);


        // iv_record is the only view given this fragment as its click listener here, so it is the
        // id onClick's switch acts on.
        iv_record.setOnClickListener(this);
    }

    public void loaddata() {
    }

    /**
     * Capture settings: 8000 Hz, mono and 16-bit PCM; the three values together decide the buffer
     * size that initAudio asks for.
     */
    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC; //音频来源-麦克风
    private final static int FREQUENCY = 8000; //支持采样频率（外部文件）=8000HZ 11025 16000 22050 24000 32000 44100
    private final static int CHANNELCONGIFIGURATION = AudioFormat.CHANNEL_IN_MONO; //单声道
    private final static int AUDIOENCODING = AudioFormat.ENCODING_PCM_16BIT; //16Bit 编码格式,提供更高的分辨率

    private int recBufSize;
    private AudioRecord audioRecord;
    private WaveCanvas waveCanvas;
    /**
     * 0 until the first tap, 1 while recording, 2 while paused; a value of 3 makes the next tap
     * start a new recording.
     */
    private int currentStatus = 0;
    /**
     * -1 before any recording; it is reset to 0 each time a recording starts.
     */
    private int mTimeCounter = -1;
    /**
     * Base name passed to WaveCanvas.Start together with a directory constant.
     */
    private String mFileName = "test";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_record://录音控制
                // With no canvas yet, or one whose isRecording flag is false, the tap always
                // starts afresh whatever currentStatus holds, and the break skips the state switch
                // below.
                if (null == waveCanvas || !waveCanvas.isRecording) {//未录制
                    currentStatus = 1; //正在录制
                    mTimeCounter = 0;
                    switchBtnOn.setVisibility(View.VISIBLE);
                    switchBtnOff.setVisibility(View.GONE);
                    initAudio();
                    break;
                }

                //正在录制
                switch (currentStatus) {
                    // Pausing enables the marker and control buttons, which stay disabled while
                    // sound is being captured, and shows the off icon.
                    case 1: //正在录制
                        currentStatus = 2;
                        waveCanvas.pause();
                        audioMaker.setEnabled(true);
                        audioControl.setEnabled(true);

                        switchBtnOn.setVisibility(View.GONE);
                        switchBtnOff.setVisibility(View.VISIBLE);
                        break;
                    // Resuming reverses every step of the pause, so the buttons and icons are back
                    // in their recording state.
                    case 2: //暂停录制
                        currentStatus = 1;
                        waveCanvas.reStart();
                        audioMaker.setEnabled(false);
                        audioControl.setEnabled(false);

                        switchBtnOn.setVisibility(View.VISIBLE);
                        switchBtnOff.setVisibility(View.GONE);
                        break;
                    // A new recording re-shows the scroll view, resets the control background and
                    // builds a new recorder through initAudio.
                    case 3: //结束录制
                        currentStatus = 1; //正在录制
                        mTimeCounter = 0;
                        switchBtnOn.setVisibility(View.VISIBLE);
                        switchBtnOff.setVisibility(View.GONE);

                        sh.setVisibility(View.VISIBLE);
                        audioMaker.setEnabled(false);
                        audioControl.setEnabled(false);
                        audioControl.setBackgroundResource(R.drawable.ic_record_audio_op);
                        initAudio();
                        break;
                }
                break;

            default:
                break;
        }
    }

    private void initAudio() {

        // Minimum buffer size in bytes for the capture settings; the same size goes to AudioRecord
        // and to Start.
        recBufSize = AudioRecord.getMinBufferSize(FREQUENCY,
                CHANNELCONGIFIGURATION, AUDIOENCODING);
        audioRecord = new AudioRecord(AUDIO_SOURCE, FREQUENCY,
                CHANNELCONGIFIGURATION, AudioFormat.ENCODING_DEFAULT, recBufSize);
        waveCanvas = new WaveCanvas();
        // Half of the surface height; getHeight returns 0 until the view is laid out, so this
        // relies on the tap coming after layout.
        waveCanvas.baseLine = sv_test.getHeight() / 2;
        // Returning true from the callback tells Handler that the message is handled.
        waveCanvas.Start(audioRecord, recBufSize, sv_test, mFileName, U.DATA_DIRECTORY, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                return true;
            }
        }, (swidth - DensityUtil.dip2px(10)) / 2, getContext());
        waveCanvas.setScrollViewListener(new CurrentPosInterface() {
            @Override
            public void onCurrentPosChanged(float mCurrentPos) {

            }
        });
    }
}
