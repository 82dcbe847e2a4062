/*
 * Wraps an MVoice, together with a SparseBooleanArray, as a list card of type
 * R.string.id_itemjiluleft, and binds it through an ItemJiluLeft holder.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MVoice;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemJiluLeft;

public class CardItemJiluLeft extends Card<Object> {
    public CardItemJiluLeft(MVoice item, SparseBooleanArray expanded) {
        setItem(item);
        type = R.string.id_itemjiluleft;
        this.expanded = expanded;
    }

    /**
     * Holds the array that was passed in, not a copy, so cards built with the same array see each
     * other's changes to it.
     */
    public SparseBooleanArray expanded;

    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemJiluLeft item = (ItemJiluLeft) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
