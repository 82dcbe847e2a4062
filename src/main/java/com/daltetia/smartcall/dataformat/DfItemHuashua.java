/*
 * Builds cards from an MPlanVoices response, showing only the entries of noList. Before building,
 * getCardAdapter sends the sizes of noList and okList to handlers registered under "FrgHuashu",
 * each under its own message code, so the receiver gets both counts even though only one list
 * becomes cards here. Each card also gets the response's planeId. hasNext stays false because size
 * is never reassigned from 1.
 */
package com.daltetia.smartcall.dataformat;

import android.content.Context;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MPlanVoices;
import com.daltetia.common.proto.MVoiceView;
import com.daltetia.smartcall.card.CardItemHuashua;

import java.util.ArrayList;
import java.util.List;

//唤醒频道数据适配
public class DfItemHuashua extends DataFormat {

    @Override
    public boolean hasNext() {

        // size keeps its value 1, so hasNext returns false.
        if (size < Integer.MAX_VALUE)
            return false;
        return true;
    }

    private String mtag;
    /**
     * The given tag is kept in mtag.
     */
    public DfItemHuashua(String tag) {
        mtag = tag;
    }

    @Override
    public CardAdapter getCardAdapter(Context context, Son son, int pageindex) {
        List<Card> list = new ArrayList<Card>();
        MPlanVoices data = (MPlanVoices) son.getBuild();
        //传递消息出去
        Frame.HANDLES.sentAll("FrgHuashu", 10001, data.noList.size());
        Frame.HANDLES.sentAll("FrgHuashu", 10002, data.okList.size());
        // okList entries are not made into cards here; only their count leaves this method.
        for (MVoiceView o : data.noList) {
            CardItemHuashua card = new CardItemHuashua(o, data.planeId);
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
