/*
 * Wraps an MCompanyEmployee and a letter string as a list card of type R.string.id_homefour2, and
 * binds it to a Homefour2 holder.
 */
package com.daltetia.smartcall.card;

import android.support.v7.widget.RecyclerView;

import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.daltetia.common.proto.MCompanyEmployee;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.item.Homefour2;

public class CardHomefour2 extends Card<Object> {

    public CardHomefour2(MCompanyEmployee item, String letter) {
        setItem(item);
        type = R.string.id_homefour2;
        this.letter = letter;
    }

    public String letter;

    @Override
    public void bind(RecyclerView.ViewHolder holder, int posion) {
        // Throws ClassCastException if the holder is not a Homefour2.
        Homefour2 item = (Homefour2) holder;
        item.set(posion, this);
        lastitem = null;
    }
}
