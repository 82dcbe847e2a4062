/*
 * Draws one line chart of connect rates that arrive through disposeMsg, with the x-axis labelled
 * from each record's call time. create inflates the layout, finds the chart and the cb_a button,
 * and styles the chart once in initChart; loaddata does nothing. Each message with command 10000
 * refills the shared lists connectRates and times, rebuilds the chart data in showLineChartOne and
 * then attaches a marker. showLineChartTwo and the two color methods work only on data sets
 * already in the chart, and nothing in this class calls them.
 */
package com.daltetia.smartcall.frg;

import android.os.Bundle;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.daltetia.common.proto.MSchemeQualityList;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.views.MyMarkView;
import com.zaaach.tabradiobutton.TabRadioButton;

import java.util.ArrayList;
import java.util.List;

public class FrgChartThree extends BaseFrg {
    public TabRadioButton cb_a;
    public LineChart lineChart;
    private XAxis xAxis;
    private YAxis rightYaxis;
    private YAxis leftYAxis;
    private Legend legend;
    private LimitLine limitLine;

    /**
     * Filled in the same loop, so index i in connectRates and in times describes the same record,
     * and the x-axis formatter reads times by that index.
     */
    private List<String> connectRates = new ArrayList<>();
    private List<String> times = new ArrayList<>();

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_chart_three);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        lineChart = (LineChart) findViewById(R.id.linechart);
        cb_a = (TabRadioButton) findViewById(R.id.cb_a);
        initChart();
    }

    @Override
    public void disposeMsg(int iscmd, Object object) {
        // Only command 10000 is handled and any other value is ignored; the object must then be an
        // MSchemeQualityList or the cast throws.
        if (iscmd == 10000) {
            MSchemeQualityList data = (MSchemeQualityList) object;
            connectRates.clear();
            times.clear();
            // getLineData is null until the first message has set data, so old values are cleared
            // only from the second message on.
            if (lineChart.getLineData() != null) {
                lineChart.getLineData().clearValues();
            }

            for (int j = 0; j < data.list.size(); j++) {
                connectRates.add(data.list.get(j).connectRate);
                // substring(4) drops the first four characters of callTime to make the label, so
                // every callTime needs at least four characters.
                times.add(data.list.get(j).callTime.substring(4));
            }
            showLineChartOne(connectRates, "A", getResources().getColor(R.color.chart), times);

            setMarkerView();
        }
    }

    public void loaddata() {
    }

    /**
     * Runs once from findVMethod, before any data exists. Both y axes are hidden but still start
     * at 0, and x granularity 1 keeps labels on whole steps to match the integer x positions of
     * the entries.
     */
    public void initChart() {
        //设置chart名字
        lineChart.setDescription(null);
        //设置图标是否显示背景网格
        lineChart.setDrawGridBackground(false);
        //设置图标数据边框
        lineChart.setDrawBorders(false);
        //允许运行图表在x轴或者y轴方向正在运动
        lineChart.setDragEnabled(true);
        //允许一些touch的手势
        lineChart.setTouchEnabled(true);
        //给y轴做动画
        lineChart.animateY(2500);
        //给x轴做动画
        lineChart.animateX(1500);

        xAxis = lineChart.getXAxis();
        rightYaxis = lineChart.getAxisRight();
        leftYAxis = lineChart.getAxisLeft();
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(1, 0, 0);
        rightYaxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(true);
        rightYaxis.setEnabled(false);
        leftYAxis.setEnabled(false);


        //设置背景颜色
        lineChart.setBackgroundColor(getResources().getColor(R.color.G4));
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        // 将 X 轴的数值显示位置设置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置最小值
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1);
        leftYAxis.setAxisMinimum(0f);
        rightYaxis.setAxisMinimum(0f);
        legend = lineChart.getLegend();
        legend.setEnabled(false);   //不显示图例
    }

    //初始化折线
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);//设置折线的颜色
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(2f);//设置折线的宽度
        lineDataSet.setCircleRadius(3f);//设置小圆点的宽度
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(false);
    }

    public void showLineChartOne(List<String> dataList, String name, int color, List<String> x) {
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            String data = dataList.get(i);
            // Each string is parsed as a float and plotted at x = i, so the third rate sits at x =
            // 2; a string that is not a number makes parseFloat throw.
            Entry entry = new Entry(i, Float.parseFloat(data));
            entries.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(lineDataSet);
        // setData replaces every data set the chart held, so this must run before
        // showLineChartTwo, which appends to the current LineData.
        lineChart.setData(lineData);
        //设置X轴的显示标签
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String s = "";
                try {
                    // The axis value is cut to an int and used as an index, so 2.0 reads x.get(2),
                    // and a position outside the list throws and leaves the empty label. x is the
                    // times field itself, so the labels follow its latest contents.
                    s = x.get((int) value);
                } catch (Exception e) {
                }
                return s;
            }
        });
    }

    public void showLineChartTwo(List<Integer> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            int data = dataList.get(i);
            Entry entry = new Entry(i, data);
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        lineChart.getLineData().addDataSet(lineDataSet);
        lineChart.invalidate();
    }

    public void changeLineColor(int index) {
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            // The guard only ensures at least one data set exists, so index must still be below
            // the count. This dims the line to E6 at width 1, and changeLineColor2 restores the
            // chart color at width 2.
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(index);
            lineDataSet.setColor(getResources().getColor(R.color.E6));
            lineDataSet.setLineWidth(1f);
            lineChart.invalidate();
        }

    }

    public void changeLineColor2(int index) {
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(index);
            lineDataSet.setColor(getResources().getColor(R.color.chart));
            lineDataSet.setLineWidth(2f);
            lineChart.invalidate();
        }
    }

    public void setMarkerView() {
        // The marker takes the formatter currently on the x axis, so it must be built after
        // showLineChartOne has set that formatter.
        MyMarkView mv = new MyMarkView(getContext(), xAxis.getValueFormatter());
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        lineChart.invalidate();
    }
}
