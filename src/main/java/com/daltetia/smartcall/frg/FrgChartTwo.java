/*
 * Plots four series from each MSchemeQualityList record on one chart: callOutNum, callInNum,
 * callOutSuccessNum and transferLabor, with four radio buttons choosing which line is highlighted.
 * create finds the views and styles the chart, and loaddata then wires each button to its series
 * index. On command 10000, disposeMsg refills the shared lists, stores a common y maximum in MAX,
 * adds the lines in order A to D so that data set i matches button i, builds the marker and
 * reapplies the current selection. selectNum carries that selection from one message to the next.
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

public class FrgChartTwo extends BaseFrg {
    public TabRadioButton cb_a;
    public TabRadioButton cb_b;
    public TabRadioButton cb_c;
    public TabRadioButton cb_d;
    private ArrayList<TabRadioButton> rb_list = new ArrayList<>();
    public LineChart lineChart;
    private XAxis xAxis;
    private YAxis rightYaxis;
    private YAxis leftYAxis;
    private Legend legend;
    private LimitLine limitLine;
    /**
     * Index of the checked button, from 0 to 3. It starts at 0 and survives each refresh, so
     * disposeMsg can restore the highlight.
     */
    private int selectNum = 0;
    /**
     * Null until the first data message reaches setMarkerView, which is why the button listener
     * checks it before use.
     */
    private MyMarkView mv;

    private List<Integer> callOutNums = new ArrayList<>();
    private List<Integer> callInNums = new ArrayList<>();
    private List<Integer> successNums = new ArrayList<>();
    private List<Integer> transferLaborNums = new ArrayList<>();
    /**
     * Holds the four per-series maxima of the latest message, and showLineChartOne uses the
     * largest of them as the shared y-axis top.
     */
    private List<Integer> MAX = new ArrayList<>();
    private List<String> times = new ArrayList<>();

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_chart_two);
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

        // List order fixes what each button stands for: cb_a is data set 0 (callOutNum), and the
        // order runs through to cb_d as data set 3 (transferLabor).
        rb_list.add(cb_a);
        rb_list.add(cb_b);
        rb_list.add(cb_c);
        rb_list.add(cb_d);
        initChart();
    }

    public void loaddata() {
        for (int i = 0; i < rb_list.size(); i++) {
            final int finalI = i;
            rb_list.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the newly checked button acts. When setCheckState unchecks the others,
                    // this listener fires with isChecked false and does nothing, so it cannot
                    // loop.
                    if (isChecked) {
                        selectNum = finalI;
                        setCheckState(finalI);
                        if (mv != null)
                            mv.setDataSetIndex(finalI);
                    }
                }
            });
        }
    }

    @Override
    public void disposeMsg(int iscmd, Object object) {
        if (iscmd == 10000) {
            MSchemeQualityList data = (MSchemeQualityList) object;
            callOutNums.clear();
            callInNums.clear();
            successNums.clear();
            transferLaborNums.clear();
            times.clear();
            MAX.clear();
            // getLineData is null before the first message, so clearing happens only once data has
            // been set.
            if (lineChart.getLineData() != null) {
                lineChart.getLineData().clearValues();
            }

            for (int j = 0; j < data.list.size(); j++) {
                callOutNums.add(data.list.get(j).callOutNum);
                callInNums.add(data.list.get(j).callInNum);
                successNums.add(data.list.get(j).callOutSuccessNum);
                transferLaborNums.add(data.list.get(j).transferLabor);
                times.add(data.list.get(j).callTime.substring(4));
            }
            // An empty data.list gives maxima of 0, so an empty chart is drawn.
            int ma = callOutNums.isEmpty() ? 0 : Collections.max(callOutNums);
            int mb = callInNums.isEmpty() ? 0 : Collections.max(callInNums);
            int mc = successNums.isEmpty() ? 0 : Collections.max(successNums);
            int md = transferLaborNums.isEmpty() ? 0 : Collections.max(transferLaborNums);

            // MAX must be filled before showLineChartOne, because Collections.max throws on an
            // empty list. For example, maxima 12, 30, 8 and 5 put the left-axis top at 30 for all
            // four lines.
            MAX.add(ma);
            MAX.add(mb);
            MAX.add(mc);
            MAX.add(md);

            // The first call replaces the chart data and the other three append, so B, C and D get
            // indexes 1, 2 and 3. They start in the dim color until setCheckState restyles them.
            showLineChartOne(callOutNums, "A", getResources().getColor(R.color.chart), times);
            showLineChartTwo(callInNums, "B", getResources().getColor(R.color.E6));
            showLineChartTwo(successNums, "C", getResources().getColor(R.color.E6));
            showLineChartTwo(transferLaborNums, "D", getResources().getColor(R.color.E6));

            // This creates mv, so the unguarded mv.setDataSetIndex two lines below can rely on it.
            // A new marker is built for every message.
            setMarkerView();
            // The checked button's line stays highlighted and the marker keeps reporting it.
            setCheckState(selectNum);
            mv.setDataSetIndex(selectNum);
        }
    }

    /**
     * Walks all four buttons. Each one other than index is unchecked and dimmed through
     * changeLineColor, and index is highlighted through changeLineColor2. Before any data arrives,
     * the color methods find no chart data and only the check states change.
     */
    public void setCheckState(int index) {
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
     * Runs once before any data exists. Both y axes are hidden but start at 0, and x granularity 1
     * keeps labels on the integer x positions of the entries.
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

    public void showLineChartOne(List<Integer> dataList, String name, int color, List<String> x) {
        // Runs before the entries are built. The axis top becomes the largest value in any of the
        // four series, and initChart keeps the floor at 0.
        leftYAxis.setAxisMaximum(Collections.max(MAX));
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            int data = dataList.get(i);
            Entry entry = new Entry(i, data);
            entries.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);
        //设置X轴的显示标签
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String s = "";
                try {
                    // The axis value is cut to an int index into x, so 3.0 reads x.get(3), and a
                    // position outside the list throws and leaves the empty label. x is the times
                    // field, so the labels track its latest contents.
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
        // Needs the LineData created by showLineChartOne. The new set takes the next index, and
        // invalidate redraws the chart.
        lineChart.getLineData().addDataSet(lineDataSet);
        lineChart.invalidate();
    }

    public void changeLineColor(int index) {
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            // The guard only checks that some data set exists, so index must still be below the
            // count. This dims the line to E6 at width 1, and changeLineColor2 restores the chart
            // color at width 2.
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
        // Built after showLineChartOne so the marker receives the formatter that reads times, and
        // stored in mv so the button listener can pass it the selected index.
        mv = new MyMarkView(getContext(), xAxis.getValueFormatter());
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        lineChart.invalidate();
    }
}
