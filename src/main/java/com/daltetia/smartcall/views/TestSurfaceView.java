/*
 * SurfaceView that turns touches into horizontal drag deltas: ACTION_DOWN stores the start x. Each
 * later move, up or cancel event passes the current x minus that start to the MoveX listener, if
 * one is set.
 */
package com.daltetia.smartcall.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * The waveform's surface. A horizontal drag reports its distance from the touch-down point while
 * moving (onMovex) and at release (onMovefinish).
 */
public class TestSurfaceView extends SurfaceView {
    private MoveX moveX;
    private float downX;

    public TestSurfaceView(Context context) {
        super(context);
    }

    public TestSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMovexListener(MoveX moveX) {
        this.moveX = moveX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every later delta is measured from here, e.g. down at 100 then a move to 160
                // reports 60.
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveX != null) moveX.onMovex(event.getX() - downX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moveX != null) moveX.onMovefinish(event.getX() - downX);
                break;
        }
        // Returning true for every event, DOWN included, is what keeps the following MOVE and UP
        // events coming to this view.
        return true;
    }

    public interface MoveX {
        void onMovex(float dx);

        void onMovefinish(float dx);
    }
}
