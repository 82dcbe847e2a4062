// Stand-in for MPAndroidChart's LineChart (not served by any registry): draws each data set as a polyline in its colour, scaled to the view, with x labels, grid and the marker at the touched entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Draws each data set as a plain polyline scaled to the left axis, with x and left-axis grid lines
 * and labels and a marker at the touched entry; unlike MPAndroidChart's LineChart, it draws no
 * right axis, legend, description, circles or values, and it has no pinch zoom or panning.
 */
public class LineChart extends Chart<LineData> {
    private static final int Y_LINES = 5;
    /**
     * The right axis is kept only so callers can configure it, and nothing here draws it or scales
     * by it, whereas MPAndroidChart draws both y axes by default.
     */
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mContent = new RectF();
    private final float mDp;
    private float mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDp);
    }

    public LineData getLineData() {
        return mData;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
        invalidate();
    }

    /** Sets the value ranges (axis limits first, then the data) and the content area; false when there is nothing to draw. */
    private boolean prepare() {
        if (mData == null) {
            return false;
        }
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
        if (mXMin > mXMax) {
            return false;
        }
        mXMin = pick(mXAxis.getAxisMinimum(), mXMin);
        mXMax = Math.max(pick(mXAxis.getAxisMaximum(), mXMax), mXMin + 1);
        mYMin = pick(mAxisLeft.getAxisMinimum(), mYMin);
        mYMax = Math.max(pick(mAxisLeft.getAxisMaximum(), mYMax), mYMin + 1);
        float label = mPaint.getTextSize() + 6 * mDp;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xLabel = mXAxis.isEnabled() ? label : 0;
        mContent.set(mAxisLeft.isEnabled() ? 36 * mDp : 16 * mDp, 10 * mDp + (top ? xLabel : 0),
                getWidth() - 16 * mDp, getHeight() - 10 * mDp - (top ? 0 : xLabel));
        return mContent.width() > 0 && mContent.height() > 0;
    }

    private static float pick(float axisValue, float dataValue) {
        return Float.isNaN(axisValue) ? dataValue : axisValue;
    }

    private float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepare()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        if (mXAxis.isEnabled()) {
            float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1;
            while ((mXMax - mXMin) / step > 8) {
                step *= 2;
            }
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float textY = top ? mContent.top - 6 * mDp : mContent.bottom + mPaint.getTextSize() + 4 * mDp;
            for (int i = 0; mXMin + i * step <= mXMax + step / 1000; i++) {
                float v = mXMin + i * step;
                gridLine(canvas, mXAxis, px(v), mContent.top, px(v), mContent.bottom);
                label(canvas, mXAxis, v, px(v), textY, Paint.Align.CENTER);
            }
        }
        if (mAxisLeft.isEnabled()) {
            // Always draws five evenly spaced lines from the minimum to the maximum without
            // rounding them to tidy steps, as MPAndroidChart does when it places its y labels.
            for (int i = 0; i < Y_LINES; i++) {
                float v = mYMin + i * (mYMax - mYMin) / (Y_LINES - 1);
                gridLine(canvas, mAxisLeft, mContent.left, py(v), mContent.right, py(v));
                label(canvas, mAxisLeft, v, mContent.left - 4 * mDp, py(v) + mPaint.getTextSize() / 3, Paint.Align.RIGHT);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        if (mDrawBorders) {
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(mDp);
            canvas.drawRect(mContent, mPaint);
        }
        for (ILineDataSet set : mData.getDataSets()) {
            mPath.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    mPath.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    mPath.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * mDp);
            canvas.drawPath(mPath, mPaint);
        }
        Entry e = highlightedEntry();
        if (e != null) {
            mPaint.setColor(Color.GRAY);
            mPaint.setStrokeWidth(mDp);
            canvas.drawLine(px(e.getX()), mContent.top, px(e.getX()), mContent.bottom, mPaint);
            if (mMarker != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, px(e.getX()), py(e.getY()));
            }
        }
    }

    private void gridLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2) {
        if (axis.isDrawGridLinesEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.LTGRAY);
            mPaint.setStrokeWidth(mDp);
            mPaint.setPathEffect(axis.getGridDashPathEffect());
            canvas.drawLine(x1, y1, x2, y2, mPaint);
            mPaint.setPathEffect(null);
        }
    }

    private void label(Canvas canvas, AxisBase axis, float value, float x, float y, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(align);
        canvas.drawText(axis.getValueFormatter().getFormattedValue(value, axis), x, y, mPaint);
    }

    private Entry highlightedEntry() {
        ILineDataSet set = mHighlight == null ? null : mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (set.getEntryForIndex(i).getX() == mHighlight.getX()) {
                    return set.getEntryForIndex(i);
                }
            }
        }
        return null;
    }

    /** Touch (and drag, when enabled) highlights the entry nearest in x, then nearest in y among the data sets. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !prepare()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE && mDragEnabled) {
            if (mDragEnabled) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            float bestX = Float.MAX_VALUE, bestY = Float.MAX_VALUE;
            List<ILineDataSet> sets = mData.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                    Entry e = sets.get(s).getEntryForIndex(i);
                    float dx = Math.abs(px(e.getX()) - event.getX()), dy = Math.abs(py(e.getY()) - event.getY());
                    if (dx < bestX || dx == bestX && dy < bestY) {
                        bestX = dx;
                        bestY = dy;
                        mHighlight = new Highlight(e.getX(), e.getY(), s);
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
