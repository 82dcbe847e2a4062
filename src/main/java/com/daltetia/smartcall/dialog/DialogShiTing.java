/*
 * Asks for a phone number in a centered dialog and passes it to an intercall callback when confirm
 * is pressed; cancel only closes.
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

import com.mdx.framework.utility.Helper;
import com.daltetia.smartcall.R;

public class DialogShiTing extends Dialog {

    public EditText et_phone;
    public ImageView tv_cancel;
    public Button tv_sure;

    public DialogShiTing(@NonNull Context context, final intercall intercall) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_shiting);
        findVMethod();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a toast. Otherwise the text goes to the callback
                // untrimmed, and this listener does not close the dialog.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    Helper.toast("请输入手机号", getContext());
                } else {
                    intercall.call(et_phone.getText().toString());
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void findVMethod() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_cancel = (ImageView) findViewById(R.id.tv_cancel);
        tv_sure = (Button) findViewById(R.id.tv_sure);
    }

    /**
     * Implemented by the caller; call receives the exact text of et_phone, which is never empty.
     */
    public interface intercall {
        void call(String phone);
    }
}
