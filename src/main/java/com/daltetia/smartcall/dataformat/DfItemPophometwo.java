/*
 * Turns an MPlanList response into CardItemPophometwo cards, one per MPlan. On the first page an
 * extra MPlan with only its title set is placed at the top, so the list starts with that entry
 * followed by the server's plans. size is never reassigned from 1, so hasNext returns false;
 * getPageNext returns null.
 */
package com.daltetia.smartcall.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MPlan;
import com.daltetia.common.proto.MPlanList;
import com.daltetia.smartcall.card.CardItemPophometwo;

import java.util.ArrayList;
import java.util.List;

//唤醒任务调用数据适配
public class DfItemPophometwo extends DataFormat {

    @Override
    public boolean hasNext() {

        // size keeps its value 1, so this branch returns false.
        if (size < Integer.MAX_VALUE)
            return false;
        return true;
    }

    @Override
    public CardAdapter getCardAdapter(Context context, Son son, int pageindex) {
        List<Card> list = new ArrayList<Card>();
        MPlanList data = (MPlanList) son.getBuild();
        // The extra entry is added only when pageindex is 1, so it appears once at the top and not
        // for any other page index. Example: a page-1 response of 3 plans yields 4 cards.
        if (pageindex == 1) {
            // Only title is set on this MPlan; its other fields keep their default values.
            MPlan p = new MPlan();
            p.title = "全部";
            CardItemPophometwo card = new CardItemPophometwo(p);
            list.add(card);
        }
        // Server plans follow the extra entry in their original order; an empty list on page 1
        // still leaves that one card.
        for (MPlan o : data.list) {
            CardItemPophometwo card = new CardItemPophometwo(o);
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
