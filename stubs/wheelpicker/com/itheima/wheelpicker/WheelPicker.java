// Stand-in for the itheima WheelPicker (not served by any registry): a vertical list of items whose middle row is the selected one; drag and release (or tap a row) to select.
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the items one row apart around the view's centre, shifted by mScroll, and asks for five
 * rows of height. The row nearest the centre is black between two grey lines. A vertical drag
 * beyond the touch slop moves mScroll, clamped between the first and last item, and reports the
 * offset. Release snaps to the nearest row, with no fling. A tap selects the row under the finger.
 * select reports only a changed position, and an empty list leaves touches to View.
 */
public class WheelPicker extends View {
    private static final int VISIBLE = 5;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private List mData = new ArrayList();
    private int mSelected;
    private float mScroll;
    private float mDownY, mLastY;
    private boolean mDragging;
    private OnWheelChangeListener mListener;

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    /** Keeps the selected position when it is still in the list, else moves to the last item; a move here is not reported. */
    public void setData(List data) {
        mData = data;
        mSelected = Math.max(0, Math.min(mSelected, data.size() - 1));
        mScroll = mSelected * mItemHeight;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getHeight() / 2f;
        int current = Math.round(mScroll / mItemHeight);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centre - mItemHeight / 2f, getWidth(), centre - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centre + mItemHeight / 2f, getWidth(), centre + mItemHeight / 2f, mPaint);
        for (int i = 0; i < mData.size(); i++) {
            float y = centre + i * mItemHeight - mScroll;
            if (y > -mItemHeight && y < getHeight() + mItemHeight) {
                mPaint.setColor(i == current ? Color.BLACK : Color.GRAY);
                canvas.drawText(String.valueOf(mData.get(i)), getWidth() / 2f, y + mPaint.getTextSize() / 3, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    if (mListener != null) {
                        mListener.onWheelScrollStateChanged(STATE_DRAGGING);
                    }
                }
                if (mDragging) {
                    mScroll = Math.max(0, Math.min((mData.size() - 1) * mItemHeight, mScroll + mLastY - event.getY()));
                    if (mListener != null) {
                        mListener.onWheelScrolled((int) mScroll);
                    }
                    invalidate();
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging || event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int position = mDragging ? Math.round(mScroll / mItemHeight)
                            : mSelected + Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    select(Math.max(0, Math.min(mData.size() - 1, position)));
                }
                if (mDragging && mListener != null) {
                    mListener.onWheelScrollStateChanged(STATE_IDLE);
                }
                break;
        }
        return true;
    }

    private void select(int position) {
        mScroll = position * mItemHeight;
        invalidate();
        if (position != mSelected) {
            mSelected = position;
            if (mListener != null) {
                mListener.onWheelSelected(position);
            }
        }
    }
}
