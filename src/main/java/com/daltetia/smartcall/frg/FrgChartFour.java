/*
 * Draws two series from an MSchemeQualityList as a line chart, and two tab buttons choose which
 * line is highlighted. create inflates the layout, finds the chart and buttons, configures the
 * chart and then attaches check listeners. disposeMsg with code 10000 refills the three lists and
 * builds the first data set, which also sets the y maximum and the x labels. It then appends the
 * second data set, installs the marker and reapplies the selection. Through selectNum and rb_list,
 * button i highlights data set i.
 */
package com.daltetia.smartcall.frg;

import android.os.Bundle;
import android.widget.CompoundButton;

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
import java.util.Collections;
import java.util.List;

public class FrgChartFour extends BaseFrg {

    public LineChart lineChart;
    public TabRadioButton cb_a;
    public TabRadioButton cb_b;
    /**
     * Call-out values parsed from strings, one per list item; showLineChartOne also reads this
     * field directly to size the y axis.
     */
    private List<Float> callOutTimes = new ArrayList<>();
    /**
     * Call-in values, one per item, forming the second data set; showLineChartOne also reads this
     * field for the y maximum.
     */
    private List<Integer> callInTimes = new ArrayList<>();
    private LimitLine limitLine;
    private Legend legend;
    private XAxis xAxis;
    private YAxis rightYaxis;
    private YAxis leftYAxis;
    /**
     * Index of the checked button and the highlighted data set; it starts at 0, so the first line
     * is highlighted after the first load, and it is kept across reloads.
     */
    private int selectNum = 0;
    private MyMarkView mv;

