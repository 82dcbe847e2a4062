/*
 * Wraps an MCompanyEmployee as a list card of type R.string.id_itemhomefour; bind passes the
 * position and this card to an ItemHomefour holder, then clears lastitem.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MCompanyEmployee;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemHomefour;

public class CardItemHomefour extends Card<Object> {

    public CardItemHomefour(MCompanyEmployee item) {
        setItem(item);
        type = R.string.id_itemhomefour;
    }


    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemHomefour item = (ItemHomefour) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
