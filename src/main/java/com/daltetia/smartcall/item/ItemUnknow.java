/*
 * Unrecognised-script row holder: getView inflates item_unknow, and the constructor finds three
 * text views. set binds an MUnidentified from the card, falls back from gtitle to planName for the
 * title, and prefixes the count with a fixed label. A tap starts FrgUnknownJilu in TitleAct with
 * the whole item as the "data" extra.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.MUnidentified;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemUnknow;
import com.daltetia.smartcall.frg.FrgUnknownJilu;

/**
 * Unrecognised-script row: the call's task, time and count. A tap opens its call record.
 */
public class ItemUnknow extends BaseItem {
    public TextView tv_title;
    public TextView tv_time;
    public TextView tv_count;

    public ItemUnknow(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    public static ItemUnknow getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        // Rootless inflate without a parent; with one, the parent's layout params apply, and
        // attaching is left to the RecyclerView.
        if (parent == null) {
            convertView = flater.inflate(R.layout.item_unknow, null);
        } else {
            convertView = flater.inflate(R.layout.item_unknow, parent, false);
        }
        return new ItemUnknow(convertView, context);
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_count = (TextView) findViewById(R.id.tv_count);
    }

    public void set(int posion, CardItemUnknow card) {
        this.card = card;
        final MUnidentified item = (MUnidentified) card.item;
        // TextUtils.isEmpty treats null and "" alike, so planName shows whenever gtitle is null or
        // empty; e.g. gtitle "" and planName "A" shows "A".
        tv_title.setText(TextUtils.isEmpty(item.gtitle) ? item.planName : item.gtitle);
        tv_time.setText(item.time);
        tv_count.setText("未识别：" + item.count);
        // Replaced on every bind, so the tap opens the record of the item the row currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(context, FrgUnknownJilu.class, TitleAct.class, "data", item);
            }
        });
    }
}
