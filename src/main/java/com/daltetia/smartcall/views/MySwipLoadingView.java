/*
 * Fixed refresh header built in code: a centred light grey row holding a small platform spinner
 * and a grey label, with no state or methods to change either.
 */
package com.daltetia.smartcall.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shown at the top of a list while a pull refresh runs: a small spinner and "正在刷新...".
 */
public class MySwipLoadingView extends LinearLayout {

    public MySwipLoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        // 8 dp in pixels, e.g. 24 px at density 3.0, used around the row and again as the gap
        // before the text.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView textView = new TextView(context);
        textView.setText("正在刷新...");
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setPadding(pad, 0, 0, 0);
        addView(textView);
    }
}
