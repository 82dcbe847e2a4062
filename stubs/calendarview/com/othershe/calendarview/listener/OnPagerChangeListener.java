// Stand-in for com.othershe:CalendarView's OnPagerChangeListener (not served by any registry): another month is shown.
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    /** date is {year, month (1-12)}. */
    void onPagerChanged(int[] date);
}
