/*
 * Shows one MVoiceView script line in a numbered row with a type badge and a changed or unchanged
 * tag. On tap it requests storage and audio-recording permissions before opening FrgUpvoice2 in
 * TitleAct. set derives a two-digit, one-based number from the list position, picks the badge from
 * type and isNeed, and picks the tag from hasChange. In the grant callback, items with hasChange 1
 * first send a "getresult" request; the page then opens with the item, its one-based position and
 * card.pid.
 */
package com.daltetia.smartcall.item;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.utility.permissions.PermissionRequest;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MVoiceView;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemHuashua;
import com.daltetia.smartcall.frg.FrgUpvoice2;

public class ItemHuashua extends BaseItem {
    public TextView tv_code;
    public TextView tv_line;
    public TextView tv_need;
    public TextView tv_title;

    public ItemHuashua(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }



    @SuppressLint("InflateParams")
    public static ItemHuashua getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        if (parent == null) {
            convertView = flater
                    .inflate(R.layout.item_huashua, null);
        } else {
            convertView = flater
                    .inflate(R.layout.item_huashua, parent, false);
        }

        return new ItemHuashua(convertView, context);
    }

    private void initView() {
        this.findVMethod();
    }

    private void findVMethod() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_need = (TextView) findViewById(R.id.tv_need);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_line = (TextView) findViewById(R.id.tv_line);
    }

    public void set(final int posion, final CardItemHuashua card) {
        this.card = card;
        final MVoiceView item = (MVoiceView) card.item;
        // Positions 0 to 8 get a leading zero: posion 0 shows "01.", 8 shows "09.", and 9 shows
        // "10."; from posion 99 on, the number has three digits, for example "100.".
        if (posion + 1 < 10) {
            tv_code.setText("0" + (posion + 1) + ".");
        } else {
            tv_code.setText((posion + 1) + ".");
        }

        // Type 1 shows a required or optional badge chosen by isNeed == 1, type 3 shows its own
        // badge, and any other type hides the badge. Each branch sets visibility, so reused rows
        // stay correct.
        if (item.type == 1) {
            tv_need.setVisibility(View.VISIBLE);
            if (item.isNeed == 1) {
                tv_need.setBackgroundResource(R.mipmap.qsh_ic_biyao);
            } else {
                tv_need.setBackgroundResource(R.mipmap.qsh_ic_feibiyao);
            }
        } else if (item.type == 3) {
            tv_need.setVisibility(View.VISIBLE);
            tv_need.setBackgroundResource(R.mipmap.qsh_ic_dongtaiyuyin);
        }else {
            tv_need.setVisibility(View.GONE);
        }



        tv_title.setText(item.words);

        // Any hasChange other than 1, including 0, gives the blue tag.
        if (item.hasChange == 1) {
            tv_line.setBackgroundResource(R.mipmap.qsh_ic_redbiaoqian);
        } else {
            tv_line.setBackgroundResource(R.mipmap.qsh_ic_bluebiaoqian);
        }


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the request and the page opening below run inside onGrant, after the
                // request for these three permissions.
                Helper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new PermissionRequest() {
                    @Override
                    public void onGrant(String[] permissions, int[] results) {

                        if (item.hasChange == 1) {
                            // Type 1 items are sent by code plus the card's pid, and all others by
                            // their numeric id as a string with an empty pid. The page opening
                            // below runs right after this call and does not depend on its outcome.
                            if (item.type == 1) {
                                ApisFactory.getApiMOk().load(context, ItemHuashua.this, "getresult", item.code, card.pid);
                            } else {
                                ApisFactory.getApiMOk().load(context, ItemHuashua.this, "getresult", String.valueOf(item.id), "");
                            }
                        }
                        if (item.type == 3) {//动态
                            // pos is one-based, matching the number shown in tv_code.
                            Helper.startActivity(context, FrgUpvoice2.class, TitleAct.class, "item",item, "pos", posion + 1, "pid", card.pid);
                        } else {
                            // Other types open FrgUpvoice2 the same way, with mtag 1.
                            Helper.startActivity(context, FrgUpvoice2.class, TitleAct.class, "item", item, "pos", posion + 1, "pid", card.pid, "mtag", 1);
                        }

                    }
                });

            }
        });

    }

}
