/*
 * Wraps an MNotify as a list card of type R.string.id_itemxiaoxi; bind passes the position and
 * this card to an ItemXiaoxi holder, then clears lastitem.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MNotify;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemXiaoxi;

public class CardItemXiaoxi extends Card<Object> {

    public CardItemXiaoxi(MNotify item) {
        setItem(item);
        type = R.string.id_itemxiaoxi;
    }


    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemXiaoxi item = (ItemXiaoxi) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
