/*
 * Wraps an MPlan as a list card of type R.string.id_itempophometwo; it takes the same item class
 * as CardItemLuyin and CardItemShiting but binds to an ItemPophometwo holder.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MPlan;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemPophometwo;

public class CardItemPophometwo extends Card<Object> {
    public CardItemPophometwo(MPlan item) {
        setItem(item);
        type = R.string.id_itempophometwo;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemPophometwo item = (ItemPophometwo) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
