/*
 * Draws a grey line across the vertical middle and a red full-height mark at each stored x. Every
 * method that changes the list calls invalidate, so the view redraws with the new marks.
 */
package com.daltetia.audiolibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The recording strip: a track with a mark at each pause point (x in pixels). */
public class ProgressView_audio extends View {
    private final List<Float> pausePoints = new ArrayList<>();
    private final Paint track = new Paint();
    private final Paint mark = new Paint();
    /** The longest recording allowed, in seconds. */
    private int maxRecordTime;

    public ProgressView_audio(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Strokes scale with density, 1 dp for the track and 2 dp for marks; at density 3 they are
        // 3 px and 6 px.
        float density = getResources().getDisplayMetrics().density;
        track.setColor(Color.LTGRAY);
        track.setStrokeWidth(density);
        mark.setColor(Color.rgb(244, 67, 54));
        mark.setStrokeWidth(2 * density);
    }

    public void setMaxRecordTime(int seconds) {
        maxRecordTime = seconds;
    }

    public void addPausePoint(float x) {
        pausePoints.add(x);
        invalidate();
    }

    /** The live list: changes to it show at the next setPausePoint or redraw. */
    public List<Float> getPausePoint() {
        return pausePoints;
    }

    public void setPausePoint(List<Float> points) {
        // If the caller passes the list from getPausePoint, clear would empty it before addAll, so
        // in that case the view only redraws.
        if (points != pausePoints) {
            pausePoints.clear();
            pausePoints.addAll(points);
        }
        invalidate();
    }

    public void clearPausePoints() {
        pausePoints.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        canvas.drawLine(0, mid, getWidth(), mid, track);
        // Marks are drawn after the track so they sit on top of it.
        for (Float x : pausePoints) {
            canvas.drawLine(x, 0, x, getHeight(), mark);
        }
    }
}
