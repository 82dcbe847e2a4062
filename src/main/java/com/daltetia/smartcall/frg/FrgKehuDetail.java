/*
 * Shows one customer record, chosen by the "gid" intent extra, and saves each edit back to the
 * server. loaddata requests the record, and getde copies it into the member fields and the labels.
 * A tap on a row opens a text dialog, the sex picker, the date picker or the category dialog. Each
 * confirmed change updates one member field and calls updata, which sends the full set of fields.
 * A new category code and an entry reason arrive as messages in disposeMsg, and after each save up
 * sends a message to FrgHomeOne1.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.common.proto.MRet;
import com.daltetia.frameexpansion.utils.FramUtils;
import com.daltetia.frameexpansion.widget.CustomDatePicker;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dialog.DialogFenlei;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FrgKehuDetail extends BaseFrg {
    private String name;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String position;
    private String company;
    private String remark;
    private String cateType;
    /**
     * Index of the choice pre-selected in the sex picker, 0 for 男 and 1 for 女; getde maps code "0"
     * to 0, the same as "1".
     */
    private int msex = 0;
    private String phone;
    /**
     * Record id read from the launching intent; it is used to load and save the record and is
     * passed into DialogFenlei.
     */
    private String gid;
    public TextView tv_name, tv_sex, tv_birth, tv_city, tv_comp, tv_pos, tv_remark, tv_fenlei;
    public TextView  tv_tixin;
    public LinearLayout ll_beizhu;
    public TextView tv_phone;
    /**
     * Category code from the last load or pick, passed to DialogFenlei. It stays null until getde
     * sees a non-empty cateType or a category is picked.
     */
    private String tt;
    /**
     * Sent as the last argument of every save; it starts empty and only a 10002 message replaces
     * it.
     */
    private String enterReason = "";

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_kehu_detail);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        gid = getActivity().getIntent().getStringExtra("gid");

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_birth = (TextView) findViewById(R.id.tv_birth);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_comp = (TextView) findViewById(R.id.tv_comp);
        tv_pos = (TextView) findViewById(R.id.tv_pos);
        tv_fenlei = (TextView) findViewById(R.id.tv_fenlei);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_tixin = (TextView) findViewById(R.id.tv_tixin);
        ll_beizhu = (LinearLayout) findViewById(R.id.ll_beizhu);
        tv_phone = (TextView) findViewById(R.id.tv_phone);

        // Every clickable row goes through Helper's delayed-click wrapper into onClick; onClick
        // has no case for tv_tixin, and getde later replaces that listener.
        tv_name.setOnClickListener(Helper.delayClickLitener(this));
        tv_sex.setOnClickListener(Helper.delayClickLitener(this));
        tv_birth.setOnClickListener(Helper.delayClickLitener(this));
        tv_city.setOnClickListener(Helper.delayClickLitener(this));
        tv_comp.setOnClickListener(Helper.delayClickLitener(this));
        tv_pos.setOnClickListener(Helper.delayClickLitener(this));
        tv_fenlei.setOnClickListener(Helper.delayClickLitener(this));
        tv_tixin.setOnClickListener(Helper.delayClickLitener(this));
        ll_beizhu.setOnClickListener(Helper.delayClickLitener(this));

        // now is the current time in the same "yyyy-MM-dd HH:mm" form as the picker bounds, and
        // the picker opens on it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Drops the trailing " HH:mm" (6 characters) from the picked value, e.g.
                // "1990-05-01 00:00" has length 16, and substring(0, 10) gives "1990-05-01".
                tv_birth.setText(time.substring(0, time.length() - 6));
                // The birthday field keeps the full picked string, time included, and updata sends
                // that form, while the label shows only the date.
                birthday = time;
                updata();
            }
        }, "1900-01-01 00:00", "2030-01-01 00:00");

        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    private String now;
    private CustomDatePicker customDatePicker;

    @Override
    public void onClick(View v) {
        // The text rows share one pattern: a dialog prefilled with the label's current text, then
        // on confirm the field and label are set and updata saves the whole record.
        switch (v.getId()) {
            case R.id.ll_beizhu:
                FramUtils.infoDialog(getContext(), "请输入备注", tv_remark.getText().toString(), new FramUtils.infoBack() {
                    @Override
                    public void getInfo(String info) {
                        remark = info;
                        tv_remark.setText(remark);
                        updata();
                    }
                });
                break;
            case R.id.tv_birth:
                customDatePicker.show(now);
                break;
            case R.id.tv_city:
                FramUtils.infoDialog(getContext(), "请输入城市", tv_city.getText().toString(), new FramUtils.infoBack() {
                    @Override
                    public void getInfo(String info) {
                        city = info;
                        tv_city.setText(city);
                        updata();
                    }
                });
                break;
            case R.id.tv_comp:
                FramUtils.infoDialog(getContext(), "请输入公司", tv_comp.getText().toString(), new FramUtils.infoBack() {
                    @Override
                    public void getInfo(String info) {
                        company = info;
                        tv_comp.setText(company);
                        updata();
                    }
                });
                break;
            case R.id.tv_fenlei:
                // No category is set here. A new code comes back through disposeMsg as message
                // 10001, and tt passes in the current code, which is null if none has been loaded
                // or picked.
                DialogFenlei dialogFenlei = new DialogFenlei(getContext(), gid, "1",tt);

                dialogFenlei.show();
                break;
            case R.id.tv_name:
                FramUtils.infoDialog(getContext(), "请输入姓名", tv_name.getText().toString(), new FramUtils.infoBack() {
                    @Override
                    public void getInfo(String info) {
                        name = info;
                        tv_name.setText(name);
                        updata();
                    }
                });
                break;
            case R.id.tv_pos:
                FramUtils.infoDialog(getContext(), "请输入职位", tv_pos.getText().toString(), new FramUtils.infoBack() {
                    @Override
                    public void getInfo(String info) {
                        position = info;
                        tv_pos.setText(position);
                        updata();
                    }
                });
                break;
            case R.id.tv_sex:
                // msex pre-selects 男 or 女; a pick stores code "1" or "2" in sex, the same codes
                // getde reads, and saves at once.
                AlertDialog.Builder aler = new AlertDialog.Builder(getContext()).setTitle("请选择性别").setSingleChoiceItems(new String[]{"男", "女"}, msex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            sex = "1";
                            tv_sex.setText("男");
                            msex = 0;
                        } else {
                            sex = "2";
                            tv_sex.setText("女");
                            msex = 1;
                        }
                        updata();
                        dialog.dismiss();

                    }
                });
                aler.create().show();
                break;
        }
    }

    public void loaddata() {
        // The reply goes to getde, the method named by the string. gid is read in findVMethod, so
        // this runs only after initView.
        ApisFactory.getApiMGetCompanyCustom().load(getContext(), this, "getde", gid);
    }

    /**
     * Copies every field into the members before filling the labels, because each later save sends
     * the full set of fields. Without the copy, fields the user never touched would be sent
     * without their loaded values.
     */
    public void getde(final MCompanyCustom data, Son son) {
        if (data != null) {
            this.name = data.name;
            this.sex = data.sex;
            this.birthday = data.birthday;
            this.city = data.city;
            this.position = data.position;
            this.company = data.company;
            this.remark = data.remark;
            this.cateType = data.cateType;
            this.phone = data.phone;
            tv_name.setText(data.name);
            // Sex codes other than "0", "1" and "2" leave the label and msex unchanged.
            if (!TextUtils.isEmpty(data.sex)) {
                switch (data.sex) {
                    case "0":
                        tv_sex.setText("未知");
                        msex = 0;
                        break;
                    case "1":
                        tv_sex.setText("男");
                        msex = 0;
                        break;
                    case "2":
                        tv_sex.setText("女");
                        msex = 1;
                        break;
                }
            }

            tv_birth.setText(data.birthday);
            tv_city.setText(data.city);
            tv_comp.setText(data.company);
            tv_pos.setText(data.position);
            tv_remark.setText(data.remark);
            tv_phone.setText(data.phone);
            // An empty cateType leaves tt and the label unchanged. A code other than 0 to 4 or 9
            // still sets tt but keeps the old label text.
            if (!TextUtils.isEmpty(data.cateType)) {
                tt = data.cateType;
                switch (data.cateType) {
                    case "0":
                        tv_fenlei.setText("无效客户");
                        break;
                    case "1":
                        tv_fenlei.setText("潜在客户");
                        break;
                    case "2":
                        tv_fenlei.setText("意向客户");
                        break;
                    case "3":
                        tv_fenlei.setText("跟进客户");
                        break;
                    case "4":
                        tv_fenlei.setText("闲散客户");
                        break;
                    case "9":
                        tv_fenlei.setText("成交客户");
                        break;
                }
            }
        }


        // Set whether or not data was null, replacing the delayed listener from findVMethod. A tap
        // opens FrgBianqiantixin in a TitleAct with the object passed to getde as "item".
        tv_tixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(),FrgBianqiantixin.class,TitleAct.class,"item",data);
            }
        });
    }


    public void updata() {
        // Sends every field on each edit, so one changed field saves the whole record; the reply
        // goes to up.
        ApisFactory.getApiMEditCompanyCustom().load(getContext(), this, "up", name, sex, birthday, province, city, company
                , position, cateType, remark, phone, gid, enterReason);
    }

    public void up(MRet data, Son son) {
        // The reply body is not read; any reply sends message 10010 through Frame.HANDLES to
        // FrgHomeOne1.
        Frame.HANDLES.sentAll("FrgHomeOne1", 10010, "");
    }

    @Override
    public void disposeMsg(int taget, Object data) {
        // Message 10001 carries a new category code. The code must be a non-null String, since it
        // is cast and then switched on. It gets the same labels as in getde and is saved at once.
        if (taget == 10001) {
            cateType = (String) data;
            tt = cateType;
            switch (cateType) {
                case "0":
                    tv_fenlei.setText("无效客户");
                    break;
                case "1":
                    tv_fenlei.setText("潜在客户");
                    break;
                case "2":
                    tv_fenlei.setText("意向客户");
                    break;
                case "3":
                    tv_fenlei.setText("跟进客户");
                    break;
                case "4":
                    tv_fenlei.setText("闲散客户");
                    break;
                case "9":
                    tv_fenlei.setText("成交客户");
                    break;
            }
            updata();
        } else if (taget == 10002) {
            // Not saved here; the value goes out with the next updata.
            enterReason = (String) data;
        }
    }

    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        // Title shown in the top bar of this screen.
        topBar.setTitle("客户资料");
    }
}
