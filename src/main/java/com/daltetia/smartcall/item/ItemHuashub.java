/*
 * Binds one MVoiceView row from a CardItemHuashub into a list item. getView inflates item_huashub,
 * the constructor looks up the four TextViews, and set fills them for a position and wires the row
 * click. The click asks for storage and audio permissions. Once they are granted, it may start a
 * getresult request through ApisFactory and then opens FrgUpvoice2 in a TitleAct. set must run
 * after construction, since it relies on the views found there and on the context the constructor
 * stores.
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
import com.daltetia.smartcall.card.CardItemHuashub;
import com.daltetia.smartcall.frg.FrgUpvoice2;

public class ItemHuashub extends BaseItem{
    public ItemHuashub(View v, Context cx) {
        super(v);
        this.context = cx;
        initView();
    }

    @SuppressLint("InflateParams")
    public static ItemHuashub getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        if (parent == null) {
            convertView = flater.inflate(R.layout.item_huashub, null);
        } else {
            convertView = flater.inflate(R.layout.item_huashub, parent, false);
        }
        ItemHuashub holder = new ItemHuashub(convertView, context);
        return holder;
    }

	public TextView tv_title,tv_code,tv_line,tv_need;

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
                this.tv_title=(TextView)findViewById(R.id.tv_title);
                this.tv_code=(TextView)findViewById(R.id.tv_code);
                this.tv_line=(TextView)findViewById(R.id.tv_line);
                this.tv_need=(TextView)findViewById(R.id.tv_need);
    }

    /**
     * posion is zero-based, and every use below adds one to it.
     */
    public void set(final int posion,final CardItemHuashub card){
        this.card=card;
        final MVoiceView item =(MVoiceView) card.item;

        // Pads one-digit numbers to two digits: posion 0 gives "01.", posion 8 gives "09." and
        // posion 9 gives "10.".
        if((posion+1)<10){
            tv_code.setText("0"+(posion+1)+".");
        }else{
            tv_code.setText((posion+1)+".");
        }
        tv_title.setText(item.words);

        // Each branch sets visibility explicitly, so a holder rebound from a type 1 or 3 row to
        // another type hides tv_need again.
        if(item.type==1){
            tv_need.setVisibility(View.VISIBLE);
            if(item.isNeed==1){
                tv_need.setBackgroundResource(R.mipmap.qsh_ic_biyao);
            }else {
                tv_need.setBackgroundResource(R.mipmap.qsh_ic_feibiyao);
            }
        }else if(item.type==3){
            tv_need.setVisibility(View.VISIBLE);
            tv_need.setBackgroundResource(R.mipmap.qsh_ic_dongtaiyuyin);
        }else {
            tv_need.setVisibility(View.GONE);
        }

        // tv_line gets one of two backgrounds chosen by hasChange, the same flag that decides
        // whether the click sends a request.
        if(item.hasChange==1){
            tv_line.setBackgroundResource(R.mipmap.qsh_ic_redbiaoqian);
        }else {
            tv_line.setBackgroundResource(R.mipmap.qsh_ic_bluebiaoqian);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Helper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO}, new PermissionRequest() {
                    @Override
                    public void onGrant(String[] permissions, int[] results) {
                        // The request runs only for rows with hasChange 1. Type 1 rows key it by
                        // item.code and card.pid; other types use the id as a string with an empty
                        // second value. The screen opens next whatever hasChange holds.
                        if(item.hasChange==1){
                            if(item.type==1){
                                ApisFactory.getApiMOk().load(context,ItemHuashub.this,"getresult",item.code,card.pid);
                            }else{
                                ApisFactory.getApiMOk().load(context,ItemHuashub.this,"getresult",String.valueOf(item.id),"");
                            }
                        }
                        // pos is passed one-based, matching the label. Type 3 goes through Helper
                        // with TitleAct; other types open it the same way with mtag 2.
                        if(item.type==3){
                            Helper.startActivity(context,FrgUpvoice2.class,TitleAct.class,"item",item,"pos",posion+1,"pid",card.pid);
                        }
                        else {


                            Helper.startActivity(context,FrgUpvoice2.class,TitleAct.class,"item",item,"pos",posion+1,"pid",card.pid,"mtag",2);
                        }
                    }
                });

            }
        });
    }

}
