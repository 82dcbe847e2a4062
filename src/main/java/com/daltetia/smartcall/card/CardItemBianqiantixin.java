/*
 * Wraps an MNote as a list card of type R.string.id_itembianqiantixin, and binds it by passing the
 * position and the card itself to an ItemBianqiantixin holder.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MNote;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemBianqiantixin;

public class CardItemBianqiantixin extends Card<Object> {

    public CardItemBianqiantixin(MNote item) {
        setItem(item);
        type = R.string.id_itembianqiantixin;
    }


    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        // A holder of any other class makes this cast throw.
        ItemBianqiantixin item = (ItemBianqiantixin) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
