/*
 * Chart marker for MPAndroidChart: refreshContent builds two lines, then hands off to MarkerView.
 * The first line is the x label from the given axis formatter, or the integer x if there is none;
 * the second is the chosen data set's label and its value at that x. getOffset centres the box
 * horizontally above the touched point.
 */
package com.daltetia.smartcall.views;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.daltetia.smartcall.R;

/**
 * Chart marker: the touched x's label and the value of the chosen data set (setDataSetIndex) at that x.
 */
public class MyMarkView extends MarkerView {
    private final IAxisValueFormatter xAxisValueFormatter;
    private final TextView tv_content;
    private int dataSetIndex;

    public MyMarkView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.view_mark);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    /** Index of the data set whose value is shown. */
    public void setDataSetIndex(int index) {
        dataSetIndex = index;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float y = e.getY();
        String label = "";
        // When there is no chart data or the index is not below the set count, the label stays
        // empty and the touched entry's own y is shown.
        if (getChartView() != null && getChartView().getData() != null && dataSetIndex < getChartView().getData().getDataSetCount()) {
            IDataSet set = getChartView().getData().getDataSetByIndex(dataSetIndex);
            label = set.getLabel() + "：";
            // Linear scan for an entry with exactly the same x; if none matches, the y of the
            // touched entry is kept.
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (set.getEntryForIndex(i).getX() == e.getX()) {
                    y = set.getEntryForIndex(i).getY();
                    break;
                }
            }
        }
        String x = xAxisValueFormatter == null ? String.valueOf((int) e.getX()) : xAxisValueFormatter.getFormattedValue(e.getX(), null);
        // y is cut to an int, e.g. 12.8 shows as 12.
        tv_content.setText(x + "\n" + label + (int) y);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
