/*
 * Push time-range row built in code: the constructor lays out a weighted time text and a red
 * delete label. A tap on the label broadcasts this view to handlers named "FrgTuisong".
 * setTimeRange changes only the shown text, while start and end are separate fields set through
 * their own setters, so the text and the stored pair change independently.
 */
package com.daltetia.smartcall.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;

/**
 * One push time range row of FrgTuisong: "begin - end" and a delete control that asks FrgTuisong
 * (message 10001) to remove this row.
 */
public class AddTuisong extends LinearLayout {
    private String start;
    private String end;
    private final TextView tv_time;

    public AddTuisong(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels, e.g. 36 px at density 3.0; the vertical padding is half of
        // that.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        tv_time = new TextView(context);
        tv_time.setTextColor(Color.parseColor("#333333"));
        tv_time.setTextSize(15);
        // Width 0 with weight 1 lets the time text take all the width the delete label leaves
        // over.
        addView(tv_time, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView tv_del = new TextView(context);
        tv_del.setText("删除");
        tv_del.setTextColor(Color.WHITE);
        tv_del.setBackgroundColor(Color.parseColor("#E53935"));
        // The label's vertical padding is a third of the 12 dp value, e.g. 12 px at density 3.0.
        tv_del.setPadding(pad, pad / 3, pad, pad / 3);
        tv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Frame.HANDLES.sentAll("FrgTuisong", 10001, AddTuisong.this);
            }
        });
        addView(tv_del);
    }

    public void setTimeRange(String begin, String end) {
        tv_time.setText(begin + " - " + end);
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
