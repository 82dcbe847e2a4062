/*
 * Passes each scroll of this horizontal scroll view to one listener, with a flag from the touch
 * stream. The flag is true from a touch event until an up or cancel, so a fling that continues
 * after the finger lifts reports false.
 */
package com.daltetia.audiolibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.daltetia.audiolibrary.inter.ScrollViewListener;

/** A HorizontalScrollView that reports every scroll, and whether a finger on it caused it. */
public class ObservableScrollView extends HorizontalScrollView {
    private ScrollViewListener scrollViewListener;
    private boolean touching;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Down, move and any other action except up or cancel count as touching, and the flag is
        // set before the superclass acts on the event, so scrolls caused by this event report
        // true.
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy, touching);
        }
    }
}
