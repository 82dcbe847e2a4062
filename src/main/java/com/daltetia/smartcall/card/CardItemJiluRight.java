/*
 * Wraps an MVoice as a list card of type R.string.id_itemjiluright; unlike CardItemJiluLeft it
 * takes no SparseBooleanArray, and bind hands the card to an ItemJiluRight holder.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MVoice;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemJiluRight;

public class CardItemJiluRight extends Card<Object> {
    public CardItemJiluRight(MVoice item) {
        setItem(item);
        type = R.string.id_itemjiluright;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemJiluRight item = (ItemJiluRight) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
