/*
 * Plan row holder for the popup: getView inflates item_pophometwo, and the constructor finds the
 * title view. set shows an MPlan's title and wires a click that broadcasts that title through
 * Frame.HANDLES to handlers registered as "FrgHomeTwo". Only the title travels, not the plan id.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.daltetia.common.proto.MPlan;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemPophometwo;

/**
 * Plan row of FrgHomeTwo's filter popup. A tap sends the plan's title to FrgHomeTwo as message 10001.
 */
public class ItemPophometwo extends BaseItem {
    public TextView tv_title;

    public ItemPophometwo(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    public static ItemPophometwo getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        // Rootless inflate without a parent; with one, the row gets parent-derived layout params
        // but is not attached here.
        if (parent == null) {
            convertView = flater.inflate(R.layout.item_pophometwo, null);
        } else {
            convertView = flater.inflate(R.layout.item_pophometwo, parent, false);
        }
        return new ItemPophometwo(convertView, context);
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    public void set(int posion, CardItemPophometwo card) {
        this.card = card;
        final MPlan item = (MPlan) card.item;
        tv_title.setText(item.title);
        // The listener is replaced on every bind, so a reused holder sends the title of the plan
        // it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is the title String, so a receiver of message 10001 gets a String as
                // the message object.
                Frame.HANDLES.sentAll("FrgHomeTwo", 10001, item.title);
            }
        });
    }
}
