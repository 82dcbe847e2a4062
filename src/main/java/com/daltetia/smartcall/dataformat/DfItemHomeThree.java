/*
 * Turns an MNoteList response into home-page cards, one CardItemHomeThree per MNote in server
 * order. getCardAdapter stores the batch length in size, and hasNext compares it with 10, so a
 * batch of 10 or more reports more data and a shorter one ends it. getPageNext returns null.
 */
package com.daltetia.smartcall.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MNote;
import com.daltetia.common.proto.MNoteList;
import com.daltetia.smartcall.card.CardItemHomeThree;

import java.util.ArrayList;
import java.util.List;

//首页task
public class DfItemHomeThree extends DataFormat {

    @Override
    public boolean hasNext() {

        // Example: a batch of 10 notes sets size to 10 and returns true; a batch of 4 gives false.
        // Before any response size is 1, so false.
        if (size < 10)
            return false;
        return true;
    }

    @Override
    public CardAdapter getCardAdapter(Context context, Son son, int pageindex) {
        List<Card> list = new ArrayList<Card>();
        MNoteList data = (MNoteList) son.getBuild();
        // Set before the loop from this batch alone; an empty list gives size 0 and an empty
        // adapter.
        size = data.list.size();
        for (MNote o : data.list) {
            CardItemHomeThree card = new CardItemHomeThree(o);
            list.add(card);
        }
        return new CardAdapter(context, list);
    }


    /**
     * 返回一个String二维数组 说明如下：
     * 例如存放内容 ｛
     * ｛“page”，”1“｝,
     * ｛“size”，”10“｝
     * ｝
     * 则说明，下次将传递的参数key为page， value为1；key为size，value为10
     * 若没有下页传递参数，值设为null
     *
     * @return
     */
    @Override
    public String[][] getPageNext() {
        return null;
    }

    @Override
    public void reload() {

    }
    int size = 1;

}
