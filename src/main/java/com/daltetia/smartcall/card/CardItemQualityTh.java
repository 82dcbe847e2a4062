/*
 * Wraps an MCallQuality as a list card of type R.string.id_itemqualityth; bind passes the position
 * and this card to an ItemQualityTh holder, then clears lastitem.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MCallQuality;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemQualityTh;

public class CardItemQualityTh extends Card<Object> {
    public CardItemQualityTh(MCallQuality item) {
        setItem(item);
        type = R.string.id_itemqualityth;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemQualityTh item = (ItemQualityTh) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