    /**
     * Button order defines the indices: cb_a is 0 and cb_b is 1, matching the order in which
     * disposeMsg adds data sets.
     */
    private ArrayList<TabRadioButton> rb_list = new ArrayList<>();
    /**
     * X-axis labels, one per item, looked up by the entry's x position.
     */
    private List<String> times = new ArrayList<>();

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views in it, and loaddata needs the
        // rb_list that initView fills.
        setContentView(R.layout.frg_chart_four);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        lineChart = (LineChart) findViewById(R.id.linechart);
        cb_a = (TabRadioButton) findViewById(R.id.cb_a);
        cb_b = (TabRadioButton) findViewById(R.id.cb_b);
        rb_list.add(cb_a);
        rb_list.add(cb_b);
        initChart();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        // Only message code 10000 carries chart data; any other code is ignored.
        if (what == 10000) {
            MSchemeQualityList data = (MSchemeQualityList) obj;
            // The lists are cleared so each message replaces the chart content instead of adding
            // to the previous one.
            callOutTimes.clear();
            callInTimes.clear();
            times.clear();
            if (lineChart.getLineData() != null) {
                lineChart.getLineData().clearValues();
            }
            // Item i becomes x position i in both series and label times[i].
            for (int i = 0; i < data.list.size(); i++) {
                // parseFloat throws on a null or non-numeric callOutTime.
                callOutTimes.add(Float.parseFloat(data.list.get(i).callOutTime));
                callInTimes.add(data.list.get(i).callInTime);
                // substring(4) drops the first four characters of callTime and throws if it has
                // fewer than four.
                times.add(data.list.get(i).callTime.substring(4));
            }
            // showLineChartOne must run first because it creates the LineData that
            // showLineChartTwo appends to, so A is data set 0 and B is data set 1.
            showLineChartOne(callOutTimes, "A", getResources().getColor(R.color.chart), times);
            showLineChartTwo(callInTimes, "B", getResources().getColor(R.color.E6));
            // The marker is built after the data so that it picks up the label formatter installed
            // by showLineChartOne.
            setMarkerView();
            // The checked button's line stays highlighted and the marker keeps reporting it.
            setCheckState(selectNum);
            mv.setDataSetIndex(selectNum);
        }
    }

    public void loaddata() {
        for (int i = 0; i < rb_list.size(); i++) {
            final int finalI = i;
            // Each listener captures its own index; events with isChecked false, including those
            // caused by setCheckState, are ignored.
            rb_list.get(finalI).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The index is saved even before any data arrives, while mv is still null,
                        // so the next disposeMsg applies it.
                        selectNum = finalI;
                        setCheckState(finalI);
                        if (mv != null) {
                            mv.setDataSetIndex(finalI);
                        }

                    }
                }
            });
        }
    }

    /**
     * Highlights the data set at index and dims all the others. The index is both a button index
     * and a data set index.
     */
    public void setCheckState(int index) {
        // Unchecking the other buttons leaves only one checked; their listeners see isChecked
        // false and do nothing.
        for (int i = 0; i < rb_list.size(); i++) {
            if (i != index) {
                rb_list.get(i).setChecked(false);
                changeLineColor(i);
            } else {
                changeLineColor2(i);
            }
        }


    }


    /**
     * Called once from findVMethod after lineChart is found; the axes are cached in fields for the
     * show methods.
     */
    public void initChart() {
        /***描述信息 */
        lineChart.setDescription(null);
        /***设置网格背景 */
        lineChart.setDrawGridBackground(false);
        /**"设置表格边框 */
        lineChart.setDrawBorders(false);
        /***设置启动拖动 */
        lineChart.setDragEnabled(true);
        /***设置支持触控手势 */
        lineChart.setTouchEnabled(true);
        /***设置动画效果 */
        lineChart.animateY(2500);
        lineChart.animateX(1500);
        /***获取坐标轴*/
        xAxis = lineChart.getXAxis();
        rightYaxis = lineChart.getAxisRight();
        leftYAxis = lineChart.getAxisLeft();

        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(1f, 0f, 0f);
        rightYaxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(true);

        rightYaxis.setEnabled(false);
        // Both y axes are hidden, but their minimum and maximum are still set below and in
        // showLineChartOne.
        leftYAxis.setEnabled(false);

        /**背景色 */
        lineChart.setBackgroundColor(getResources().getColor(R.color.G4));
        //获取此图表的x轴
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        //设置x轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //注意避免左右两边点出现在边界上
        //下面两句代码设置解决
        xAxis.setAxisMinimum(0f);
        // A granularity of 1 keeps x labels on whole indices, so each label maps to one entry of
        // times.
        xAxis.setGranularity(1f);

        //设置从零开始
        leftYAxis.setAxisMinimum(0f);
        rightYaxis.setAxisMinimum(0f);
        legend = lineChart.getLegend();
        /**是否在图表右下角标注信息 */
        legend.setEnabled(false);

    }

    /***
     * 初始化数据集，添加数据集后的线属性设置UI图层
     *
     * @param lineDataSet
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        // Points, hole circles and values are all turned off, so only a line in the given color is
        // drawn; width 2 matches the highlighted width in changeLineColor2.
        lineDataSet.setLineWidth(2f);
        //设置曲线值的圆点半径
        lineDataSet.setCircleRadius(3f);
        //设置折线上的点是否可见 和小圆点是否可见
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        //设置是否显示表格上的值
        lineDataSet.setDrawValues(false);
        //设置字体大小
        lineDataSet.setValueTextSize(10f);
        //设置启用和禁用填充曲线何面积
        lineDataSet.setDrawFilled(false);
    }

    /***
     * 折线图表 设置数据
     */
    public void showLineChartOne(final List<Float> dataList, final String name, int color, final List<String> x) {
        //设置最大值，最大值等于各个数据集的最大值
        Float maxlist = callOutTimes.isEmpty() ? 0f : Collections.max(callOutTimes);
        // The visible top is the larger of the two series maxima. For example, call-out times
        // peaking at 12.5 and call-in times at 9 give 12.5. An empty list counts as 0, so an
        // empty chart is drawn.
        Float maxlistInt = Float.valueOf(callInTimes.isEmpty() ? 0 : Collections.max(callInTimes));
        Float max = maxlist > maxlistInt ? maxlist : maxlistInt;
        leftYAxis.setAxisMaximum(max);

        // Entries use the list index as x, so point i lines up with label times[i].
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            float data = dataList.get(i);
            Entry entry = new Entry(i, data);
            entries.add(entry);
        }
        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(lineDataSet);
        // setData replaces any earlier LineData, dropping the data sets from the previous message.
        lineChart.setData(lineData);
        //设置X轴数值显示规则
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x value is cast to an index into x; a value outside the list, such as 5.0
                // with four labels, lands in the catch and gives an empty label.
                String date = "";
                try {
                    date = x.get((int) value);
                } catch (Exception e) {
                }
                return date;
            }
        });


    }

    //	添加数据集
    public void showLineChartTwo(final List<Integer> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            int data = dataList.get(i);
            Entry entry = new Entry(i, data);
            entries.add(entry);
        }
        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        // getLineData is non-null only after showLineChartOne has run, so this call must follow
        // it; the new set takes the next index.
        lineChart.getLineData().addDataSet(lineDataSet);
        lineChart.invalidate();
    }

    public void changeLineColor(int index) {
        // Before the first data message the chart has no data, so clicking a button only records
        // the index and changes no line.
        if (lineChart.getData() != null
                && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(index);
            // Dimmed lines get color E6 and width 1; changeLineColor2 restores the chart color and
            // width 2.
            lineDataSet.setColor(getResources().getColor(R.color.E6));
            lineDataSet.setLineWidth(1f);
            lineChart.invalidate();
        }
    }

    public void changeLineColor2(int index) {
        if (lineChart.getData() != null
                && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(index);
            lineDataSet.setColor(getResources().getColor(R.color.chart));
            lineDataSet.setLineWidth(2f);
            lineChart.invalidate();
        }
    }

    /***
     * 显示曲线标记
     */
    public void setMarkerView() {

        // A new marker is built on every load and reads the x formatter in place at that moment.
        mv = new MyMarkView(getContext(), xAxis.getValueFormatter());
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.invalidate();
    }


}
