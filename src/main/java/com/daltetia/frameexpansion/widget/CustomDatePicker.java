/*
 * Builds a dialog of five NumberPicker wheels with unit labels and keeps one Calendar selection
 * inside the range set by the start and end strings. Every wheel change and every show call goes
 * through select, which rebuilds the selection, fits the day to the month and clamps it to start
 * or end. refresh then sets each wheel's range and value, working from year down to minute. A
 * field's bounds narrow to start's or end's value only while every larger field sits on that
 * bound.
 */
package com.daltetia.frameexpansion.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog with year, month, day (and, with showSpecificTime(true), hour and minute) wheels,
 * kept between the start and end given as "yyyy-MM-dd HH:mm"; OK hands the choice back in that
 * form.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker year, month, day, hour, minute;
    private final View hourLabel, minuteLabel;
    private final AlertDialog dialog;
    private boolean loop = true;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        // start falls back to the epoch and end to the moment of construction when their strings
        // do not parse.
        start.setTime(parse(startDate, new Date(0)));
        end.setTime(parse(endDate, new Date()));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        year = addPicker(row, "年");
        month = addPicker(row, "月");
        day = addPicker(row, "日");
        hour = addPicker(row, "时");
        // The label just added after the hour wheel, kept so showSpecificTime can hide it together
        // with the wheel.
        hourLabel = row.getChildAt(row.getChildCount() - 1);
        minute = addPicker(row, "分");
        minuteLabel = row.getChildAt(row.getChildCount() - 1);
        dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private NumberPicker addPicker(LinearLayout row, String unit) {
        NumberPicker picker = new NumberPicker(row.getContext());
        // Stops the wheel's inner text field from taking focus, so the wheel is scrolled rather
        // than typed into.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                // Reads all five wheels, not only the one moved, so any change re-fits the day and
                // re-clamps the whole time.
                select(year.getValue(), month.getValue(), day.getValue(), hour.getValue(), minute.getValue());
            }
        });
        row.addView(picker);
        TextView label = new TextView(row.getContext());
        label.setText(unit);
        row.addView(label);
        return picker;
    }

    private static Date parse(String time, Date fallback) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return fallback;
        }
    }

    /** Shows or hides the hour and minute wheels. */
    public void showSpecificTime(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        hour.setVisibility(visibility);
        hourLabel.setVisibility(visibility);
        minute.setVisibility(visibility);
        minuteLabel.setVisibility(visibility);
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
        refresh();
    }

    /** Opens the dialog at time ("yyyy-MM-dd HH:mm"), moved into the allowed range. */
    public void show(String time) {
        selected.setTime(parse(time, new Date()));
        // Calendar months count from 0 and the month wheel from 1, hence the +1 here and the -1 in
        // select.
        select(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1,
                selected.get(Calendar.DAY_OF_MONTH), selected.get(Calendar.HOUR_OF_DAY),
                selected.get(Calendar.MINUTE));
        dialog.show();
    }

    /** Sets the selection (the day cut to the month's length, the whole kept in range) and the wheels. */
    private void select(int y, int mo, int d, int h, int mi) {
        selected.clear();
        // Day 1 is set first, so getActualMaximum reads this month's length instead of one rolled
        // on by a too-large day; clear also zeroes seconds and milliseconds. For example, day 31
        // with month 4 becomes day 30.
        selected.set(y, mo - 1, 1, h, mi);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(d, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (selected.before(start)) {
            selected.setTime(start.getTime());
        } else if (selected.after(end)) {
            selected.setTime(end.getTime());
        }
        refresh();
    }

    private void refresh() {
        boolean atStart = true, atEnd = true;
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        NumberPicker[] pickers = {year, month, day, hour, minute};
        for (int i = 0; i < fields.length; i++) {
            int f = fields[i];
            int offset = f == Calendar.MONTH ? 1 : 0;
            // Both flags start true, so the year wheel always spans start's year to end's year.
            // With the selection in start's year and start at month 3, day 15, the month wheel
            // begins at 3; on month 3 the day wheel begins at 15, and on month 4 it begins at 1.
            int min = atStart ? start.get(f) + offset : selected.getActualMinimum(f) + offset;
            int max = atEnd ? end.get(f) + offset : selected.getActualMaximum(f) + offset;
            int value = selected.get(f) + offset;
            // When the new minimum is above the wheel's current maximum, the maximum is raised
            // first; otherwise the minimum goes first, so the range is never inverted between the
            // two calls.
            if (min > pickers[i].getMaxValue()) {
                pickers[i].setMaxValue(max);
                pickers[i].setMinValue(min);
            } else {
                pickers[i].setMinValue(min);
                pickers[i].setMaxValue(max);
            }
            // setValue does not call the change listener, so refresh does not loop back into
            // select.
            pickers[i].setValue(value);
            pickers[i].setWrapSelectorWheel(loop);
            atStart &= value == min;
            atEnd &= value == max;
        }
    }
}
