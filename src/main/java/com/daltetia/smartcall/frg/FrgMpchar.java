/*
 * Chart screen showing quality statistics for the plan id passed in the launching intent, over a
 * start-to-end date range. Four chart fragments sit in a pager with swiping turned off. The arrows
 * and a wheel dialog move a shared index, plantag, and the title moves with it. getQuality runs
 * once on load and again after each valid date pick, and sends its single result to all four
 * charts through Frame.HANDLES under their class names with code 10000.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MSchemeQualityList;
import com.daltetia.frameexpansion.widget.CustomDatePicker;
import com.daltetia.frameexpansion.widget.MViewPager;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dialog.DialogWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FrgMpchar extends BaseFrg {

    public LinearLayout ll_start;
    public TextView tv_time_s;
    public LinearLayout ll_end;
    public TextView tv_time_e;
    public ImageView iv_left;
    public TextView tv_name;
    public ImageView iv_right;
    /**
     * "0" sends the date picker's result to the start field and any other value to the end field;
     * onClick sets it before opening the picker.
     */
    private String tag = "0";
    private MViewPager viewPager;
    /**
     * Index from 0 to 3 into qualityTitles and the pager; the arrow handlers keep it in that
     * range.
     */
    private int plantag = 0;
    private String[] qualityTitles = new String[]{"客户意向等级", "通话数量", "接听率", "通话总时长"};
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private CustomDatePicker customDatePicker;
    private String now;
    private String pid;


    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_mpchar);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        // pid must be a numeric string, because getQuality passes it through Double.valueOf.
        pid = getActivity().getIntent().getStringExtra("pid");
        ll_start = (LinearLayout) findViewById(R.id.ll_start);
        tv_time_s = (TextView) findViewById(R.id.tv_time_s);
        ll_end = (LinearLayout) findViewById(R.id.ll_end);
        tv_time_e = (TextView) findViewById(R.id.tv_time_e);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        viewPager = (MViewPager) findViewById(R.id.viewPager);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (tag.equals("0")) {
                    // The picker returns "yyyy-MM-dd HH:mm". Cutting the last six characters ("
                    // HH:mm") keeps only the day, the same form as the defaults set below.
                    tv_time_s.setText(time.substring(0, time.length() - 6));
                } else {
                    tv_time_e.setText(time.substring(0, time.length() - 6));
                }
                // Both fields hold fixed-width yyyy-MM-dd text, so string comparison follows date
                // order. If the start falls after the end, a toast is shown and the charts keep
                // their old data, although the field already shows the new value.
                if (tv_time_s.getText().toString().compareTo(tv_time_e.getText().toString()) > 0) {
                    Helper.toast("日期不正确", getContext());
                } else {
                    getQuality();
                }
            }
        }, "1950-01-01 00:00", "2050-01-01 00:00");
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        ll_start.setOnClickListener(this);
        ll_end.setOnClickListener(this);
        tv_name.setText(qualityTitles[0]);
        try {
            // The default range runs from seven days before today to today; if dayCalculate
            // throws, the start field keeps its layout text.
            tv_time_s.setText(F.dayCalculate(now.substring(0, now.length() - 6), -7));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_time_e.setText(now.substring(0, now.length() - 6));
    }

    public void loaddata() {
        FrgChartOne frgChartOne = new FrgChartOne();
        FrgChartTwo frgChartTwo = new FrgChartTwo();
        FrgChartThree frgChartThree = new FrgChartThree();
        FrgChartFour frgChartFour = new FrgChartFour();
        fragments.add(frgChartOne);
        fragments.add(frgChartTwo);
        fragments.add(frgChartThree);
        fragments.add(frgChartFour);
        viewPager.setScrollAble(false);
        // A limit of three with four pages keeps every chart fragment created while another one is
        // shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MFragmentAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);

        // Requests data for the default range once the pager is set up.
        getQuality();
        iv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plantag > 0) {
                    plantag--;
                    tv_name.setText(qualityTitles[plantag]);
                    viewPager.setCurrentItem(plantag);
                }

            }
        });
        iv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plantag < 3) {
                    plantag++;
                    tv_name.setText(qualityTitles[plantag]);
                    viewPager.setCurrentItem(plantag);
                }

            }
        });
        tv_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the wheel at the current index; the chosen position becomes the new index,
                // page and title.
                DialogWheel dialogWheel = new DialogWheel(getContext(), plantag, Arrays.asList(qualityTitles), new DialogWheel.wheelSelect() {
                    @Override
                    public void selectedResult(String result, int i) {
                        tv_name.setText(result);
                        plantag = i;
                        viewPager.setCurrentItem(plantag);
                    }
                });
                dialogWheel.show();
            }
        });
    }

    public void getQuality() {
        // Dashes are removed so the range is sent as yyyyMMdd strings; the empty third argument is
        // sent as it stands.
        ApisFactory.getApiMSchemeQualityList().set(tv_time_s.getText().toString().replace("-", ""),
                tv_time_e.getText().toString().replace("-", "")
                , "", Double.valueOf(pid)).Load(getContext(), new ApiUpdate.OnApiLoadListener() {
            @Override
            public void onLoaded(Son son) {
                MSchemeQualityList data = (MSchemeQualityList) son.getBuild();
                // The same object goes to every chart, each addressed by the name of its fragment
                // class with code 10000.
                Frame.HANDLES.sentAll("FrgChartOne", 10000, data);
                Frame.HANDLES.sentAll("FrgChartTwo", 10000, data);
                Frame.HANDLES.sentAll("FrgChartThree", 10000, data);
                Frame.HANDLES.sentAll("FrgChartFour", 10000, data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start:
                tag = "0";
                // Both fields open the picker at the current time; only tag tells the result
                // handler which field to set.
                customDatePicker.show(now);
                break;
            case R.id.ll_end:
                tag = "1";
                customDatePicker.show(now);
                break;
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("图表");
    }

    /**
     * Serves the fragments built in loaddata by position; getCount returns four once loaddata has
     * run.
     */
    public class MFragmentAdapter extends FragmentPagerAdapter {

        public MFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
