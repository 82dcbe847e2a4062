/*
 * Wraps an MCompanyCustom as a list card of type R.string.id_itemsearch, bound through an
 * ItemSearch holder; CardItemGonghai and CardItemKehu wrap the same item class.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemSearch;

public class CardItemSearch extends Card<Object> {

    public CardItemSearch(MCompanyCustom item) {
        setItem(item);
        type = R.string.id_itemsearch;
    }


    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemSearch item = (ItemSearch) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
