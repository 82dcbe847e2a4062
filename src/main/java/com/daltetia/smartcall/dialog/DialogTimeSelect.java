/*
 * Sets up four wheels from the dialog layout, with hours 0 to 23 and minutes 0 to 59, and presets
 * begin to 9:00 and end to 18:00. The confirm button reads the wheels when tapped and calls the
 * callback before dismissing. Cancel dismisses without calling it.
 */
package com.daltetia.smartcall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.NumberPicker;

import com.daltetia.smartcall.R;

import java.util.Locale;

/**
 * Picks a time-of-day range; OK passes begin and end as "HH:mm" and closes the dialog.
 */
public class DialogTimeSelect extends Dialog {
    public NumberPicker np_begin_h;
    public NumberPicker np_begin_m;
    public NumberPicker np_end_h;
    public NumberPicker np_end_m;

    public DialogTimeSelect(@NonNull Context context, final TimeSelectResult timeSelectResult) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_time_select);
        np_begin_h = setPicker(R.id.np_begin_h, 23, 9);
        np_begin_m = setPicker(R.id.np_begin_m, 59, 0);
        np_end_h = setPicker(R.id.np_end_h, 23, 18);
        np_end_m = setPicker(R.id.np_end_m, 59, 0);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectResult.result(time(np_begin_h, np_begin_m), time(np_end_h, np_end_m));
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each wheel starts at a minimum of 0, and the formatter pads the shown numbers to two digits,
     * so 7 shows as 07.
     */
    private NumberPicker setPicker(int id, int max, int value) {
        NumberPicker picker = (NumberPicker) findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        return picker;
    }

    /**
     * Zero-pads both parts, so hour 9 and minute 5 give 09:05; Locale.US keeps the digits ASCII.
     */
    private static String time(NumberPicker h, NumberPicker m) {
        return String.format(Locale.US, "%02d:%02d", h.getValue(), m.getValue());
    }

    public interface TimeSelectResult {
        void result(String beginTime, String endTime);
    }
}
