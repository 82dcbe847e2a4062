/*
 * Shows a month calendar in a centered dialog, hands the single day the user taps to an
 * OnDateChoose callback and closes. A header TextView follows the month on view, both when the
 * user pages and when setSelect jumps to a day.
 */
package com.daltetia.smartcall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.weiget.CalendarView;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;

public class DialogPickDate extends Dialog {

    public CalendarView calendar;
    private TextView tv_day;

    public DialogPickDate(@NonNull Context context, final OnDateChoose onDateChoose) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_pickdate);

        calendar = (CalendarView) findViewById(R.id.calendar);
        tv_day = (TextView) findViewById(R.id.tv_day);

        tv_day.setText(F.dateFormat("yyyy年MM月"));

        // The range, initial month and preselected day are given as dot-separated strings in the
        // formats shown, and init() is chained last, after all of them are set.
        calendar.setStartEndDate("2015.12", "2030.12")
                .setInitDate(F.dateFormat("yyyy.MM"))
                .setSingleDate(F.dateFormat("yyyy.MM.dd"))
                .init();
        // The callback runs before dismiss, with the DateBean as the calendar reports it.
        calendar.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                onDateChoose.datechoose(date);
                dismiss();
            }
        });
        calendar.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // date[0] is read as the year and date[1] as the month of the page now shown.
                tv_day.setText(date[0] + "年" + date[1] + "月");
            }
        });


        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    public interface OnDateChoose {
        void datechoose(DateBean date);
    }

    private void findVMethod() {

    }

    /**
     * day must hold at least six digits, year then month then day, since fixed substrings are
     * parsed: positions 0-3 give the year, 4-5 the month and the rest the day. Shorter or
     * non-numeric input throws before the header or calendar change.
     */
    public void setSelect(String day) throws Exception {

        int year = Integer.valueOf(day.substring(0, 4));
        int mm = Integer.valueOf(day.substring(4, 6));
        int dd = Integer.valueOf(day.substring(6));

        tv_day.setText(year + "年" + mm + "月");
        Log.d("yymmdd", year + " " + mm + " " + dd);
        calendar.toSpecifyDate(year, mm, dd);

    }


}
