/*
 * Feedback screen with one text box and a send button in the action bar. A blank box only shows a
 * toast; otherwise the text goes to the feedback API, which calls back result(). The screen closes
 * once the reply has error code 0.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.smartcall.R;

public class FrgFeedback extends BaseFrg {
    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_feedback);
        initView();
        loaddata();
    }
    private void initView() {
        findVMethod();
    }
    private void findVMethod() {
        editText = (EditText) findViewById(R.id.editText);
    }
    public void loaddata() {
    }
    public EditText editText;
    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("意见反馈");
        topBar.addButton(0, "发送", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editText.getText().toString())){
                    Helper.toast("请填写意见反馈",getContext());
                }else {
                    // "result" names the method on this fragment that receives the reply.
                    ApisFactory.getApiMFeedback().load(getContext(),FrgFeedback.this,"result",editText.getText().toString());
                }
            }
        });
    }

    /**
     * A non-zero error leaves the screen open with the text still in place.
     */
    public void result(MRet ret, Son son) {
        if (son.getError() == 0) {
            Helper.toast("反馈成功", getContext());
            finish();
        }
    }
}
