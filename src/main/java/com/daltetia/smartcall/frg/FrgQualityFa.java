/*
 * An activity that shows one day of call-quality figures for one programme at a time. loaddata
 * requests the programme list and names getPlant as the method that receives it. getPlant stores
 * the list, picks the first programme and today's date, runs the first query, and wires the name
 * wheel and the left and right arrows. The date dialog and the week strip both rewrite selectDay
 * and re-query the current programme. getQuality fills fifteen text views from the first record
 * returned, or with zeros. The handlers share three fields: tag is an index into mdata.list,
 * selectDay holds the day as yyyyMMdd, and mdata stays null until a non-empty list arrives.
 */
package com.daltetia.smartcall.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.othershe.calendarview.bean.DateBean;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MProgrammeList;
import com.daltetia.common.proto.MSchemeQuality;
import com.daltetia.common.proto.MSchemeQualityList;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dialog.DialogPickDate;
import com.daltetia.smartcall.dialog.DialogWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;

import org.joda.time.DateTime;

public class FrgQualityFa extends AppCompatActivity {
    public ImageView iv_left;
    public ImageView iv_back;
    public ImageView iv_chart;
    public TextView tv_name;
    public ImageView iv_right;
    public WeekCalendar weekCalendar;
    public ImageView iv_riqi;
    public TextView tv_1;
    public TextView tv_2;
    public TextView tv_3;
    public TextView tv_4;
    public TextView tv_5;
    public TextView tv_6;
    public TextView tv_7;
    public TextView tv_8;
    public TextView tv_9;
    public TextView tv_a;
    public TextView tv_b;
    public TextView tv_c;
    public TextView tv_d;
    public TextView tv_e;
    public TextView tv_f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_quality_fa);
        // Colours the status bar, and the light-status-bar flag asks for dark icons so they stay
        // readable on it.
        getWindow().setStatusBarColor(getResources().getColor(R.color.A));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_chart = (ImageView) findViewById(R.id.iv_chart);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        weekCalendar = (WeekCalendar) findViewById(R.id.weekCalendar);
        iv_riqi = (ImageView) findViewById(R.id.iv_riqi);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        tv_6 = (TextView) findViewById(R.id.tv_6);
        tv_7 = (TextView) findViewById(R.id.tv_7);
        tv_8 = (TextView) findViewById(R.id.tv_8);
        tv_9 = (TextView) findViewById(R.id.tv_9);
        tv_a = (TextView) findViewById(R.id.tv_a);
        tv_b = (TextView) findViewById(R.id.tv_b);
        tv_c = (TextView) findViewById(R.id.tv_c);
        tv_d = (TextView) findViewById(R.id.tv_d);
        tv_e = (TextView) findViewById(R.id.tv_e);
        tv_f = (TextView) findViewById(R.id.tv_f);

        // Created before the listeners below, which call its setSelect and show; a picked date is
        // used only when getSolar returns exactly three parts (year, month, day).
        dialogPickDate = new DialogPickDate(this, new DialogPickDate.OnDateChoose() {
            @Override
            public void datechoose(DateBean date) {
                if (date.getSolar().length == 3) {
                    // yyyyMMdd, as used by the week calendar
                    selectDay = String.format(Locale.US, "%d%02d%02d",
                            date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]);
                    // Asks only once getPlant has stored a non-empty list.
                    if (mdata != null) {
                        // Re-queries the programme at the current tag for the newly picked day.
                        getQuality(mdata.list.get(tag).id);
                    }
                    // Moves the week strip to the picked day at midnight so both controls show the
                    // same date.
                    weekCalendar.setSelectedDate(new DateTime(date.getSolar()[0], date.getSolar()[1], date.getSolar()[2], 0, 0));
                }
            }
        });

        weekCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(DateTime dateTime) {
                //点击周历控件的响应事件
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                // Turns the clicked day into eight digits, year followed by a two-digit month and
                // day, the same form the dialog branch builds.
                selectDay = sdf.format(dateTime.toDate());
                if (mdata != null) {
                    getQuality(mdata.list.get(tag).id);
                }
                try {
                    // Keeps the dialog in step with the strip. A failure here is only logged, and
                    // the query above, if any, has already been sent.
                    dialogPickDate.setSelect(selectDay);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdata != null) {
                    // Opens the chart screen with the current programme id under the key "pid";
                    // the click does nothing until a list has arrived.
                    Helper.startActivity(getApplicationContext(), FrgMpchar.class, TitleAct.class, "pid", mdata.list.get(tag).id);

                }
            }
        });
        iv_riqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPickDate.show();
            }
        });
    }

    public void loaddata() {
        // Passes this activity and the name getPlant, which matches the handler method below; the
        // response is expected there.
        ApisFactory.getApiMProgrammeList().load(getBaseContext(), this, "getPlant", "");
    }

    /**
     * tag is the selected index into mdata.list and is set to -1 when the list comes back empty;
     * maxtag holds the list size and bounds the right arrow.
     */
    private int tag = 0;
    private int maxtag;
    /**
     * Empty until getPlant or one of the date controls sets it.
     */
    private String selectDay = "";
    private DialogPickDate dialogPickDate;
    private MProgrammeList mdata;

    public void getPlant(final MProgrammeList data, Son son) {
        // With an empty list mdata is left as it was, so on a first load the date controls and
        // chart button send nothing.
        if (data.list.size() > 0) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

            // Today's date is the default day for the first query.
            selectDay = sdf.format(new Date());

            mdata = data;
            tag = 0;
            maxtag = data.list.size();

            // Labels use the form [id]title, the same form as the wheel entries and the arrow
            // handlers.
            tv_name.setText("[" + data.list.get(0).id + "]" + data.list.get(0).title);
            getQuality(data.list.get(0).id);
            // Built once, in the order of data.list, so a wheel position equals a list index.
            final List<String> list = new ArrayList<>();
            for (int i = 0; i < data.list.size(); i++) {
                list.add("[" + data.list.get(i).id + "]" + data.list.get(i).title);
            }

            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wheel opens at the current tag; its chosen index is written back through
                    // FrgQualityFa.this because the parameter hides the field.
                    DialogWheel dialogWheel = new DialogWheel(FrgQualityFa.this, tag, list, new DialogWheel.wheelSelect() {
                        @Override
                        public void selectedResult(String msg, int tag) {
                            tv_name.setText(msg);
                            FrgQualityFa.this.tag = tag;
                            getQuality(data.list.get(tag).id);
                        }
                    });
                    dialogWheel.show();
                }
            });
        } else {
            tag = -1;
        }


        // The arrows are wired even for an empty list; the bound checks stop them from indexing
        // it.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first programme: from tag 1 a click moves to 0, and from 0 it does
                // nothing.
                if (tag > 0) {
                    tag--;
                    tv_name.setText("[" + data.list.get(tag).id + "]" + data.list.get(tag).title);
                    getQuality(data.list.get(tag).id);
                }
            }
        });

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three programmes maxtag is 3, so tag can rise from 1 to 2 but stops there.
                if (tag < (maxtag - 1)) {
                    tag++;
                    tv_name.setText("[" + data.list.get(tag).id + "]" + data.list.get(tag).title);
                    getQuality(data.list.get(tag).id);
                }
            }
        });
    }

    public void getQuality(String pid) {
        // pid must be numeric text, since Double.valueOf throws NumberFormatException otherwise;
        // the day sent is whatever selectDay holds at call time.
        ApisFactory.getApiMSchemeQualityList().set("", "", selectDay, Double.valueOf(pid)).Load(getBaseContext(), new ApiUpdate.OnApiLoadListener() {
            @Override
            public void onLoaded(Son son) {
                MSchemeQualityList data = (MSchemeQualityList) son.getBuild();
                if (data.list.size() > 0) {
                    // Only the first record of the result is shown.
                    MSchemeQuality quality = data.list.get(0);
                    tv_1.setText(quality.callOutNum + "");
                    tv_2.setText(quality.callOutSuccessNum + "");
                    tv_3.setText(quality.connectRate + "%");
                    tv_4.setText(F.stomin(quality.callOutTime) + "min");
                    tv_5.setText(quality.transferLabor + "");
                    tv_6.setText(quality.callOutAverageTime + "s");
                    tv_7.setText(quality.callInNum + "");
                    // Integer division truncates, so a value of 125 shows as 2min.
                    tv_8.setText(quality.callInAverageTime.intValue() / 60 + "min");
                    tv_9.setText(quality.callInTime.intValue() / 60 + "min");
                    tv_a.setText(quality.cntA + "");
                    tv_b.setText(quality.cntB + "");
                    tv_c.setText(quality.cntC + "");
                    tv_d.setText(quality.cntD + "");
                    tv_e.setText(quality.cntE + "");
                    tv_f.setText(quality.cntF + "");
                } else {
                    // Zeros use the same units as the filled case, so every field keeps its form.
                    tv_1.setText("0");
                    tv_2.setText("0");
                    tv_3.setText("0%");
                    tv_4.setText("0min");
                    tv_5.setText("0");
                    tv_6.setText("0s");
                    tv_7.setText("0");
                    tv_8.setText("0min");
                    tv_9.setText("0min");
                    tv_a.setText("0");
                    tv_b.setText("0");
                    tv_c.setText("0");
                    tv_d.setText("0");
                    tv_e.setText("0");
                    tv_f.setText("0");
                }


            }
        });

    }
}
