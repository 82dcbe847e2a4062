/*
 * Binds one customer search result: getView inflates the row and builds the holder, and set shows
 * the plan name plus either the name and phone or the phone alone. A tap sends the chosen
 * MCompanyCustom to one screen and code 10002 to the search screen.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemSearch;

public class ItemSearch extends BaseItem {

    public TextView tv_phone,tv_key;
    public TextView tv_planName;

    public ItemSearch(View convertView, Context context) {
        super(convertView);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    public static ItemSearch getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View view = null;
        if (parent == null)
            view = flater.inflate(R.layout.item_search, null);
        else
            view = flater.inflate(R.layout.item_search, parent, false);
        ItemSearch item = new ItemSearch(view, context);
        return item;
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_key = (TextView) findViewById(R.id.tv_key);
        tv_planName = (TextView) findViewById(R.id.tv_planName);
    }

    public void set(int position, CardItemSearch card) {
        this.card = card;
        final MCompanyCustom item = (MCompanyCustom) card.item;

        tv_planName.setText(item.planName);

        // A null or empty name puts the phone in tv_phone and hides tv_key. With name X and phone
        // P, tv_phone shows X and tv_key shows P.
        if (TextUtils.isEmpty(item.name)){
            tv_phone.setText(item.phone);
            tv_key.setVisibility(View.GONE);
        }else{
            // Visibility is set again because set can run more than once on the same holder, and a
            // tv_key hidden for an earlier card must reappear here.
            tv_key.setVisibility(View.VISIBLE);
            tv_phone.setText(item.name);
            tv_key.setText(item.phone);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer object itself is the payload for this screen, while the search
                // screen only gets an empty string.
                Frame.HANDLES.sentAll("FrgAddbianqian", 10002, item);
                Frame.HANDLES.sentAll("FrgSearchNew", 10002, "");
            }
        });

    }

}
