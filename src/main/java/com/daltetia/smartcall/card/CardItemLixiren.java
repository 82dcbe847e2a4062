/*
 * Wraps an MCompanyEmployee and a gid string as a list card of type R.string.id_itemlixiren, bound
 * through an ItemLixiren holder.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MCompanyEmployee;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.ItemLixiren;

public class CardItemLixiren extends Card<Object> {

    public CardItemLixiren(MCompanyEmployee item, String gid) {
        setItem(item);
        type = R.string.id_itemlixiren;
        this.gid = gid;
    }

    /**
     * This field is public and assigned only in the constructor, so it stays as given unless
     * outside code writes to it.
     */
    public String gid;

    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        ItemLixiren item = (ItemLixiren) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
