package com.daltetia.audiolibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;

import com.daltetia.audiolibrary.inter.CurrentPosInterface;
import com.daltetia.audiolibrary.utils.Pcm2Wav;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Records from an AudioRecord (16-bit PCM) on its own thread, keeping the raw chunks
 * (getWrite_data) and one level per drawn column (getInBuf), and draws the live wave on a
 * SurfaceView with the newest column at the cursor. While paused nothing is kept or drawn, so the
 * screen may draw on the surface and trim both lists. Stop writes the kept chunks to
 * path + name + ".pcm" and ".wav", then isIsready() turns true.
 */
public class WaveCanvas {
    /** Samples per column: at 8000 Hz about 286 columns a second. */
    private static final int SAMPLES_PER_COLUMN = 28;
    /** The y of the zero line on the surface; 0 means the middle. */
    public int baseLine;
    /** True from Start to Stop, paused or not. */
    public volatile boolean isRecording;
    private final ArrayList<Short> inBuf = new ArrayList<>();
    private final ArrayList<byte[]> write_data = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Handler main = new Handler(Looper.getMainLooper());
    private AudioRecord audioRecord;
    private SurfaceView sfv;
    private String path;
    private String audioName;
    private Handler.Callback callback;
    private int offsetX;
    private volatile CurrentPosInterface posListener;
    private boolean isPause;
    private volatile boolean isready;
    private ArrayList<byte[]> toSave;

    /**
     * offsetX: the x of the cursor (the newest column); 0 puts it in the middle of the surface.
     * callback gets an empty message on the main thread once the files are written.
     */
    public void Start(final AudioRecord audioRecord, int recBufSize, SurfaceView sfv, String audioName,
                      String path, Handler.Callback callback, int offsetX, Context context) {
        this.audioRecord = audioRecord;
        this.sfv = sfv;
        this.audioName = audioName;
        this.path = path;
        this.callback = callback;
        this.offsetX = offsetX;
        paint.setColor(Color.rgb(41, 182, 246));
        isRecording = true;
        isPause = false;
        isready = false;
        final int chunkBytes = Math.max(1, recBufSize / (2 * SAMPLES_PER_COLUMN)) * SAMPLES_PER_COLUMN * 2;
        audioRecord.startRecording();
        new Thread() {
            @Override
            public void run() {
                record(chunkBytes);
            }
        }.start();
    }

    private void record(int chunkBytes) {
        while (isRecording) {
            byte[] chunk = new byte[chunkBytes];
            int n = audioRecord.read(chunk, 0, chunkBytes);
            if (n < 0) {
                Stop();
                break;
            }
            final int columns = keep(n == chunkBytes ? chunk : Arrays.copyOf(chunk, n));
            if (columns < 0) {
                continue;
            }
            draw();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (posListener != null) {
                        posListener.onCurrentPosChanged(columns);
                    }
                }
            });
        }
        audioRecord.stop();
        audioRecord.release();
        save();
    }

    /** Keeps a chunk and its columns unless paused or stopped; returns the columns kept in all, or -1. */
    private synchronized int keep(byte[] chunk) {
        if (isPause || !isRecording || chunk.length == 0) {
            return -1;
        }
        write_data.add(chunk);
        for (int at = 0; at + 1 < chunk.length; at += SAMPLES_PER_COLUMN * 2) {
            int max = 0;
            for (int i = at; i + 1 < chunk.length && i < at + SAMPLES_PER_COLUMN * 2; i += 2) {
                max = Math.max(max, Math.abs((short) ((chunk[i] & 0xFF) | chunk[i + 1] << 8)));
            }
            inBuf.add((short) Math.min(max, Short.MAX_VALUE));
        }
        return inBuf.size();
    }

    /** Draws the newest columns, the last one at the cursor, on a black surface. */
    private void draw() {
        int width = sfv.getWidth();
        int height = sfv.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int cursor = offsetX > 0 ? Math.min(offsetX, width - 1) : width / 2;
        short[] columns;
        synchronized (this) {
            if (isPause) {
                return;
            }
            int from = Math.max(0, inBuf.size() - cursor - 1);
            columns = new short[inBuf.size() - from];
            for (int i = 0; i < columns.length; i++) {
                columns[i] = inBuf.get(from + i);
            }
        }
        Canvas canvas = sfv.getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.BLACK);
        int base = baseLine > 0 ? baseLine : height / 2;
        int rateY = Math.max(1, Short.MAX_VALUE / height);
        int x = cursor - columns.length + 1;
        for (short column : columns) {
            float y = column / rateY + base;
            canvas.drawLine(x, y, x, 2 * base - y, paint);
            x++;
        }
        sfv.getHolder().unlockCanvasAndPost(canvas);
    }

    /** Stops keeping and drawing; the lists stay as they are. */
    public synchronized void pause() {
        isPause = true;
    }

    public synchronized void reStart() {
        isPause = false;
    }

    /** Ends the recording; the files are then written on the recording thread. Later calls do nothing. */
    public synchronized void Stop() {
        if (!isRecording) {
            return;
        }
        toSave = new ArrayList<>(write_data);
        isRecording = false;
    }

    private void save() {
        try {
            new File(path).mkdirs();
            String pcm = path + audioName + ".pcm";
            FileOutputStream out = new FileOutputStream(pcm);
            try {
                for (byte[] chunk : toSave) {
                    out.write(chunk);
                }
            } finally {
                out.close();
            }
            new Pcm2Wav().convertAudioFiles(pcm, path + audioName + ".wav");
        } catch (IOException e) {
            Log.e("WaveCanvas", "cannot save " + path + audioName, e);
        } finally {
            isready = true;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.handleMessage(Message.obtain());
            }
        });
    }

    /** True once Stop's files are written. */
    public boolean isIsready() {
        return isready;
    }

    public synchronized void clear() {
        inBuf.clear();
        write_data.clear();
    }

    /** Blanks the surface. */
    public void clearMarkPosition() {
        Canvas canvas = sfv.getHolder().lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            sfv.getHolder().unlockCanvasAndPost(canvas);
        }
    }

    public ArrayList<Short> getInBuf() {
        return inBuf;
    }

    public ArrayList<byte[]> getWrite_data() {
        return write_data;
    }

    /** listener hears, on the main thread, how many columns have been drawn. */
    public void setScrollViewListener(CurrentPosInterface listener) {
        posListener = listener;
    }
}
