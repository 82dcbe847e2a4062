/*
 * Turns an MPlanList response into one CardItemLuyin per MPlan, in the order of data.list. size is
 * never reassigned from 1, so hasNext returns false and everything arrives as a single page;
 * getPageNext returns null and reload does nothing.
 */
package com.daltetia.smartcall.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MPlan;
import com.daltetia.common.proto.MPlanList;
import com.daltetia.smartcall.card.CardItemLuyin;

import java.util.ArrayList;
import java.util.List;

//录音调取数据适配
public class DfItemLuyin extends DataFormat {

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
        // The cast requires the Son's parsed result to be an MPlanList; any other type throws
        // ClassCastException.
        MPlanList data = (MPlanList) son.getBuild();
        // An empty data.list gives an adapter with zero cards.
        for (MPlan o : data.list) {
            CardItemLuyin card = new CardItemLuyin(o);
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
