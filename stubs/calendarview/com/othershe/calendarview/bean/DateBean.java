// Stand-in for com.othershe:CalendarView's DateBean (not served by any registry): one day of the calendar.
package com.othershe.calendarview.bean;

public class DateBean {
    private final int[] mSolar;

    public DateBean(int year, int month, int day) {
        mSolar = new int[]{year, month, day};
    }

    /** {year, month (1-12), day}. */
    public int[] getSolar() {
        return mSolar;
    }
}
