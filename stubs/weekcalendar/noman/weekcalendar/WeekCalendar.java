// Stand-in for WeekCalendar's WeekCalendar (not served by any registry): the seven days (Monday first) of one week, single choice, a horizontal swipe shows the next or previous week.
package noman.weekcalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;

import noman.weekcalendar.listener.OnDateClickListener;

/**
 * Shows one Monday-to-Sunday week as fixed weekday labels over seven day-of-month cells, with the
 * selected day drawn white on blue. The click handlers, setSelectedDate and swipes share mSelected
 * and mMonday, and each change is followed by show, which redraws all seven cells. A tap selects
 * that day and notifies the listener; a horizontal swipe beyond the touch slop moves one week but
 * keeps the selection and notifies nobody.
 */
public class WeekCalendar extends LinearLayout {
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private final TextView[] mDays = new TextView[7];
    private final int mTouchSlop;
    private DateTime mSelected = DateTime.now().withTimeAtStartOfDay();
    private DateTime mMonday = mSelected.withDayOfWeek(1);
    private OnDateClickListener mListener;
    private float mDownX, mDownY;

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        LinearLayout names = new LinearLayout(context);
        LinearLayout days = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.GRAY);
            name.setText(WEEK[i]);
            names.addView(name, new LayoutParams(0, height, 1));
            final int index = i;
            mDays[i] = new TextView(context);
            mDays[i].setGravity(Gravity.CENTER);
            mDays[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelected = mMonday.plusDays(index);
                    show();
                    if (mListener != null) {
                        mListener.onDateClick(mSelected);
                    }
                }
            });
            days.addView(mDays[i], new LayoutParams(0, height, 1));
        }
        addView(names, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        show();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mListener = listener;
    }

    /** Shows the week of that day and marks it, without calling the listener. */
    public void setSelectedDate(DateTime selectedDateTime) {
        mSelected = selectedDateTime.withTimeAtStartOfDay();
        mMonday = mSelected.withDayOfWeek(1);
        show();
    }

    private void show() {
        for (int i = 0; i < 7; i++) {
            DateTime day = mMonday.plusDays(i);
            boolean chosen = day.equals(mSelected);
            mDays[i].setText(String.valueOf(day.getDayOfMonth()));
            mDays[i].setTextColor(chosen ? Color.WHITE : Color.BLACK);
            mDays[i].setBackgroundColor(chosen ? Color.rgb(0, 120, 215) : Color.TRANSPARENT);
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

    /** A swipe to the left shows the next week, to the right the previous one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - mDownX) > mTouchSlop) {
            mMonday = mMonday.plusWeeks(event.getX() < mDownX ? 1 : -1);
            show();
        }
        return true;
    }
}
