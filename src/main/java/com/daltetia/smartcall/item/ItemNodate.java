/*
 * Empty-state row holder: getView inflates item_nodate and wraps it; there are no child views to
 * bind, so set only records the card in the base field.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemNodate;

/**
 * Empty-state row: its layout only says that there is no data.
 */
public class ItemNodate extends BaseItem {

    public ItemNodate(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public static ItemNodate getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        // Rootless inflate when there is no parent; otherwise the parent supplies layout params,
        // and the RecyclerView does the attaching.
        if (parent == null) {
            convertView = flater.inflate(R.layout.item_nodate, null);
        } else {
            convertView = flater.inflate(R.layout.item_nodate, parent, false);
        }
        return new ItemNodate(convertView, context);
    }

    public void set(int posion, CardItemNodate card) {
        this.card = card;
    }
}
