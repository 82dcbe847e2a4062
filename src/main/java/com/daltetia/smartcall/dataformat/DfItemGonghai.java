/*
 * Builds and refreshes customer cards from an MCompanyCustomList response. getCardAdapter wraps
 * each MCompanyCustom in a CardItemGonghai and stores the batch length in size, which hasNext
 * compares with 10, so a batch of 10 or more reports more data and a shorter one does not.
 * updateCardAdapter edits an adapter that already exists instead of building one, dropping a card
 * whose gid is absent from the new response and then notifying the adapter.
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
import com.daltetia.smartcall.card.CardItemGonghai;

import java.util.ArrayList;
import java.util.List;

//公海数据适配
public class DfItemGonghai extends DataFormat {

    @Override
    public boolean hasNext() {

        // Example: a response of 10 records sets size to 10 and this returns true; 7 records gives
        // 7 and false. Before any response size is 1, so false.
        if (size < 10)
            return false;
        return true;
    }

    @Override
    public CardAdapter getCardAdapter(Context context, Son son, int pageindex) {
        List<Card> list = new ArrayList<Card>();
        MCompanyCustomList data = (MCompanyCustomList) son.getBuild();
        // Recorded before the loop so hasNext sees the length of this batch; an empty list sets
        // size to 0.
        size = data.list.size();
        for (MCompanyCustom o : data.list) {
            CardItemGonghai card = new CardItemGonghai(o);
            list.add(card);
        }
        return new CardAdapter(context, list);
    }

    /**
     * 更新该适配器的数据
     *
     * @param context
     * @param son
     * @param mAdapter
     */
    @Override
    public void updateCardAdapter(Context context, Son son, RecyclerView.Adapter mAdapter) {
        List<Card> list = new ArrayList<Card>();
        MCompanyCustomList data = (MCompanyCustomList) son.getBuild();
        // size is refreshed here too, so hasNext reflects the latest update response and not only
        // the first load.
        size = data.list.size();
        CardAdapter cardAdapter = (CardAdapter) mAdapter;
        for (int i = 0; i < cardAdapter.getItemCount(); i++) {
            Object ob = cardAdapter.get(i);
            // Cards of other types in the same adapter are skipped, so only CardItemGonghai
            // entries are checked by gid.
            if (!(ob instanceof CardItemGonghai)) {
                continue;
            }
            CardItemGonghai cc = (CardItemGonghai) ob;
            MCompanyCustom mc = (MCompanyCustom) cc.item;
            boolean isfind = false;
            // Linear scan of the new records for a matching gid; the cost grows as cards times
            // records.
            for (MCompanyCustom o : data.list) {
                if (mc.gid.equals(o.gid)) {
                    isfind = true;
                    break;
                }
            }
            if (!isfind) {
                //当前ID没有找到 删除当前项
                cardAdapter.remove(mc);
                // Leaving the loop right after the removal means at most one card is removed per
                // call, and the loop never walks indices shifted by remove.
                break;
            }
        }
        // Called once after the scan, whether or not a card was removed.
        cardAdapter.mnotifyDataSetChanged();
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
