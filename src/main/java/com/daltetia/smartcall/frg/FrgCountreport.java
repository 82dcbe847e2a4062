/*
 * Shows today's call statistics and links to three other screens. create tints the status bar,
 * finds the views and wires the image clicks, then loaddata requests today's counts and writes
 * them into two text views once the response arrives. setActionBar sets the title and colors of
 * the top bar.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MTodayCountNum;
import com.daltetia.smartcall.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FrgCountreport extends BaseFrg {
    public TextView tv_1;
    public TextView tv_2;
    public TextView tv_3;
    public ImageView iv_1;
    public ImageView iv_2;
    public ImageView iv_3;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_countreport);
        // Uses color Ea, the same color setActionBar gives the top bar.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.Ea));
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }


    private void findVMethod() {
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        iv_3 = (ImageView) findViewById(R.id.iv_3);

        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FrgQualityFa with a plain Intent on the context, while the other two
                // images go through Helper.startActivity with TitleAct.
                getContext().startActivity(new Intent(getContext(), FrgQualityFa.class));
            }
        });

        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgQualityTh.class, TitleAct.class);
            }
        });
        iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgUnknow.class, TitleAct.class);
            }
        });
    }

    public void loaddata() {
        // The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens. It is sent as the request's date for the current day in the device's default
        // time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = dateFormat.format(new Date());
        ApisFactory.getApiMTodayCountNum()
                .set(time)
                .Load(getContext(), new ApiUpdate.OnApiLoadListener() {
                    @Override
                    public void onLoaded(final Son son) {
                        // The response is cast to MTodayCountNum. callNum is written to tv_2 and
                        // successNum to tv_3, each converted to text, and tv_1 is not set here.
                        MTodayCountNum data = (MTodayCountNum) son.getBuild();
                        tv_2.setText(data.callNum + "");
                        tv_3.setText(data.successNum + "");
                    }
                });
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        // Runs after super.setActionBar, and topBar is a field from the base class; the title and
        // colors set here match the status bar tint from create.
        super.setActionBar(actionBar, context);

        topBar.setTitle("统计报表");
        topBar.setBackgroundColor(getResources().getColor(R.color.Ea));
        topBar.setTextColor(getResources().getColor(R.color.A));
        topBar.setBackDrawableResourceId(R.mipmap.qsh_ic_whiteback);
    }
}
