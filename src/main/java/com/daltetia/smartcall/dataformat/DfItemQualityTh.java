/*
 * Turns an MCallQualityList response into one CardItemQualityTh per MCallQuality. On page 1 the
 * whole response object is also sent to handlers registered under "FrgQualityTh". getCardAdapter
 * stores the batch length in size, and hasNext compares it with 10, so a batch of 10 or more
 * reports more data and a shorter one ends it.
 */
package com.daltetia.smartcall.dataformat;

import android.content.Context;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MCallQuality;
import com.daltetia.common.proto.MCallQualityList;
import com.daltetia.smartcall.card.CardItemQualityTh;

import java.util.ArrayList;
import java.util.List;

//质检主界面调用数据适配
public class DfItemQualityTh extends DataFormat {

    @Override
    public boolean hasNext() {

        // Example: 10 records set size to 10 and this returns true; 6 records give false. Before
        // any response size is 1, so false.
        if (size < 10)
            return false;
        return true;
    }

    @Override
    public CardAdapter getCardAdapter(Context context, Son son, int pageindex) {
        List<Card> list = new ArrayList<Card>();
        MCallQualityList data = (MCallQualityList) son.getBuild();
        // Set before the loop from this batch only; an empty list gives 0.
        size = data.list.size();
        //传递数据到打标
        if (pageindex == 1) {
            // The whole MCallQualityList is sent, not just its size, and only for page 1, so the
            // receiver sees the first batch and no later page.
            Frame.HANDLES.sentAll("FrgQualityTh", 10000, data);
        }
        for (MCallQuality o : data.list) {
            CardItemQualityTh card = new CardItemQualityTh(o);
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
