/*
 * Changes the account password. Three masked fields take the old, new and confirmation passwords,
 * and each paired checkbox switches its field between hidden and plain text. On submit the fields
 * are checked in order, then the old and new passwords are hashed with Md5 and sent through the
 * change-password API, whose response reaches cp by the "cp" name. A non-null response calls
 * F.Login with empty strings, closes FrgSetting and FrgHome, finishes this screen and calls
 * F.toLogin.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;

public class FrgChangepaw extends BaseFrg {
    public EditText et_1, et_2, et_3;
    public CheckBox cb_1, cb_2, cb_3;
    public Button bt_login;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_changepaw);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        et_1 = (EditText) findViewById(R.id.et_1);
        cb_1 = (CheckBox) findViewById(R.id.cb_1);
        et_2 = (EditText) findViewById(R.id.et_2);
        cb_2 = (CheckBox) findViewById(R.id.cb_2);
        et_3 = (EditText) findViewById(R.id.et_3);
        cb_3 = (CheckBox) findViewById(R.id.cb_3);
        bt_login = (Button) findViewById(R.id.bt_login);
        bt_login.setOnClickListener(Helper.delayClickLitener(this));

        // All three fields start masked. The checkboxes below only switch between masked and plain
        // text.
        et_1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_3.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // HideReturnsTransformationMethod shows the characters as typed, and
                    // unchecking the box restores the masking.
                    et_1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cb_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cb_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Nothing to load, because the screen works entirely from user input.
     */
    public void loaddata() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                // The checks stop at the first empty field or mismatch, each with its own toast,
                // so no request is made until all of them pass.
                if (TextUtils.isEmpty(et_1.getText().toString())) {
                    Helper.toast("请输入原密码", getContext());
                } else if (TextUtils.isEmpty(et_2.getText().toString())) {
                    Helper.toast("请输入新密码", getContext());
                } else if (TextUtils.isEmpty(et_3.getText().toString())) {
                    Helper.toast("请输入确认密码", getContext());
                } else if (!et_2.getText().toString().equals(et_3.getText().toString())) {
                    Helper.toast("两次输入的密码不一致", getContext());
                } else {
                    // Only the old and new passwords are hashed and sent. The confirmation is used
                    // just for the equality check above.
                    String p1 = null;
                    String p2 = null;
                    try {
                        p1 = Md5.md5(et_1.getText().toString());
                        p2 = Md5.md5(et_2.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ApisFactory.getApiMChangePassword().load(getContext(), this, "cp", p1, p2);
                }
                break;

            default:
                break;
        }
    }

    /**
     * A null response leaves the user on this screen with the entries intact.
     */
    public void cp(MRet mb, Son son) {
        if (mb != null) {
            Helper.toast("密码修改成功,请重新登录", getContext());
            F.Login("", "", "", "");
            F.closeFragement("FrgSetting");
            F.closeFragement("FrgHome");
            finish();
            F.toLogin(getContext());
        }
    }


    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("修改密码");
    }
}
