/*
 * Turns an MCompanyCustomList search response into one CardItemSearch per MCompanyCustom.
 * getCardAdapter stores the batch length in size, but hasNext compares size with
 * Integer.MAX_VALUE, so it returns false for any count below that and results come as one page.
 * getPageNext returns null and reload does nothing.
 */
package com.daltetia.smartcall.dataformat;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.common.proto.MCompanyCustomList;
import com.daltetia.smartcall.card.CardItemSearch;

import java.util.ArrayList;
import java.util.List;

//客户搜索数据适配
public class DfItemSearch extends DataFormat {

    @Override
    public boolean hasNext() {

        // Any list length below Integer.MAX_VALUE makes this true; for example size 25 still
        // returns false.
        if (size < Integer.MAX_VALUE)
            return false;
        return true;
    }

    @Override
    public CardAdapter getCardAdapter(Context context, Son son, int pageindex) {
        List<Card> list = new ArrayList<Card>();
        MCompanyCustomList data = (MCompanyCustomList) son.getBuild();
        // Recorded from the batch; an empty list gives 0 and an empty adapter.
        size = data.list.size();
        for (MCompanyCustom o : data.list) {
            CardItemSearch card = new CardItemSearch(o);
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
