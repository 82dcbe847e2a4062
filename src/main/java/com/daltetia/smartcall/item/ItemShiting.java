/*
 * Binds one plan row with a call button: set shows the plan title, and a tap on the button opens a
 * DialogShiTing for entering a number. A valid number is sent in a request together with the plan
 * id. On a non-null result, tocall shows a toast and closes that dialog. The dialog is kept in a
 * field so the callback can still reach it after the click listener has returned.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MPlan;
import com.daltetia.common.proto.MRet;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemShiting;
import com.daltetia.smartcall.dialog.DialogShiTing;

public class ItemShiting extends BaseItem {

    public TextView tv_title;
    public TextView iv_call;

    public ItemShiting(View convertView, Context context) {
        super(convertView);
        this.context = context;
        initView();
    }

    /**
     * Holds the dialog from the latest button tap. Each tap replaces it, so tocall dismisses the
     * most recently opened dialog.
     */
    private DialogShiTing dialogShiTing;

    @SuppressLint("InflateParams")
    public static ItemShiting getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View view = null;
        if (parent == null)
            view = flater.inflate(R.layout.item_shiting, null);
        else
            view = flater.inflate(R.layout.item_shiting, parent, false);
        ItemShiting item = new ItemShiting(view, context);
        return item;
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_call = (TextView) findViewById(R.id.iv_call);
    }

    public void set(int position, CardItemShiting card) {
        this.card = card;
        final MPlan item = (MPlan) card.item;
        tv_title.setText(item.title);

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShiTing = new DialogShiTing(context, new DialogShiTing.intercall() {
                    @Override
                    public void call(String info) {
                        // Length is checked on the trimmed text, 8 to 12 characters inclusive. For
                        // example, "12345678" is sent, while "1234567" only shows a toast and the
                        // dialog stays open. The trimmed text is what is sent.
                        if (info.trim().length()<8||info.trim().length()>12){
                            Helper.toast("请输入8-12位手机号", context);
                        }else{
                            // The "tocall" argument matches the tocall method below, which is
                            // where the dialog gets closed.
                            ApisFactory.getApiMAddTest().load(context, ItemShiting.this, "tocall", item.id, info.trim());
                        }
                    }
                });
                dialogShiTing.show();

            }
        });
    }

    public void tocall(MRet ret, Son son){
        // On a null result nothing happens and the dialog stays open.
        if (ret!=null){
            Helper.toast("拨打申请提交成功", context);
            dialogShiTing.dismiss();
        }
    }

}
