/*
 * Draws six count series, cntA to cntF, from an MSchemeQualityList as a line chart, and six tab
 * buttons choose which line is highlighted. create inflates the layout, finds the chart and
 * buttons, configures the chart and then attaches listeners. disposeMsg with code 10000 rebuilds
 * the six lists and the list of their maxima, and builds the first data set, which sets the y
 * maximum and the x labels. It then appends the other five data sets, installs the marker and
 * reapplies the selection. Button i in rb_list stands for data set i, so the order of rb_list and
 * the order of the show calls must match.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrgChartOne extends BaseFrg {

    public LineChart lineChart;
    public TabRadioButton cb_a;
    public TabRadioButton cb_b;
    public TabRadioButton cb_c;
    public TabRadioButton cb_d;
    public TabRadioButton cb_e;
    public TabRadioButton cb_f;
    /**
     * Per-item counts for series A to F, which become data sets 0 to 5 in that order.
     */
    private List<Integer> A = new ArrayList<>();
    private List<Integer> B = new ArrayList<>();
    private List<Integer> C = new ArrayList<>();
    private List<Integer> D = new ArrayList<>();
    private List<Integer> E = new ArrayList<>();
    private List<Integer> FF = new ArrayList<>();
    /**
     * Holds the six per-series maxima of the last message; showLineChartOne uses the largest as
     * the top of the y axis.
     */
    private List<Integer> MAX = new ArrayList<>();
    private LimitLine limitLine;
    private Legend legend;
    private XAxis xAxis;
    private YAxis rightYaxis;
    private YAxis leftYAxis;
    /**
     * Index of the checked button and the highlighted data set; it starts at 0, so series A is
     * highlighted first, and the choice is kept across reloads.
     */
    private int selectNum = 0;
    private MyMarkView mv;

    /**
     * Button order defines the indices: cb_a is 0 through cb_f is 5, matching the order in which
     * data sets are added.
     */
    private ArrayList<TabRadioButton> rb_list = new ArrayList<>();
    private List<String> times = new ArrayList<>();

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views in it, and loaddata needs the
        // rb_list that initView fills.
        setContentView(R.layout.frg_chart_one);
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
        cb_c = (TabRadioButton) findViewById(R.id.cb_c);
        cb_d = (TabRadioButton) findViewById(R.id.cb_d);
        cb_e = (TabRadioButton) findViewById(R.id.cb_e);
        cb_f = (TabRadioButton) findViewById(R.id.cb_f);
        rb_list.add(cb_a);
        rb_list.add(cb_b);
        rb_list.add(cb_c);
        rb_list.add(cb_d);
        rb_list.add(cb_e);
        rb_list.add(cb_f);
        initChart();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        // Only message code 10000 carries chart data; any other code is ignored.
        if (what == 10000) {
            SimpleDateFormat simple = new SimpleDateFormat("MM-dd");
            MSchemeQualityList data = (MSchemeQualityList) obj;
            // Every list, MAX included, is cleared so one message fully replaces the previous
            // chart content.
            A.clear();
            B.clear();
            C.clear();
            D.clear();
            E.clear();
            FF.clear();
            times.clear();
            MAX.clear();
            if (lineChart.getLineData() != null) {
                lineChart.getLineData().clearValues();
            }
            // Item i becomes x position i in all six series and label times[i].
            for (int i = 0; i < data.list.size(); i++) {
                A.add(data.list.get(i).cntA);
                B.add(data.list.get(i).cntB);
                C.add(data.list.get(i).cntC);
                D.add(data.list.get(i).cntD);
                E.add(data.list.get(i).cntE);
                FF.add(data.list.get(i).cntF);
                // substring(4) drops the first four characters of callTime and throws if it has
                // fewer than four.
                times.add(data.list.get(i).callTime.substring(4));
            }
            // An empty data.list gives maxima of 0, so an empty chart is drawn.
            Integer maxlist = A.isEmpty() ? 0 : Collections.max(A);
            Integer maxlistInt = B.isEmpty() ? 0 : Collections.max(B);
            Integer maxlistIntC = C.isEmpty() ? 0 : Collections.max(C);
            Integer maxlistIntD = D.isEmpty() ? 0 : Collections.max(D);
            Integer maxlistIntE = E.isEmpty() ? 0 : Collections.max(E);
            Integer maxlistIntF = FF.isEmpty() ? 0 : Collections.max(FF);
            //用List来统计最大值
            MAX.add(maxlist);
            MAX.add(maxlistInt);
            MAX.add(maxlistIntC);
            MAX.add(maxlistIntD);
            MAX.add(maxlistIntE);
            MAX.add(maxlistIntF);

            // showLineChartOne reads MAX, so MAX must be filled first; it also creates the
            // LineData that the five showLineChartTwo calls append to, which gives A to F the
            // indices 0 to 5.
            showLineChartOne(A, "A", getResources().getColor(R.color.chart), times);
            showLineChartTwo(B, "B", getResources().getColor(R.color.E6));
            showLineChartTwo(C, "C", getResources().getColor(R.color.E6));
            showLineChartTwo(D, "D", getResources().getColor(R.color.E6));
            showLineChartTwo(E, "E", getResources().getColor(R.color.E6));
            showLineChartTwo(FF, "F", getResources().getColor(R.color.E6));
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
        // Unchecking the other five buttons leaves only one checked; their listeners see isChecked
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
        // Width 3 equals the highlighted width in changeLineColor2, so every new line starts as
        // wide as a highlighted one until setCheckState dims it.
        lineDataSet.setLineWidth(3f);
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
    public void showLineChartOne(final List<Integer> dataList, final String name, int color, final List<String> x) {
        //设置最大值，最大值等于各个数据集的最大值
        Integer maxlist = Collections.max(MAX);
        // MAX always holds six values, so max never sees an empty list; maxima of 5, 9, 3, 0, 2
        // and 7 give a top of 9, and with no items the top is 0.
        leftYAxis.setAxisMaximum(maxlist);

        List<Entry> entries = new ArrayList<>();
        // Entries use the list index as x, so point i lines up with label times[i].
        for (int i = 0; i < dataList.size(); i++) {
            int data = dataList.get(i);
            Entry entry = new Entry(i, data);
            entries.add(entry);
        }
        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(lineDataSet);
        // setData replaces any earlier LineData, dropping the six data sets from the previous
        // message.
        lineChart.setData(lineData);
        //设置X轴数值显示规则
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String date = "";
                try {
                    // The x value is cast to an index into x; a value outside the list, such as
                    // 5.0 with four labels, lands in the catch and gives an empty label.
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
        // getLineData is non-null only after showLineChartOne has run, so each call must follow
        // it; each new set takes the next index.
        lineChart.getLineData().addDataSet(lineDataSet);
        lineChart.invalidate();
    }

    public void changeLineColor(int index) {
        // Before the first data message the chart has no data, so clicking a button only records
        // the index and changes no line.
        if (lineChart.getData() != null
                && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(index);
            // Dimmed lines get color E6, width 2 and a solid stroke; changeLineColor2 gives the
            // chart color and width 3.
            lineDataSet.setColor(getResources().getColor(R.color.E6));
            lineDataSet.setLineWidth(2f);
            lineDataSet.disableDashedLine();
            lineChart.invalidate();
        }
    }

    public void changeLineColor2(int index) {
        if (lineChart.getData() != null
                && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(index);
            lineDataSet.setColor(getResources().getColor(R.color.chart));
            lineDataSet.setLineWidth(3f);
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
