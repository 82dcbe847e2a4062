/*
 * A screen that lists call-quality records between a start date and an end date in a paged
 * recycler view, with grade totals shown above the list. findVMessage fills the end date with
 * today and the start date from a calculation on today, and loaddata then loads the list for that
 * range. One date picker serves both fields, and the tag field records which one was tapped. Each
 * valid pick rebuilds the paging listener and reloads the list. disposeMsg fills the six totals
 * when a message with what 10000 brings an MCallQualityList.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MCallQualityList;
import com.daltetia.frameexpansion.widget.CustomDatePicker;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemQualityTh;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FrgQualityTh extends BaseFrg {
    public LinearLayout ll_start;
    public TextView tv_time_s;
    public LinearLayout ll_end;
    public TextView tv_time_e;
    public TextView tv_a;
    public TextView tv_b;
    public TextView tv_c;
    public TextView tv_d;
    public TextView tv_e;
    public TextView tv_f;
    public MFRecyclerView mRecyclerView;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_quality_th);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        ll_start = (LinearLayout) findViewById(R.id.ll_start);
        tv_time_s = (TextView) findViewById(R.id.tv_time_s);
        ll_end = (LinearLayout) findViewById(R.id.ll_end);
        tv_time_e = (TextView) findViewById(R.id.tv_time_e);
        tv_a = (TextView) findViewById(R.id.tv_a);
        tv_b = (TextView) findViewById(R.id.tv_b);
        tv_c = (TextView) findViewById(R.id.tv_c);
        tv_d = (TextView) findViewById(R.id.tv_d);
        tv_e = (TextView) findViewById(R.id.tv_e);
        tv_f = (TextView) findViewById(R.id.tv_f);
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);

        // The time is kept as "yyyy-MM-dd HH:mm"; cutting the last six characters drops " HH:mm"
        // and leaves yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());

        // 初始化日期弹窗，参数1：上下文，
        // 参数3：最小日期(格式统一为yyyy-MM-dd HH:mm)，参数4：最大日期(格式统一为yyyy-MM-dd HH:mm)
        customDatePicker = new CustomDatePicker(getContext(),
                new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // tag "0" means the start field was tapped; any other value writes the end
                        // field.
                        if (tag.equals("0")) {
                            tv_time_s.setText(time.substring(0, time.length() - 6));
                        } else {
                            tv_time_e.setText(time.substring(0, time.length() - 6));
                        }

                        // Comparing the strings gives date order because yyyy-MM-dd is fixed-width
                        // and zero-padded; a start later than the end shows a toast and leaves the
                        // list unchanged.
                        if (tv_time_s.getText().toString().compareTo(tv_time_e.getText().toString()) > 0) {
                            Helper.toast("日期不正确", getContext());
                        } else {
                            // Dashes are removed, so the range is sent as two yyyyMMdd strings.
                            getList(tv_time_s.getText().toString().replace("-", ""), tv_time_e.getText().toString().replace("-", ""));
                        }
                    }
                },
                "1950-01-01 00:00", "2050-01-01 00:00");
        // 不显示时和分
        customDatePicker.showSpecificTime(false);
        // 不允许循环滚动
        customDatePicker.setIsLoop(false);
        // Both date rows route to this fragment's onClick.
        ll_start.setOnClickListener(this);
        ll_end.setOnClickListener(this);
        try {
            // If the calculation throws, the exception is only printed and the start field keeps
            // whatever text it had.
            tv_time_s.setText(F.monthCalculate(now.substring(0, now.length() - 6), -1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_time_e.setText(now.substring(0, now.length() - 6));

    }

    public void loaddata() {
        // The loading face and layout manager are set before the first getList, and the date
        // fields are already filled by findVMethod.
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getList(tv_time_s.getText().toString().replace("-", ""), tv_time_e.getText().toString().replace("-", ""));

    }

    public void getList(String start,String end) {
        // Each range gets a new paging listener built on a freshly set query, and reload starts
        // the list again from its first page.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMCallQualityList().set(start, end), new DfItemQualityTh()));
        mRecyclerView.reload();
    }

    /**
     * Set by onClick before the picker opens and read when a date comes back.
     */
    private String tag = "0";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_end:
                tag = "1";
                // The picker opens at the current time for either field, not at the date the field
                // shows.
                customDatePicker.show(now);
                break;

            case R.id.ll_start:
                tag = "0";
                customDatePicker.show(now);
                break;

            default:
                break;
        }
    }

    private String now;
    private CustomDatePicker customDatePicker;


    @Override
    public void disposeMsg(int what, Object obj) {
        // Only what 10000 is handled, and its object is cast to MCallQualityList.
        if (what == 10000) {
            MCallQualityList data = (MCallQualityList) obj;
            tv_a.setText(data.cntAALL + "");
            tv_b.setText(data.cntBALL + "");
            tv_c.setText(data.cntCALL + "");
            tv_d.setText(data.cntDALL + "");
            tv_e.setText(data.cntEALL + "");
            tv_f.setText(data.cntFALL + "");
        }

    }

    @Override
    public void setActionBar(ActionBar bar, Context ctx) {
        super.setActionBar(bar, ctx);
        topBar.setTitle("通话质量统计");
    }
}
