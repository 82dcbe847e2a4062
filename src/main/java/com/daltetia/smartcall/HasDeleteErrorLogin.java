/*
 * An ErrorPrompt whose show passes "FrgLogin" to F.closeFragement, calls F.Login with four empty
 * strings, shows a short toast, and then calls F.toLogin with the context given at construction.
 */
package com.daltetia.smartcall;

import android.content.Context;
import android.widget.Toast;

import com.mdx.framework.prompt.ErrorPrompt;
import com.mdx.framework.server.api.ErrorMsg;

public class HasDeleteErrorLogin implements ErrorPrompt {
    private Context context;
    private ErrorMsg errorMsg;

    public HasDeleteErrorLogin(Context context) {
        this.context = context;
    }

    @Override
    public void setMsg(ErrorMsg msg) {
        this.errorMsg = msg;
    }

    @Override
    public void show() {
        F.closeFragement("FrgLogin");
        F.Login("", "", "", "");
        // The text says the account is logged in elsewhere.
        Toast.makeText(context, "该账号已在别处登录", Toast.LENGTH_SHORT).show();
        // This call runs after the toast is queued, and it uses the same context.
        F.toLogin(context);
    }

    @Override
    public void dismiss() {

    }
}
