/*
 * Binds one company employee row in a list: getView inflates the row layout and builds the holder,
 * whose constructor looks up the name and position views, and set fills them from the card's
 * MCompanyEmployee. Tapping the row sends a request carrying the employee id and the card's gid.
 * On a non-null result, setemp sends refresh codes to three named screens.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MCompanyEmployee;
import com.daltetia.common.proto.MRet;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemLixiren;

public class ItemLixiren extends BaseItem {

    public TextView tv_name;
    public TextView tv_pos;

    public ItemLixiren(View convertView, Context context) {
        super(convertView);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    public static ItemLixiren getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View view = null;
        // With no parent the layout is inflated without a container's layout params. With a parent
        // it is inflated against that parent but not attached, leaving the list to add it.
        if (parent == null)
            view = flater.inflate(R.layout.item_lixiren, null);
        else
            view = flater.inflate(R.layout.item_lixiren, parent, false);
        ItemLixiren item = new ItemLixiren(view, context);
        return item;
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_pos = (TextView) findViewById(R.id.tv_pos);
    }

    public void set(int position, final CardItemLixiren card) {
        this.card = card;
        final MCompanyEmployee item = (MCompanyEmployee) card.item;

        tv_name.setText(item.title);
        // Shows department then position joined by a slash, e.g. "Sales/Manager". A null part is
        // printed as the text "null".
        tv_pos.setText(item.departName + "/" + item.positionName);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "setemp" argument matches the name of the setemp method below, so keep the
                // two names in step. The item and card are final so this listener can read them.
                ApisFactory.getApiMSetCustomEmp().load(context, ItemLixiren.this, "setemp", item.id, card.gid);
            }
        });
    }

    public void setemp(MRet ret, Son son) {
        if (ret != null) {
            Frame.HANDLES.sentAll("FrgLianxiren", 10001, "");
            Frame.HANDLES.sentAll("FrgHomeOne1", 10010, "");
            Frame.HANDLES.sentAll("FrgSearchNew", 10010, "");
        }
    }

}
