/*
 * Wraps an MPlan as a list card of type R.string.id_itemluyin; bind passes the position and this
 * card to an ItemLuyin holder, then clears lastitem.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MPlan;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemLuyin;

public class CardItemLuyin extends Card<Object> {
    public CardItemLuyin(MPlan item) {
        setItem(item);
        type = R.string.id_itemluyin;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemLuyin item = (ItemLuyin) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
