/*
 * Wraps an MVoiceView and a pid string as a list card of type R.string.id_itemhuashub; it differs
 * from CardItemHuashua only in its type id and holder class.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MVoiceView;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemHuashub;

public class CardItemHuashub extends Card<Object> {

    public CardItemHuashub(MVoiceView item, String pid) {
        setItem(item);
        type = R.string.id_itemhuashub;
        this.pid = pid;

    }

    public String pid;

    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        // Casts to ItemHuashub, so the holder created for this type must be one.
        ItemHuashub item = (ItemHuashub) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
