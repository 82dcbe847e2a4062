/*
 * Builds customer cards from an MCompanyCustomList response and passes the listType and nk given
 * to the constructor into every CardItemKehu. getCardAdapter stores the batch length in size, and
 * hasNext compares it with 10, so a batch of 10 or more reports more data. updateCardAdapter is
 * overridden with an empty body, so an update leaves both the existing adapter and size as they
 * were.
 */
package com.daltetia.smartcall.dataformat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.common.proto.MCompanyCustomList;
import com.daltetia.smartcall.card.CardItemKehu;

import java.util.ArrayList;
import java.util.List;

//客户数据适配
public class DfItemKehu extends DataFormat {
    /**
     * Set once in the constructor; every card built here gets the same value.
     */
    private String listType;

    /**
     * listType and nk are passed unchanged to every CardItemKehu this adapter builds.
     */
    public DfItemKehu(String listType, String nk) {
        this.listType = listType;
        this.nk = nk;
    }

    @Override
    public boolean hasNext() {

        // Example: a first page of 10 records sets size to 10 and returns true; a later page of 3
        // sets size to 3 and returns false. Before any response size is 1, so false.
        if (size < 10)
            return false;
        return true;
    }

    @Override
    public CardAdapter getCardAdapter(Context context, Son son, int pageindex) {
        List<Card> list = new ArrayList<Card>();
        MCompanyCustomList data = (MCompanyCustomList) son.getBuild();
        // Taken from this batch only; an empty list gives size 0 and an empty adapter.
        size = data.list.size();
        for (MCompanyCustom o : data.list) {
            CardItemKehu card = new CardItemKehu(o, listType, nk);
            list.add(card);
        }
        return new CardAdapter(context, list);
    }

    /**
     * The adapter passed in is left unchanged, and size keeps its value from the last
     * getCardAdapter call.
     */
    @Override
    public void updateCardAdapter(Context context, Son son, RecyclerView.Adapter mAdapter) {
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
    /**
     * Set once in the constructor; every card built shares the same value.
     */
    private String nk;

}
