package com.daltetia.smartcall.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mdx.framework.widget.pagerecycleview.ada.Card;

/**
 * Base of every list row holder: the context it was built with and the card it shows.
 */
public class BaseItem extends RecyclerView.ViewHolder {
    public Context context;
    public Card card;

    public BaseItem(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
