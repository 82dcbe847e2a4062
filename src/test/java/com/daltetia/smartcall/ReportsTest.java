/*
 * Robolectric tests that walk the report screens reached from the "me" page, all served by the
 * stub server that ServerTest sets up. They cover today's counts, one programme's call quality for
 * a chosen day, the chart pages over a date range, per-day grade statistics, and the
 * unrecognised-speech lists down to playing one call's slice. Navigation helpers chain together:
 * report() leads to qualityOfProgramme(). Answers arrive asynchronously, so values that come from
 * the server are awaited with see() or waitFor before the neighbouring fields are asserted
 * directly. Some tests hold server.data's monitor so the screen acts before the server can answer.
 * The last test bypasses the UI and posts forms to the API to check figures derived from the call
 * records.
 */
package com.daltetia.smartcall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MCallQualityList;
import com.daltetia.common.proto.MSchemeQuality;
import com.daltetia.common.proto.MSchemeQualityList;
import com.daltetia.common.proto.MTodayCountNum;
import com.daltetia.common.proto.MUnidentifiedList;
import com.daltetia.frameexpansion.topbar.TopBar;
import com.daltetia.smartcall.dialog.DialogPickDate;
import com.daltetia.smartcall.dialog.DialogWheel;
import com.daltetia.smartcall.frg.FrgChartFour;
import com.daltetia.smartcall.frg.FrgChartOne;
import com.daltetia.smartcall.frg.FrgChartThree;
import com.daltetia.smartcall.frg.FrgChartTwo;
import com.daltetia.smartcall.frg.FrgCountreport;
import com.daltetia.smartcall.frg.FrgMpchar;
import com.daltetia.smartcall.frg.FrgQualityFa;
import com.daltetia.smartcall.frg.FrgQualityTh;
import com.daltetia.smartcall.frg.FrgUnknow;
import com.daltetia.smartcall.frg.FrgUnknownJilu;
import com.daltetia.smartcall.item.ItemJiluLeft;
import com.daltetia.smartcall.item.ItemQualityTh;
import com.daltetia.smartcall.item.ItemUnknow;
import com.daltetia.test.ServerTest;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.mdx.framework.Frame;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okio.Okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends ServerTest {
    /**
     * Read once when the class loads; every expected date, formatted day and query range below is
     * an offset from it.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** From the app's start: the merchant logs in and opens "me" → 统计报表. */
    private FrgCountreport report() throws Exception {
        me().tv_report.performClick();
        // The report screen is the fragment inside the activity that the click started, hence
        // screen() around follow().
        return (FrgCountreport) screen(follow());
    }

    private FrgQualityFa qualityOfProgramme() throws Exception {
        // The quality screen is returned straight from follow(), unlike the other report screens,
        // which go through screen().
        report().iv_1.performClick();
        final FrgQualityFa fa = (FrgQualityFa) follow();
        // Waiting for programme 1's name ensures the programme list has arrived before any caller
        // steps through programmes or opens dialogs.
        see(fa.tv_name, "[1]春季回访");
        return fa;
    }

    private static void see(final TextView tv, final String text) throws Exception {
        // Matches the whole text exactly, so "1" is not satisfied by "10"; use this for values
        // that arrive with a server answer.
        waitFor(() -> tv.getText().toString().equals(text));
    }

    /**
     * Reads in argument order so the result can be compared with an Arrays.asList of expected
     * strings.
     */
    private static List<String> texts(TextView... views) {
        List<String> list = new ArrayList<String>();
        for (TextView v : views) {
            list.add(v.getText().toString());
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static <T> T first(View v, Class<T> type) {
        // Depth-first, pre-order search that returns the root itself when it already has the type,
        // or null when no view in the tree does.
        if (type.isInstance(v)) {
            return (T) v;
        }
        // The instanceof test sits in the loop condition, so a leaf view simply skips the loop and
        // falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = first(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The list's rows once it holds n, laid out. */
    private static RecyclerView rows(View list, final int n) throws Exception {
        final RecyclerView rv = first(list, RecyclerView.class);
        // Waits for an exact count, so after paging this does not pass on the old page's rows.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // An explicit 1080×1920 measure and layout binds the visible view holders, which lets
        // findViewHolderForAdapterPosition return rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Drags the open wheel dialog's wheel up by the given rows, searches the key if one is given, and confirms. */
    private static void wheel(int rows, String... key) {
        DialogWheel dialog = (DialogWheel) ShadowDialog.getLatestDialog();
        // One wheel row is taken as 40 dp in pixels; at density 2 that is 80 px.
        float row = 40 * dialog.getContext().getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // The gesture starts four rows down and ends rows rows higher. For example, rows = 2 at
        // density 1 goes down at y = 160 and up at y = 80.
        dialog.wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 4 * row, 0));
        dialog.wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, (4 - rows) * row, 0));
        dialog.wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, (4 - rows) * row, 0));
        // Each key is typed and searched in turn before confirming; with no keys the wheel's own
        // position is confirmed.
        for (String k : key) {
            dialog.et_key.setText(k);
            dialog.et_key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        dialog.tv_select.performClick();
    }

    /** Confirms the open date picker after turning its year wheel by the given years. */
    private static void pickDate(int years) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first NumberPicker in the dialog's view tree is used as the year wheel.
        NumberPicker year = first(dialog.getWindow().getDecorView(), NumberPicker.class);
        // NumberPicker.setValue does not notify its OnValueChangeListener, so the shadow's
        // listener is called by hand with the old and new values.
        year.setValue(year.getValue() + years);
        ((ShadowNumberPicker) Shadow.extract(year)).getOnValueChangeListener().onValueChange(year, year.getValue() - years, year.getValue());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posted to the main looper, so callers see the new dates
        // at once.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reportHomeShowsTodaysCountsAndOpensTheReports() throws Exception {
        FrgCountreport report = report();
        // Both of today's counts show 4; only the first is awaited, because they arrive in the
        // same answer.
        see(report.tv_2, "4");
        assertEquals("4", report.tv_3.getText().toString());
        report.iv_1.performClick();
        assertTrue(follow() instanceof FrgQualityFa);
        report.iv_2.performClick();
        // Each icon starts its own report activity; the three checks depend on follow() returning
        // the newest one.
        assertTrue(screen(follow()) instanceof FrgQualityTh);
        report.iv_3.performClick();
        assertTrue(screen(follow()) instanceof FrgUnknow);
    }

    @Test
    public void qualityOfOneProgrammeForOneDay() throws Exception {
        // Starts on programme 1 and today; iv_right steps to programme 2, and the wheel then turns
        // two rows further, to programme 3.
        FrgQualityFa fa = qualityOfProgramme();
        see(fa.tv_1, "1");
        assertEquals(Arrays.asList("1", "100%", "0.5min", "1", "28s", "0", "1", "0"),
                texts(fa.tv_2, fa.tv_3, fa.tv_4, fa.tv_5, fa.tv_6, fa.tv_7, fa.tv_a, fa.tv_f));
        fa.iv_right.performClick();
        see(fa.tv_1, "2");
        assertEquals(Arrays.asList("[2]新品推广", "1min", "29s", "1", "1"), texts(fa.tv_name, fa.tv_4, fa.tv_6, fa.tv_a, fa.tv_c));
        fa.tv_name.performClick();
        wheel(2);
        see(fa.tv_name, "[3]会员续费");
        see(fa.tv_b, "1");

        // The week strip, swiped to the week of five days ago: programme 3 called out twice, one answered.
        LocalDate day = TODAY.minusDays(5);
        // Moving the strip to the date's week makes its cells cover that day.
        fa.weekCalendar.setSelectedDate(new DateTime(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), 0, 0));
        ((ViewGroup) fa.weekCalendar.getChildAt(1)).getChildAt(day.getDayOfWeek().getValue() - 1).performClick();
        see(fa.tv_3, "50%");
        assertEquals(Arrays.asList("2", "1", "0.4min", "1", "26s", "1", "1", "2"),
                texts(fa.tv_1, fa.tv_2, fa.tv_4, fa.tv_5, fa.tv_6, fa.tv_7, fa.tv_a, fa.tv_f));
        fa.iv_left.performClick();
        // Stepping with iv_left redraws the figures for the day now chosen.
        see(fa.tv_1, "4");

        // The month calendar, yesterday: programme 2's one call-out was not answered, its call-in was.
        fa.iv_riqi.performClick();
        DialogPickDate pick = (DialogPickDate) ShadowDialog.getLatestDialog();
        day = TODAY.minusDays(1);
        pick.calendar.toSpecifyDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        // The month grid has six rows of seven cells under a first child. Cell i sits in row 1 + i
        // / 7 at column i % 7; i = 9 gives row 2, column 2.
        for (int i = 0; i < 42; i++) {
            View cell = ((ViewGroup) pick.calendar.getChildAt(1 + i / 7)).getChildAt(i % 7);
            // The tag holds {year, month, day}. Matching on the whole date, not the position,
            // finds yesterday wherever the month layout puts it.
            if (Arrays.equals((int[]) cell.getTag(), new int[]{day.getYear(), day.getMonthValue(), day.getDayOfMonth()})) {
                cell.performClick();
            }
        }
        see(fa.tv_1, "1");
        // With nothing answered, the rate reads 0% and the times read 0min.
        assertEquals(Arrays.asList("0", "0%", "0min", "1", "1", "0min", "1", "1"),
                texts(fa.tv_2, fa.tv_3, fa.tv_4, fa.tv_5, fa.tv_7, fa.tv_9, fa.tv_a, fa.tv_f));
    }

    @Test
    public void dayTappedBeforeTheProgrammesArrive() throws Exception {
        FrgCountreport report = report();
        final FrgQualityFa fa;
        // As on a slow network, a day in the week strip is tapped before the programme list arrives.
        synchronized (server.data) {
            report.iv_1.performClick();
            fa = (FrgQualityFa) follow();
            ((ViewGroup) fa.weekCalendar.getChildAt(1)).getChildAt(0).performClick();
        }
        // Once released, the first programme still loads and shows the count for the tapped day.
        see(fa.tv_name, "[1]春季回访");
        see(fa.tv_1, "1");
    }

    @Test
    public void wheelSearchPicksAmongTheMatchesOnly() throws Exception {
        FrgQualityFa fa = qualityOfProgramme();
        // Turned to the third, then a key only the second matches: the second is picked.
        fa.tv_name.performClick();
        wheel(2, "新品");
        see(fa.tv_name, "[2]新品推广");
        // Turned to the third, then a key nothing matches: nothing is picked.
        fa.tv_name.performClick();
        wheel(2, "无此方案");
        // Checked at once, because a refused pick leaves the previous name unchanged.
        assertEquals("[2]新品推广", fa.tv_name.getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static <T> T page(FrgMpchar chart, Class<T> type) {
        // Returns the first child fragment of the type, or null when the pager has not created
        // that page.
        for (Fragment f : chart.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The y values of one line of a chart. */
    private static List<Float> line(LineChart chart, int index) {
        // Values come back in entry order, one per day of the range.
        LineDataSet set = (LineDataSet) chart.getLineData().getDataSetByIndex(index);
        List<Float> ys = new ArrayList<Float>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            ys.add(set.getEntryForIndex(i).getY());
        }
        return ys;
    }

    /**
     * Boxes the values so they compare equal to the List<Float> from line().
     */
    private static List<Float> floats(float... values) {
        List<Float> list = new ArrayList<Float>();
        for (float v : values) {
            list.add(v);
        }
        return list;
    }

    @Test
    public void chartsOfTheLastSevenDays() throws Exception {
        FrgQualityFa fa = qualityOfProgramme();
        fa.iv_right.performClick();
        see(fa.tv_name, "[2]新品推广");
        fa.iv_chart.performClick();
        final FrgMpchar chart;
        // As on a device, the pages are drawn before the server answers: here the answer waits until they are.
        synchronized (server.data) {
            chart = (FrgMpchar) screen(follow());
        }
        // The default range runs from seven days ago to today: eight points, with x index 7 being
        // today.
        assertEquals(TODAY.minusDays(7).toString(), chart.tv_time_s.getText().toString());
        assertEquals(TODAY.toString(), chart.tv_time_e.getText().toString());
        final FrgChartOne one = page(chart, FrgChartOne.class);
        FrgChartTwo two = page(chart, FrgChartTwo.class);
        FrgChartThree three = page(chart, FrgChartThree.class);
        final FrgChartFour four = page(chart, FrgChartFour.class);
        // Pages one and four are the last to be awaited; pages two and three are read straight
        // after, on the assumption that the same answer fills them.
        waitFor(() -> one.lineChart.getLineData() != null && four.lineChart.getLineData() != null);
        // Programme 2, seven days ago to today.
        assertEquals(6, one.lineChart.getLineData().getDataSetCount());
        assertEquals(floats(0, 0, 1, 1, 0, 1, 1, 1), line(one.lineChart, 0));
        assertEquals(TODAY.format(DateTimeFormatter.ofPattern("MMdd")), one.lineChart.getXAxis().getValueFormatter().getFormattedValue(7, null));
        assertEquals(floats(1, 2, 4, 1, 2, 3, 1, 2), line(two.lineChart, 0));
        assertEquals(floats(1, 1, 4, 1, 2, 3, 0, 2), line(two.lineChart, 2));
        assertEquals(floats(100, 50, 100, 100, 100, 100, 0, 100), line(three.lineChart, 0));
        assertEquals(floats(27, 16, 116, 29, 59, 87, 0, 58), line(four.lineChart, 0));
        assertEquals(floats(0, 0, 0, 26, 52, 0, 26, 0), line(four.lineChart, 1));

        one.cb_c.performClick();
        int highlight = one.getResources().getColor(R.color.chart);
        // Ticking cb_c draws data set 2 in the chart colour and leaves set 0 in E6.
        assertEquals(highlight, ((LineDataSet) one.lineChart.getLineData().getDataSetByIndex(2)).getColor());
        assertEquals(one.getResources().getColor(R.color.E6), ((LineDataSet) one.lineChart.getLineData().getDataSetByIndex(0)).getColor());

        // The pager is a private field of the chart screen, read reflectively to check which page
        // shows.
        android.support.v4.view.ViewPager pager = ReflectionHelpers.getField(chart, "viewPager");
        chart.iv_right.performClick();
        assertEquals("通话数量", chart.tv_name.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        chart.tv_name.performClick();
        // From page 1, three more rows of the wheel reach page 3, "通话总时长".
        wheel(3);
        assertEquals("通话总时长", chart.tv_name.getText().toString());
        assertEquals(3, pager.getCurrentItem());

        // Start today: one day, drawn on every page; an end before the start is refused.
        chart.ll_start.performClick();
        pickDate(0);
        // A one-day range leaves a single point, equal to the last point of the eight-day lines:
        // 58 on page four and 1 on page one.
        waitFor(() -> line(four.lineChart, 0).equals(floats(58)));
        assertEquals(floats(1), line(one.lineChart, 0));
        chart.ll_end.performClick();
        // Turning the end one year back puts it before the start; the label shows the picked date
        // and a toast calls it incorrect.
        pickDate(-1);
        assertEquals(TODAY.minusYears(1).toString(), chart.tv_time_e.getText().toString());
        assertTrue(ShadowToast.showedToast("日期不正确"));
    }

    @Test
    public void aPeriodWithNoRowsDrawsEmptyCharts() throws Exception {
        qualityOfProgramme().iv_chart.performClick();
        final FrgMpchar chart;
        // Holding the monitor again makes the pages exist before the real answer, so the empty
        // answer below replaces drawn data.
        synchronized (server.data) {
            chart = (FrgMpchar) screen(follow());
        }
        final FrgChartOne one = page(chart, FrgChartOne.class);
        final FrgChartTwo two = page(chart, FrgChartTwo.class);
        final FrgChartFour four = page(chart, FrgChartFour.class);
        waitFor(() -> one.lineChart.getLineData() != null && two.lineChart.getLineData() != null && four.lineChart.getLineData() != null);
        // A server's answer for a period without calls, forwarded to each page as the chart screen does.
        MSchemeQualityList none = new MSchemeQualityList(new ArrayList<MSchemeQuality>());
        for (String page : Arrays.asList("FrgChartOne", "FrgChartTwo", "FrgChartFour")) {
            // Delivered by page name with code 10000, as the chart screen forwards answers.
            Frame.HANDLES.sentAll(page, 10000, none);
        }
        // Checks the last data set of each page: the sixth of page one, the fourth of page two and
        // the second of page four.
        assertEquals(Arrays.asList(floats(), floats(), floats()), Arrays.asList(line(one.lineChart, 5), line(two.lineChart, 3), line(four.lineChart, 1)));
    }

    @Test
    public void qualityStatisticsPerDayAndTotals() throws Exception {
        FrgCountreport report = report();
        report.iv_2.performClick();
        final FrgQualityTh th = (FrgQualityTh) screen(follow());
        // The default start is one month back.
        assertEquals(TODAY.minusMonths(1).toString(), th.tv_time_s.getText().toString());
        // The first page holds ten days, newest first.
        RecyclerView rv = rows(th.mRecyclerView, 10);
        ItemQualityTh today = (ItemQualityTh) rv.findViewHolderForAdapterPosition(0);
        ItemQualityTh yesterday = (ItemQualityTh) rv.findViewHolderForAdapterPosition(1);
        assertEquals(Arrays.asList(TODAY.toString(), "2", "1", "1", "0", "0", "0"),
                texts(today.tv_time, today.tv_a, today.tv_b, today.tv_c, today.tv_d, today.tv_e, today.tv_f));
        assertEquals(Arrays.asList(TODAY.minusDays(1).toString(), "1", "0", "1", "0", "1", "2"),
                texts(yesterday.tv_time, yesterday.tv_a, yesterday.tv_b, yesterday.tv_c, yesterday.tv_d, yesterday.tv_e, yesterday.tv_f));
        assertEquals(Arrays.asList("12", "12", "14", "10", "8", "9"), texts(th.tv_a, th.tv_b, th.tv_c, th.tv_d, th.tv_e, th.tv_f));
        rv.scrollBy(0, 5000);
        // Scrolling far past the end loads the next page, bringing the rows to 20.
        rows(th.mRecyclerView, 20);

        th.ll_start.performClick();
        pickDate(0);
        // With the range set to today alone, one row remains, and the totals equal today's row: 2,
        // 1, 1, 0, 0, 0.
        rows(th.mRecyclerView, 1);
        see(th.tv_a, "2");
        assertEquals(Arrays.asList("1", "1", "0", "0", "0"), texts(th.tv_b, th.tv_c, th.tv_d, th.tv_e, th.tv_f));
    }

    @Test
    public void unrecognisedSpeechPerProgrammeAndItsCall() throws Exception {
        FrgCountreport report = report();
        report.iv_3.performClick();
        FrgUnknow unknow = (FrgUnknow) screen(follow());
        see(unknow.tv_name, "[1]春季回访");
        // Programme 1 lists six calls, programme 2 ten and programme 3 eight.
        ItemUnknow row = (ItemUnknow) rows(unknow.mRecyclerView, 6).findViewHolderForAdapterPosition(0);
        assertEquals(Arrays.asList("郑静", TODAY.minusDays(1) + " 10:07:00", "未识别：1"), texts(row.tv_title, row.tv_time, row.tv_count));
        unknow.iv_right.performClick();
        see(unknow.tv_name, "[2]新品推广");
        rows(unknow.mRecyclerView, 10);
        unknow.tv_name.performClick();
        wheel(2);
        see(unknow.tv_name, "[3]会员续费");
        ((ItemUnknow) rows(unknow.mRecyclerView, 8).findViewHolderForAdapterPosition(0)).itemView.performClick();

        FrgUnknownJilu jilu = (FrgUnknownJilu) screen(follow());
        assertEquals(Arrays.asList("徐超", TODAY.minusDays(2) + " 09:52:00"), texts(jilu.tv_renwu, jilu.tv_time));
        see(jilu.tv_phone, "13910126704");
        RecyclerView rv = rows(jilu.mRecyclerView, 5);
        // The fourth of the five rows is the unheard utterance, marked by its visible tv_match.
        final ItemJiluLeft unheard = (ItemJiluLeft) rv.findViewHolderForAdapterPosition(3);
        assertEquals("那个……呃……信号不太好……", unheard.tv_content.getText().toString());
        assertEquals(View.VISIBLE, unheard.tv_match.getVisibility());
        // Its slice of the customer's recording: 15440-18260 ms of the call's 26 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.uri() + "/files/call7031.pcm"), new ShadowMediaPlayer.MediaInfo(26000, 0));
        final MediaPlayer player = ReflectionHelpers.getField(jilu, "mPlayer");
        unheard.imageView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        // Playback starts at the slice's start, not at 0.
        assertEquals(15440, player.getCurrentPosition());
        assertEquals(View.VISIBLE, unheard.animatin.getVisibility());
        // Advancing 3000 ms covers the 2820 ms slice (18260 − 15440), so playback has stopped and
        // the animation is hidden.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        waitFor(() -> !player.isPlaying() && unheard.animatin.getVisibility() == View.GONE);
        ((TopBar) ReflectionHelpers.getField(jilu, "topBar")).getBackView().performClick();
    }

    /**
     * Empty until the login in figuresComeFromTheCallRecords sets it; ask() sends it with every
     * form.
     */
    private String verify = "";

    private <T extends Message> T ask(String method, String form, Class<T> type) throws Exception {
        // Each call POSTs a urlencoded form to /api/<method> on the stub server.
        HttpURLConnection c = (HttpURLConnection) new URL(server.uri() + "/api/" + method).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("verify=" + verify + "&" + form).getBytes("UTF-8"));
        // A nonzero X-Error fails the test before the body is parsed.
        assertEquals("0", c.getHeaderField("X-Error"));
        // The whole body is read and decoded as a Wire message of the requested type.
        return new Wire().parseFrom(Okio.buffer(Okio.source(c.getInputStream())).readByteArray(), type);
    }

    private static String day(int days) {
        // Compact yyyyMMdd form for the quality lists; MTodayCountNum is sent the dashed ISO form
        // instead.
        return TODAY.plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    @Test
    public void figuresComeFromTheCallRecords() throws Exception {
        verify = ask("MLogin", "phone=13800000001&roleCode=1&password=e14fcd72fc01736928c70c08a0328de5", MAccount.class).verify;
        // Yesterday: five calls, three connected.
        MTodayCountNum count = ask("MTodayCountNum", "time=" + TODAY.minusDays(1), MTodayCountNum.class);
        assertEquals(Arrays.asList(5, 3), Arrays.asList(count.callNum, count.successNum));
        // Programme 1 yesterday: three call-outs, two answered (28 s and 18 s), grades C, E and F.
        MSchemeQuality q = ask("MSchemeQualityList", "begin=&end=&time=" + day(-1) + "&planId=1", MSchemeQualityList.class).list.get(0);
        // Rate 66.7 is 2 answered of 3 as a percentage. Call-out time 46 is 28 + 18 s, and the
        // average 23 is 46 divided by the two answered calls.
        assertEquals(Arrays.asList("66.7", "46", "23", day(-1)), Arrays.asList(q.connectRate, q.callOutTime, q.callOutAverageTime, q.callTime));
        assertEquals(Arrays.asList(1, 3, 2, 0, 0, 0, 0, 1, 1, 1), Arrays.asList(q.planId, q.callOutNum, q.callOutSuccessNum,
                q.transferLabor, q.callInNum, q.cntA, q.cntB, q.cntC, q.cntE, q.cntF));
        // Programme 3, five to three days ago: a row per day; call-ins count apart from call-outs.
        List<MSchemeQuality> days = ask("MSchemeQualityList", "begin=" + day(-5) + "&end=" + day(-3) + "&time=&planId=3", MSchemeQualityList.class).list;
        assertEquals(3, days.size());
        q = days.get(1);
        // With all three answered on that day, the average is 80 / 3 = 26.67, shown as 26.
        assertEquals(Arrays.asList(day(-4), "100", "80", "26"), Arrays.asList(q.callTime, q.connectRate, q.callOutTime, q.callOutAverageTime));
        assertEquals(Arrays.asList(3, 1, 25, 25, 1), Arrays.asList(q.callOutNum, q.callInNum, q.callInTime, q.callInAverageTime, q.transferLabor));
        // A day with no answered call-outs gives rate 0 and an average of 0.
        assertEquals(Arrays.asList("50", "0", "0"), Arrays.asList(days.get(0).connectRate, days.get(2).connectRate, days.get(2).callOutAverageTime));
        // Grades per day, newest first, paged; the totals cover the whole range.
        MCallQualityList grades = ask("MCallQualityList", "begin=" + day(-3) + "&end=" + day(0) + "&page=2&size=3", MCallQualityList.class);
        // Four days with three rows per page leave one row on page 2: the oldest, three days ago.
        assertEquals(1, grades.list.size());
        assertEquals(Arrays.asList(TODAY.minusDays(3).toString(), 0, 2, 1, 3, 0, 2), Arrays.asList(grades.list.get(0).time,
                grades.list.get(0).cntA, grades.list.get(0).cntB, grades.list.get(0).cntC, grades.list.get(0).cntD, grades.list.get(0).cntE, grades.list.get(0).cntF));
        assertEquals(Arrays.asList(4, 4, 5, 3, 2, 4), Arrays.asList(grades.cntAALL, grades.cntBALL, grades.cntCALL, grades.cntDALL, grades.cntEALL, grades.cntFALL));
        // The calls with speech not recognised: programme 2 has ten; the newest of programme 1 is call 7001.
        assertEquals(10, ask("MUnidentifiedList", "planId=2", MUnidentifiedList.class).list.size());
        MUnidentifiedList unknown = ask("MUnidentifiedList", "planId=1", MUnidentifiedList.class);
        assertEquals(Arrays.asList(6, "7001", "1", "春季回访"), Arrays.asList(unknown.list.size(), unknown.list.get(0).gid, unknown.list.get(0).count, unknown.list.get(0).planName));
    }
}
