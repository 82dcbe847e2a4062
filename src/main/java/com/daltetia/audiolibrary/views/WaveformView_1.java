package com.daltetia.audiolibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import com.daltetia.audiolibrary.utils.CheapWAV;
import com.daltetia.audiolibrary.utils.SoundFile;

/**
 * Draws a SoundFile's frame levels stretched over the view's width (after a left offset), the
 * playback line, and, when shown, the selected area: from the point under the middle of the
 * enclosing horizontal scroll view to the end, the part that plays next.
 */
public class WaveformView_1 extends View {
    private static final int DEFAULT_SAMPLE_RATE = 8000;
    private final Paint wave = new Paint();
    private final Paint played = new Paint();
    private final Paint line = new Paint();
    private final Paint select = new Paint();
    private SoundFile soundFile;
    /** Frame levels, 0 to 1. */
    private float[] heights;
    private int lineOffset;
    private int playback = -1;
    private boolean showSelect;

    public WaveformView_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        wave.setColor(Color.rgb(41, 182, 246));
        played.setColor(Color.rgb(255, 152, 0));
        line.setColor(Color.rgb(244, 67, 54));
        select.setColor(Color.argb(60, 41, 182, 246));
    }

    /** Pixels left blank before the wave starts. */
    public void setLine_offset(int offset) {
        lineOffset = offset;
        invalidate();
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        heights = null;
        playback = -1;
        invalidate();
    }

    /** Scales the frame levels to the loudest frame; density sets the playback line's width. */
    public void recomputeHeights(float density) {
        line.setStrokeWidth(2 * density);
        if (soundFile == null) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        int max = 1;
        for (int gain : gains) {
            max = Math.max(max, gain);
        }
        heights = new float[gains.length];
        for (int i = 0; i < gains.length; i++) {
            heights[i] = (float) gains[i] / max;
        }
        invalidate();
    }

    /** The clip's length in milliseconds (0 without a file). */
    public int pixelsToMillisecsTotal() {
        return soundFile == null ? 0 : (int) (soundFile.getNumSamples() * 1000L / soundFile.getSampleRate());
    }

    /** The x of the wave at msecs into the clip. */
    public int millisecsToPixels(int msecs) {
        int total = pixelsToMillisecsTotal();
        return total == 0 ? lineOffset : lineOffset + (int) ((long) msecs * (getWidth() - lineOffset) / total);
    }

    /** In CheapWAV frames of the clip (8000 Hz before a file is set). */
    public int secondsToFrames(double seconds) {
        int rate = soundFile == null ? DEFAULT_SAMPLE_RATE : soundFile.getSampleRate();
        return (int) (seconds * rate / CheapWAV.SAMPLES_PER_FRAME + 0.5);
    }

    /** The x of the playback line; -1 hides it. */
    public void setPlayback(int pos) {
        playback = pos;
        invalidate();
    }

    public void showSelectArea(boolean show) {
        showSelect = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - lineOffset;
        float mid = getHeight() / 2f;
        if (heights != null && heights.length > 0 && width > 0) {
            for (int x = 0; x < width; x++) {
                float half = heights[(int) ((long) x * heights.length / width)] * mid;
                int px = lineOffset + x;
                canvas.drawLine(px, mid - half, px, mid + half + 1, playback >= 0 && px < playback ? played : wave);
            }
        }
        if (playback >= 0) {
            canvas.drawLine(playback, 0, playback, getHeight(), line);
        }
        if (showSelect) {
            canvas.drawRect(Math.max(lineOffset, selectStart()), 0, getWidth(), getHeight(), select);
        }
    }

    private int selectStart() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof HorizontalScrollView)) {
            parent = parent.getParent();
        }
        if (parent == null) {
            return 0;
        }
        View scroll = (View) parent;
        int[] mine = new int[2];
        int[] its = new int[2];
        getLocationInWindow(mine);
        scroll.getLocationInWindow(its);
        return its[0] + scroll.getWidth() / 2 - mine[0];
    }
}
