// Stand-in for WeekCalendar's OnDateClickListener (not served by any registry): a day of the week strip was clicked.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnDateClickListener {
    void onDateClick(DateTime dateTime);
}
