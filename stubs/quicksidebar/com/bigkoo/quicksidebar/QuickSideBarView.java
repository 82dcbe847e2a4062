// Stand-in for com.bigkoo:quicksidebar's QuickSideBarView (not served by any registry): draws A-Z and # top to bottom and reports the letter under the finger.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

/**
 * Splits its height into 27 equal rows, one per letter, and on touch reports the row under the
 * finger and when touching starts and stops.
 */
public class QuickSideBarView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnQuickSideBarTouchListener mListener;
    private int mChoose = -1;

    /**
     * Custom attributes in attrs are ignored, so colours and the 12sp text size are fixed; the
     * public QuickSideBarView reads its colours and sizes from them.
     */
    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return (float) getHeight() / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.rgb(0, 120, 215) : Color.DKGRAY);
            mPaint.setFakeBoldText(i == mChoose);
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight() * (i + 0.5f) + mPaint.getTextSize() / 3, mPaint);
        }
    }

    /** y reported to the listener is the centre of the letter's row, in this view's coordinates. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mListener != null) {
                mListener.onLetterTouching(false);
            }
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (mListener != null) {
                mListener.onLetterTouching(true);
            }
        }
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / itemHeight())));
        if (index != mChoose) {
            mChoose = index;
            if (mListener != null) {
                mListener.onLetterChanged(LETTERS[index], index, itemHeight() * (index + 0.5f));
            }
            invalidate();
        }
        return true;
    }
}
