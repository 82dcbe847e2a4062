// Stand-in for com.othershe:CalendarView's CalendarView (not served by any registry): a month grid of day cells, single choice, paged by a horizontal swipe.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;

import java.util.Calendar;

/**
 * Unlike the library's CalendarView, which is a ViewPager of month pages, this stub is a
 * LinearLayout of one weekday row and a 42-cell grid. A swipe redraws that same grid for the next
 * or previous month, with no sliding between pages.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED = Color.rgb(0, 120, 215);
    private final TextView[] mCells = new TextView[42];
    private final int mTouchSlop;
    private int mStart = 190001, mEnd = 210012;
    private int mYear, mMonth;
    private int[] mSelected;
    private OnSingleChooseListener mSingleListener;
    private OnPagerChangeListener mPagerListener;
    private float mDownX, mDownY;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        for (int row = -1; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                if (row < 0) {
                    cell.setText(WEEK[col]);
                    cell.setTextColor(Color.GRAY);
                } else {
                    mCells[row * 7 + col] = cell;
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int[] date = (int[]) v.getTag();
                            if (date == null) {
                                return;
                            }
                            mSelected = date;
                            show();
                            if (mSingleListener != null) {
                                mSingleListener.onSingleChoose(v, new DateBean(date[0], date[1], date[2]));
                            }
                        }
                    });
                }
                line.addView(cell, new LayoutParams(0, height, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
    }

    /** First and last month that can be shown, as "yyyy.MM". */
    public CalendarView setStartEndDate(String startDate, String endDate) {
        mStart = monthKey(startDate);
        mEnd = monthKey(endDate);
        return this;
    }

    /** Month shown first, as "yyyy.MM". */
    public CalendarView setInitDate(String initDate) {
        int key = monthKey(initDate);
        mYear = key / 100;
        mMonth = key % 100;
        return this;
    }

    /** Day chosen at first, as "yyyy.MM.dd". */
    public CalendarView setSingleDate(String singleDate) {
        String[] parts = singleDate.split("\\.");
        mSelected = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        return this;
    }

    public void init() {
        show();
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        mSingleListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        mPagerListener = listener;
    }

    /** Shows the month of that day and marks the day as chosen, without calling the choose listener. */
    public void toSpecifyDate(int year, int month, int day) {
        mSelected = new int[]{year, month, day};
        showMonth(year * 100 + month);
        show();
    }

    private static int monthKey(String date) {
        String[] parts = date.split("\\.");
        return Integer.parseInt(parts[0]) * 100 + Integer.parseInt(parts[1]);
    }

    /** Moves to another month inside the start/end range and tells the pager listener. */
    private void showMonth(int key) {
        if (key < mStart || key > mEnd || key == mYear * 100 + mMonth) {
            return;
        }
        mYear = key / 100;
        mMonth = key % 100;
        show();
        if (mPagerListener != null) {
            mPagerListener.onPagerChanged(new int[]{mYear, mMonth});
        }
    }

    private void show() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        int first = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            int day = i - first + 1;
            boolean inMonth = day >= 1 && day <= days;
            boolean chosen = inMonth && mSelected != null
                    && mSelected[0] == mYear && mSelected[1] == mMonth && mSelected[2] == day;
            cell.setText(inMonth ? String.valueOf(day) : "");
            cell.setTag(inMonth ? new int[]{mYear, mMonth, day} : null);
            cell.setClickable(inMonth);
            cell.setTextColor(chosen ? Color.WHITE : Color.BLACK);
            cell.setBackgroundColor(chosen ? SELECTED : Color.TRANSPARENT);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    /** A swipe to the left shows the next month, to the right the previous one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop) {
                int month = mMonth + (dx < 0 ? 1 : -1);
                showMonth(month == 0 ? (mYear - 1) * 100 + 12 : month == 13 ? (mYear + 1) * 100 + 1 : mYear * 100 + month);
            }
        }
        return true;
    }
}
