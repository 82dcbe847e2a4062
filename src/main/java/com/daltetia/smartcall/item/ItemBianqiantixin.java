/*
 * Binds one MNote to a reminder row: plan name, remark, time and employee name go into text
 * fields, the note's color string picks a marker background, and a tap opens FrgAddbianqian inside
 * TitleAct for that note. getView inflates the row, the constructor binds its views, and set must
 * run before the row is shown so that the texts and the click target match the note.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.MNote;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemBianqiantixin;
import com.daltetia.smartcall.frg.FrgAddbianqian;

public class ItemBianqiantixin extends BaseItem {
    public ImageView iv_bg;
    public LinearLayout ll_content;
    public TextView tv_address;
    public TextView tv_bg;
    public TextView tv_name2;
    public TextView tv_time;
    public TextView tv_zhuyi;

    public ItemBianqiantixin(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }



    /**
     * The lint warning is suppressed for the null-parent branch, which inflates without a root and
     * so drops the root's layout params; with a parent those params apply, and false leaves
     * attaching to the list.
     */
    @SuppressLint("InflateParams")
    public static ItemBianqiantixin getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        if (parent == null) {
            convertView = flater
                    .inflate(R.layout.item_bianqiantixin, null);
        } else {
            convertView = flater
                    .inflate(R.layout.item_bianqiantixin, parent, false);
        }

        return new ItemBianqiantixin(convertView, context);
    }

    private void initView() {
        this.findVMethod();
    }

    private void findVMethod() {
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_bg = (TextView) findViewById(R.id.tv_bg);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_zhuyi = (TextView) findViewById(R.id.tv_zhuyi);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
    }

    /**
     * The position argument is not used here, and card.item must be an MNote or the cast throws
     * ClassCastException.
     */
    public void set(int posion, final CardItemBianqiantixin card) {
        this.card = card;
        final MNote item = (MNote) card.item;
        tv_address.setText(item.planName);
        tv_zhuyi.setText(item.remark);
        tv_time.setText(item.time);
        tv_name2.setText(item.empName);
        // Only these four exact, case-sensitive strings pick a marker. Any other value, or none,
        // shows the grey one.
        switch (item.color == null ? "" : item.color) {
            case "#DD1F25"://红色
                tv_bg.setBackgroundResource(R.mipmap.qsh_ic_redbiao);
                break;
            case "#F9A33C"://橙
                tv_bg.setBackgroundResource(R.mipmap.qsh_ic_yellowbiao);
                break;
            case "#33A948"://绿色
                tv_bg.setBackgroundResource(R.mipmap.qsh_ic_greenbiao);
                break;
            case "#CBCDCD"://灰色
            default:
                tv_bg.setBackgroundResource(R.mipmap.qsh_ic_greybiao);
                break;
        }


        // The listener captures this bind's item, so re-binding a reused row points the tap at the
        // new note; it passes mtype 1 and the note's id as mid.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(context, FrgAddbianqian.class, TitleAct.class, "mtype", 1, "mid", item.id);
            }
        });


    }
}
