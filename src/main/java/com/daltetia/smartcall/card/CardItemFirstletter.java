/*
 * Wraps a plain string as a list card of type R.string.id_itemfirstletter; bind passes the
 * position and this card to an ItemFirstletter holder, then clears lastitem.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemFirstletter;

public class CardItemFirstletter extends Card<Object> {

    public CardItemFirstletter(String item) {
        setItem(item);
        type = R.string.id_itemfirstletter;
    }


    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemFirstletter item = (ItemFirstletter) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
