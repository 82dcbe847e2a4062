/*
 * Turns an MNotifyList response into one CardItemXiaoxi per MNotify, reading the records from its
 * notify field. getCardAdapter stores the batch length in size, and hasNext compares it with 10,
 * so a batch of 10 or more reports more data and a shorter one ends it. getPageNext returns null
 * and reload does nothing.
 */
package com.daltetia.smartcall.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MNotify;
import com.daltetia.common.proto.MNotifyList;
import com.daltetia.smartcall.card.CardItemXiaoxi;

import java.util.ArrayList;
import java.util.List;

//消息数据适配
public class DfItemXiaoxi extends DataFormat {

    @Override
    public boolean hasNext() {

        // Example: 10 messages set size to 10 and this returns true; 9 give false. Before any
        // response size is 1, so false.
        if (size < 10)
            return false;
        return true;
    }

    @Override
    public CardAdapter getCardAdapter(Context context, Son son, int pageindex) {
        List<Card> list = new ArrayList<Card>();
        MNotifyList data = (MNotifyList) son.getBuild();
        // Counted from data.notify of this batch only; an empty list gives 0 and an empty adapter.
        size = data.notify.size();
        for (MNotify o : data.notify) {
            CardItemXiaoxi card = new CardItemXiaoxi(o);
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
