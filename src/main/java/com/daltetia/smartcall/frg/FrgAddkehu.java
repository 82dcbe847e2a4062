/*
 * Collects a new customer's details through tappable text views, each opening an input dialog, the
 * date picker, a sex chooser or the category dialog, and writes each result both to a private
 * field and back to its view. The done button validates and submits those fields, not the view
 * texts. The category starts as "1" and is forced to "0" by loaddata when F.areaCode equals
 * "company"; other category choices arrive through disposeMsg. On a non-null response, add sends
 * message 10010 to FrgHomeOne1 handlers and closes the screen.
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
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.frameexpansion.utils.FramUtils;
import com.daltetia.frameexpansion.widget.CustomDatePicker;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dialog.DialogFenlei;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 新增一个客户
 */
public class FrgAddkehu extends BaseFrg {

    public LinearLayout ll_beizhu;
    public TextView tv_birth, tv_city, tv_pos, tv_remark, tv_comp, tv_fenlei, tv_phone, tv_name, tv_sex;
    /**
     * Each customer field below stays null until its dialog returns a value, and the save request
     * sends these fields rather than the text shown in the views.
     */
    private String name;//姓名
    private String phone;//联系方式
    private String city;//城市
    private String company;//公司
    /**
     * Starts as "1", the code disposeMsg labels 潜在客户. It is replaced by loaddata or by a 10001
     * message.
     */
    private String cateType = "1";//分类
    private String position;//职位
    private String remark;//备注
    /**
     * Sex code sent to the server: "1" for 男 and "2" for 女, with "1" as the default.
     */
    private String sex = "1";
    /**
     * Holds the full picker string including its time part, or null if no date was picked.
     */
    private String birthday;
    private String province;
    private CustomDatePicker customDatePicker;
    /**
     * Current time in yyyy-MM-dd HH:mm. It is used both as the picker's upper bound and as the
     * position the picker opens at.
     */
    private String now;
    private String tt = "1";
    /**
     * Index checked in the sex dialog, kept in step with sex so that reopening the dialog
     * highlights the last choice (0 for 男, 1 for 女).
     */
    private int msex = 0;

