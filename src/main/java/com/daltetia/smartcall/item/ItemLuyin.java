/*
 * Plan row holder: getView inflates item_luyin, and the constructor finds the title and time
 * views. set then binds an MPlan from the card and installs a click listener. The listener writes
 * the shared F.tempname, then starts FrgHuashu inside TitleAct with the plan id as "pid".
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.MPlan;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemLuyin;
import com.daltetia.smartcall.frg.FrgHuashu;

/**
 * Plan row of the recording list. A tap keeps the plan's title in F.tempname and opens its script lines.
 */
public class ItemLuyin extends BaseItem {
    public TextView tv_title;
    public TextView tv_time;

    public ItemLuyin(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    public static ItemLuyin getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        // With no parent the layout is inflated rootless; otherwise the parent gives it layout
        // params, and attaching stays with the RecyclerView.
        if (parent == null) {
            convertView = flater.inflate(R.layout.item_luyin, null);
        } else {
            convertView = flater.inflate(R.layout.item_luyin, parent, false);
        }
        return new ItemLuyin(convertView, context);
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
    }

    public void set(int posion, CardItemLuyin card) {
        this.card = card;
        final MPlan item = (MPlan) card.item;
        tv_title.setText(item.title);
        tv_time.setText(item.createTime);
        // Each bind replaces the previous listener, so a recycled row opens the plan it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before the screen is started, so the title is in place when FrgHuashu
                // opens; it is one static slot, overwritten by every tap.
                F.tempname = item.title;
                Helper.startActivity(context, FrgHuashu.class, TitleAct.class, "pid", item.id);
            }
        });
    }
}
