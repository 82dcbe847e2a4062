/*
 * Wraps a plain string as a list card of type R.string.id_itemnodate; bind hands the card and its
 * position to an ItemNodate holder before clearing lastitem.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemNodate;

public class CardItemNodate extends Card<Object> {
    public CardItemNodate(String item) {
        setItem(item);
        type = R.string.id_itemnodate;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemNodate item = (ItemNodate) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
