/*
 * Notification row holder: set shows an MNotify's title, content and time and arms the delete
 * view. A tap starts the MDelNotify call with this holder as the reply target. The framework then
 * calls del by name; del finds the RecyclerView currently holding the row and, if its adapter is a
 * CardAdapter, removes the bound card and redraws the list.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MNotify;
import com.daltetia.common.proto.MRet;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemXiaoxi;

/**
 * Notification row. Its delete control removes the notification on the server, then the row
 * removes its card from the list it is shown in.
 */
public class ItemXiaoxi extends BaseItem {
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_time;
    public TextView tv_del;

    public ItemXiaoxi(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    public static ItemXiaoxi getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        // Rootless inflate without a parent; otherwise the parent supplies layout params, and
        // attaching is left to the RecyclerView.
        if (parent == null) {
            convertView = flater.inflate(R.layout.item_xiaoxi, null);
        } else {
            convertView = flater.inflate(R.layout.item_xiaoxi, parent, false);
        }
        return new ItemXiaoxi(convertView, context);
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_del = (TextView) findViewById(R.id.tv_del);
    }

    public void set(int posion, CardItemXiaoxi card) {
        this.card = card;
        final MNotify item = (MNotify) card.item;
        tv_title.setText(item.title);
        tv_content.setText(item.content);
        tv_time.setText(item.time);
        // The listener captures this bind's item, so the request carries the id of the
        // notification shown at that moment.
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "del" names the reply method below.
                ApisFactory.getApiMDelNotify().load(context, ItemXiaoxi.this, "del", item.id);
            }
        });
    }

    /**
     * FrgXiaoxi takes no messages, so the row takes its own card out of the shown list.
     */
    public void del(MRet ret, Son son) {
        // A detached row has no RecyclerView parent (getParent may be null); the reply is then
        // dropped and nothing is removed.
        if (!(itemView.getParent() instanceof RecyclerView)) return;
        RecyclerView.Adapter adapter = ((RecyclerView) itemView.getParent()).getAdapter();
        if (adapter instanceof CardAdapter) {
            ((CardAdapter) adapter).remove(card);
            // Every row is redrawn, since no position for the removed card is worked out here.
            adapter.notifyDataSetChanged();
        }
    }
}
