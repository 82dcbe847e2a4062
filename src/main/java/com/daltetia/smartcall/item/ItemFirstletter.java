/*
 * Header row holder for the contact list: getView inflates item_firstletter, the constructor finds
 * the letter view once, and set shows the card's item as the header text after casting it to
 * String.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemFirstletter;

/**
 * Letter header of the contact list; the layout shows the letter in capitals.
 */
public class ItemFirstletter extends BaseItem {
    public TextView tv_letter;

    public ItemFirstletter(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    public static ItemFirstletter getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        // Without a parent the layout is inflated with no root; with one, the parent supplies the
        // layout params, but attaching is left to the RecyclerView (false).
        if (parent == null) {
            convertView = flater.inflate(R.layout.item_firstletter, null);
        } else {
            convertView = flater.inflate(R.layout.item_firstletter, parent, false);
        }
        return new ItemFirstletter(convertView, context);
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_letter = (TextView) findViewById(R.id.tv_letter);
    }

    public void set(int posion, CardItemFirstletter card) {
        this.card = card;
        // The item must be a String; any other type throws ClassCastException here.
        tv_letter.setText((String) card.item);
    }
}
