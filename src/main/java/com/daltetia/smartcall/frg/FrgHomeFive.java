/*
 * Builds the profile tab. It binds its views and shows or hides menu rows from the global flags
 * F.isManager and F.areaCode. It wires each row to open another screen, then asks the user API for
 * the current user. create runs initView before loaddata, so every view is bound before the
 * request is sent and before info writes to tv_name and tv_id. info copies isManager back into F,
 * but findVMethod has already read it, so row visibility reflects the value F held when the view
 * was built.
 */
package com.daltetia.smartcall.frg;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.utility.permissions.PermissionRequest;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MUser;
import com.daltetia.frameexpansion.topbar.TopBar;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;

public class FrgHomeFive extends BaseFrg {
    public TopBar topbar;
    public TextView tv_name;
    public TextView tv_id;
    public TextView tv_tixin;
    public TextView tv_setting;
    public TextView tv_setting2;
    public RelativeLayout rl_bg;
    public TextView tv_shiting;
    public TextView tv_allvoice;
    public TextView tv_luyin;
    public TextView tv_report;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_five);
        // The colour is set on the host activity's window, so it applies to the whole activity,
        // not only this fragment.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.Ea));
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_tixin = (TextView) findViewById(R.id.tv_tixin);
        tv_setting = (TextView) findViewById(R.id.tv_setting);
        topbar = (TopBar) findViewById(R.id.topbar);
        tv_setting2 = (TextView) findViewById(R.id.tv_setting2);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
        tv_shiting = (TextView) findViewById(R.id.tv_shiting);
        tv_allvoice = (TextView) findViewById(R.id.tv_allvoice);
        tv_luyin = (TextView) findViewById(R.id.tv_luyin);
        tv_report = (TextView) findViewById(R.id.tv_report);
        // tv_allvoice shows whenever isManager is anything but 0, while tv_luyin below needs
        // isManager to be exactly 1 unless the area code is "company". For example, areaCode
        // "company" with isManager 0 shows tv_luyin and hides both tv_allvoice and tv_setting.
        if (F.isManager == 0) {
            tv_allvoice.setVisibility(View.GONE);
        } else {
            tv_allvoice.setVisibility(View.VISIBLE);
        }

        if (F.areaCode.equals("company") || F.isManager == 1) {
            tv_luyin.setVisibility(View.VISIBLE);
        } else {
            tv_luyin.setVisibility(View.GONE);
        }
        if (F.areaCode.equals("company")) {
            tv_setting.setVisibility(View.GONE);
        } else {
            tv_setting.setVisibility(View.VISIBLE);
        }

        topbar.getBackView().setText("我的");
        tv_tixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgXiaoxi.class, TitleAct.class);

            }
        });
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgTuisong.class, TitleAct.class);
            }
        });
        tv_setting2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgSetting.class, TitleAct.class);
            }
        });
        tv_shiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgShiting.class, TitleAct.class);
            }
        });
        tv_allvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgAllvoice.class, TitleAct.class);
            }
        });
        tv_luyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording asks for storage read, storage write and microphone access together.
                // Only onGrant is overridden here, so FrgLuyin opens from the grant callback.
                Helper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new PermissionRequest() {
                    @Override
                    public void onGrant(String[] strings, int[] ints) {
                        // The outer fragment is named explicitly because this call sits inside two
                        // nested anonymous classes.
                        Helper.startActivity(FrgHomeFive.this.getContext(), FrgLuyin.class, TitleAct.class);
                    }
                });

            }
        });
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgCountreport.class, TitleAct.class);
            }
        });
    }

    public void loaddata() {
        // The "info" argument matches the name of the callback below, which receives the loaded
        // MUser and its Son.
        ApisFactory.getApiMGetUser().load(getContext(), this, "info");
    }

    /**
     * Shows the title and an "ID:"-prefixed id, so id 42 reads "ID:42". It stores isManager in F
     * for later reads, including the next time findVMethod runs.
     */
    public void info(MUser info, Son son) {
        tv_name.setText(info.title);
        tv_id.setText("ID:" + info.id);
        F.isManager = info.isManager;
    }
}
