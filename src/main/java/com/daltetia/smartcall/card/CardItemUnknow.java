/*
 * Wraps an MUnidentified as a list card of type R.string.id_itemunknow; bind casts the holder to
 * ItemUnknow, which throws for any other holder class, and passes it the position and the card.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MUnidentified;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemUnknow;

public class CardItemUnknow extends Card<Object> {
    public CardItemUnknow(MUnidentified item) {
        setItem(item);
        type = R.string.id_itemunknow;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemUnknow item = (ItemUnknow) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
