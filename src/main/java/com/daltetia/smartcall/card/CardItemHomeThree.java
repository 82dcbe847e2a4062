/*
 * Wraps an MNote as a list card of type R.string.id_itemhomethree, bound through an ItemHomeThree
 * holder.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MNote;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemHomeThree;

public class CardItemHomeThree extends Card<Object> {

    public CardItemHomeThree(MNote item) {
        setItem(item);
        type = R.string.id_itemhomethree;

    }


    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        // Marks the holder non-recyclable before set runs, so RecyclerView does not reuse this
        // view for other positions while the flag stays false.
        holder.setIsRecyclable(false);
        ItemHomeThree item = (ItemHomeThree) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
