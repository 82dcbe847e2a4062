/*
 * Shows a radio list of category codes for one customer, keeps the picked code in mtype and, on
 * confirm, either hands the code and reason text to an open fragment or saves them through the
 * API. The constructor checks the button matching the incoming code, then wires three listeners:
 * the radio group keeps mtype and the reason field in step, cancel closes, and confirm validates
 * and dispatches. On the API path the dialog passes itself to the loader, and fenlei later closes
 * it and notifies the home fragments. mtype, startType and the reason field are the state all
 * listeners share.
 */
package com.daltetia.smartcall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.smartcall.R;

/**
 * Dialog for moving a customer between categories. mtype is the code currently picked and startType is
 * the code the customer started with; confirming only acts when they differ.
 */
public class DialogFenlei extends Dialog {

    public RadioButton rb_1;
    public RadioButton rb_2;
    public RadioButton rb_3;
    public RadioButton rb_4;
    public RadioButton rb_5;
    public RadioButton rb_6;
    public ImageView tv_cancel;
    public Button tv_sure;
    public RadioGroup rg;
    public EditText et_input;
    public RadioButton rb_7;
    /**
     * Both codes default to "1". With an empty cateType no button starts checked, so confirming while
     * still on "1" is treated as no change.
     */
    private String mtype = "1";
    private String mid;
    private String startType = "1";

    /**
     * mid identifies the customer and is only sent on the API path; from picks where the result
     * goes; cateType is the customer's current code and may be empty or null, which
     * TextUtils.isEmpty treats alike.
     */
    public DialogFenlei(@NonNull Context context, String mid,String from,String cateType) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_kehufenlei);
        this.mid = mid;
        // Views must be bound before the checks below and before the listeners are set, or those
        // calls would hit null fields.
        findVMethod();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        if (!TextUtils.isEmpty(cateType)) {
            startType = cateType;
            mtype = cateType;
            // Codes map to buttons as "1"-"4" to rb_1-rb_4, "9" to rb_7, "0" to rb_6 and "-1" to
            // rb_5. An unknown code checks nothing but still becomes startType and mtype.
            switch (cateType) {
                case "1":
                    rb_1.setChecked(true);
                    break;
                case "2":
                    rb_2.setChecked(true);

                    break;
                case "3":
                    rb_3.setChecked(true);

                    break;
                case "4":
                    rb_4.setChecked(true);

                    break;
                case "9":
                    rb_7.setChecked(true);

                    break;
                case "0":
                    rb_6.setChecked(true);
                    et_input.setVisibility(View.VISIBLE);
                    et_input.setText("手动放回公海");
                    break;
                case "-1":
                    rb_5.setChecked(true);
                    et_input.setVisibility(View.VISIBLE);
                    et_input.setText("无意向客户，放入公海");
                    break;
            }
        }
        // Registered only after the initial setChecked, so the preselection does not run it.
        // Choosing rb_5 or rb_6 shows the reason field and overwrites it with a preset text; other
        // buttons hide it but leave its text, which confirm still reads and sends.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        et_input.setVisibility(View.GONE);
                        mtype = "1";
                        break;
                    case R.id.rb_2:
                        et_input.setVisibility(View.GONE);
                        mtype = "2";
                        break;
                    case R.id.rb_3:
                        et_input.setVisibility(View.GONE);
                        mtype = "3";
                        break;
                    case R.id.rb_4:
                        et_input.setVisibility(View.GONE);
                        mtype = "4";
                        break;
                    case R.id.rb_5:
                        et_input.setVisibility(View.VISIBLE);
                        mtype = "-1";
                        et_input.setText("无意向客户，放入公海");
                        break;
                    case R.id.rb_6:
                        et_input.setVisibility(View.VISIBLE);
                        mtype = "0";
                        et_input.setText("手动放回公海");
                        break;
                    case R.id.rb_7:
                        et_input.setVisibility(View.GONE);
                        mtype = "9";
                        break;
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reason is required only for codes "0" and "-1", and this check comes before
                // the no-change check, so an emptied field is rejected even when the code did not
                // change.
                if (mtype.equals("0") || mtype.equals("-1")) {
                    if (TextUtils.isEmpty(et_input.getText().toString())) {
                        Helper.toast("客户情况不能为空", getContext());
                        return;
                    }
                }
                // For example, a customer that opened with "2" and still has rb_2 checked only
                // gets a toast here, and the dialog stays open.
                if (startType.equals(mtype)) {
                    Helper.toast("已是此类客户", getContext());
                } else {
                    String reason = et_input.getText().toString();

                    // from must not be null. "1" and "2" send the result to a fragment and close at
                    // once, reason first (10002) and code second (10001). Any other value saves
                    // through the API.
                    if (from.equals("1")) {
                        Frame.HANDLES.sentAll("FrgKehuDetail", 10002, reason);

                        Frame.HANDLES.sentAll("FrgKehuDetail", 10001, mtype);

                        dismiss();
                    } else if (from.equals("2")) {
                        Frame.HANDLES.sentAll("FrgAddkehu", 10002, reason);

                        Frame.HANDLES.sentAll("FrgAddkehu", 10001, mtype);

                        dismiss();
                    } else {
                        // The dialog is not closed here; the "fenlei" string matches the method
                        // below, which closes it on this path. The field text is read again rather
                        // than using reason, which holds the same value.
                        ApisFactory.getApiMClassification()
                                .load(getContext(), DialogFenlei.this, "fenlei", mid, mtype, et_input.getText().toString());
                    }

                }

            }
        });
    }

    /**
     * Casts follow the view types the dialog_kehufenlei layout must supply for these ids; a wrong
     * type fails with ClassCastException.
     */
    private void findVMethod() {
        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_3 = (RadioButton) findViewById(R.id.rb_3);
        rb_4 = (RadioButton) findViewById(R.id.rb_4);
        rb_5 = (RadioButton) findViewById(R.id.rb_5);
        rb_6 = (RadioButton) findViewById(R.id.rb_6);
        tv_cancel = (ImageView) findViewById(R.id.tv_cancel);
        tv_sure = (Button) findViewById(R.id.tv_sure);
        rg = (RadioGroup) findViewById(R.id.rg);
        et_input = (EditText) findViewById(R.id.et_input);
        rb_7 = (RadioButton) findViewById(R.id.rb_7);
    }

    /**
     * Closes the dialog and sends 10010 with an empty payload to FrgHomeOne1 every time, and to
     * FrgHomeTwo as well only when the new code is "0".
     */
    public void fenlei(MRet ret, Son son) {
        dismiss();
        Frame.HANDLES.sentAll("FrgHomeOne1", 10010, "");
        if (mtype.equals("0")) {
            Frame.HANDLES.sentAll("FrgHomeTwo", 10010, "");
        }

    }
}