    /**
     * Replaced by a 10002 message and sent as the last argument of the save request. It is
     * otherwise an empty string.
     */
    private String enterReason = "";

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_addkehu);
        // Views must be bound before loaddata runs, because loaddata writes to tv_fenlei.
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_birth = (TextView) findViewById(R.id.tv_birth);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_comp = (TextView) findViewById(R.id.tv_comp);
        tv_pos = (TextView) findViewById(R.id.tv_pos);
        tv_fenlei = (TextView) findViewById(R.id.tv_fenlei);
        ll_beizhu = (LinearLayout) findViewById(R.id.ll_beizhu);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        // Every editable item goes through Helper.delayClickLitener to this fragment's onClick,
        // which switches on the view id.
        tv_name.setOnClickListener(Helper.delayClickLitener(this));
        tv_sex.setOnClickListener(Helper.delayClickLitener(this));
        tv_birth.setOnClickListener(Helper.delayClickLitener(this));
        tv_city.setOnClickListener(Helper.delayClickLitener(this));
        tv_comp.setOnClickListener(Helper.delayClickLitener(this));
        tv_pos.setOnClickListener(Helper.delayClickLitener(this));
        tv_fenlei.setOnClickListener(Helper.delayClickLitener(this));
        tv_phone.setOnClickListener(Helper.delayClickLitener(this));
        ll_beizhu.setOnClickListener(Helper.delayClickLitener(this));
        // Uses the same pattern the picker is given for its bounds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Drops the last six characters, the " HH:mm" part of the picker format, for
                // display only: "1990-05-20 00:00" becomes "1990-05-20". birthday keeps the full
                // string, and a string shorter than six characters would throw here.
                tv_birth.setText(time.substring(0, time.length() - 6));
                birthday = time;
            }
        }, "1900-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    public void loaddata() {
        //判断当前账号是否与公海相关，如果是，则该处锁定分类
        //私海账号，无需做任何操作
        //公海账号,则分类锁定为公海客户
        if (F.areaCode.equals("company")) {
            tv_fenlei.setText("公海");
            cateType = "0";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_beizhu:
                // The dialog is pre-filled with the current text, and its callback stores the
                // result in remark and echoes it into tv_remark. The city, company, name, phone
                // and position cases below follow the same pattern.
                FramUtils.infoDialog(this.getContext(), "请输入备注", tv_remark.getText().toString(),
                        new FramUtils.infoBack() {

                            @Override
                            public void getInfo(String info) {
                                remark = info;
                                tv_remark.setText(remark);
                            }
                        });

                break;
            case R.id.tv_birth:
                // Opens the picker at the current time, not at a previously picked birthday.
                customDatePicker.show(now);
                break;
            case R.id.tv_city:
                FramUtils.infoDialog(this.getContext(), "请输入城市", tv_city.getText().toString(),
                        new FramUtils.infoBack() {

                            @Override
                            public void getInfo(String info) {
                                city = info;
                                tv_city.setText(city);
                            }
                        });
                break;
            case R.id.tv_comp:
                FramUtils.infoDialog(this.getContext(), "请输入公司", tv_comp.getText().toString(),
                        new FramUtils.infoBack() {

                            @Override
                            public void getInfo(String info) {
                                company = info;
                                tv_comp.setText(company);
                            }
                        });
                break;
            case R.id.tv_fenlei:
                //选择分类
                //若是公海账号，则不能更改锁定类型
                if (F.areaCode.equals("staff")) {
                    // Passes the current cateType. The selection made in the dialog is handled by
                    // disposeMsg under code 10001.
                    DialogFenlei dialogFenlei = new DialogFenlei(getContext(), "", "2", cateType);
                    dialogFenlei.show();
                }
                break;
            case R.id.tv_name:
                FramUtils.infoDialog(this.getContext(), "请输入姓名", tv_name.getText().toString(),
                        new FramUtils.infoBack() {

                            @Override
                            public void getInfo(String info) {
                                name = info;
                                tv_name.setText(name);
                            }
                        });
                break;
            case R.id.tv_phone:
                FramUtils.infoDialog(this.getContext(), "请输入联系方式", tv_phone.getText().toString(),
                        new FramUtils.infoBack() {

                            @Override
                            public void getInfo(String info) {
                                phone = info;
                                tv_phone.setText(phone);
                            }
                        });
                break;
            case R.id.tv_pos:
                FramUtils.infoDialog(this.getContext(), "请输入职位", tv_pos.getText().toString(),
                        new FramUtils.infoBack() {

                            @Override
                            public void getInfo(String info) {
                                position = info;
                                tv_pos.setText(position);
                            }
                        });
                break;
            case R.id.tv_sex:
                new AlertDialog.Builder(getContext()).setTitle("请选择性别")
                        .setSingleChoiceItems(new String[]{"男", "女"}, msex, new DialogInterface.OnClickListener() {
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
                                //最后记得关闭窗口
                                dialog.dismiss();
                            }
                        }).create().show();

                break;
            default:
                break;
        }
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        switch (what) {
            case 10001:
                //选择分类后的返回值
                cateType = (String) msg;
                switch (cateType) {
                    case "9":
                        tv_fenlei.setText("成交客户");
                        break;
                    case "3":
                        tv_fenlei.setText("跟进客户");
                        break;
                    case "1":
                        tv_fenlei.setText("潜在客户");
                        break;
                    case "-1":
                        tv_fenlei.setText("无意向客户");
                        break;
                    case "4":
                        tv_fenlei.setText("闲散客户");
                        break;
                    case "2":
                        tv_fenlei.setText("意向客户");
                        break;
                    case "0":
                        tv_fenlei.setText("无效客户");
                        break;
                }
                break;
            case 10002:
                enterReason = (String) msg;
                break;
        }
    }


    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("新增客户");
        // The checks run in order and stop at the first failure, each showing its own toast. Only
        // a form that passes every check issues the request.
        topBar.addButton(0, "完成", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(name)) {
                    Helper.toast("请输入姓名", getContext());
                } else if (TextUtils.isEmpty(phone)) {
                    Helper.toast("请输入联系方式", getContext());
                } else if (phone.trim().length() < 8 || phone.trim().length() > 12) {
                    Helper.toast("请输入8-12位手机号", getContext());
                } else if (TextUtils.isEmpty(cateType)) {
                    Helper.toast("请选择分类", getContext());
                } else {
                    // The "add" string names the method that receives the response. birthday is
                    // null here when no date was picked.
                    ApisFactory.getApiMAddNewCompanyCustom().load(getContext(), FrgAddkehu.this, "add", phone, name, sex, birthday, province, city, company, position, remark, cateType, enterReason);
                }
            }
        });
    }

    /**
     * Handles the save response. A null result leaves the screen open with the entered data.
     */
    public void add(MRet mb, Son son) {
        if (mb != null) {
            Helper.toast("客户添加成功", getContext());
            // Message 10010 goes to handlers registered as FrgHomeOne1 before this screen
            // finishes.
            Frame.HANDLES.sentAll("FrgHomeOne1", 10010, "");
            finish();
        }
    }
}
