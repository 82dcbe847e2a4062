/*
 * Wraps an MCompanyCustom with two strings, listType and nk, as a list card of type
 * R.string.id_itemkehu, bound through an ItemKehu holder that receives the position and the card.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemKehu;

public class CardItemKehu extends Card<Object> {

    /**
     * Both listType and nk are stored as given.
     */
    public CardItemKehu(MCompanyCustom item, String listType, String nk) {
        setItem(item);
        type = R.string.id_itemkehu;
        this.listType = listType;
        this.nk = nk;
    }

    public String listType;
    public String nk;

    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        // The holder made for this type must be an ItemKehu, or the cast throws
        // ClassCastException.
        ItemKehu item = (ItemKehu) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
