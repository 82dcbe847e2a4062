/*
 * Shows one MNote in a swipe-menu row and lets the user open it for editing or request its
 * deletion. set writes phone, plan name, remark, time and employee name, and one color string
 * picks both the icon and the delete button's color. Tapping the content area opens FrgAddbianqian
 * in TitleAct with the note's id and phone. Tapping either the delete button or the iv_gb image
 * calls the delete-note API with the note id. del then broadcasts code 10010 with an empty string
 * to handlers named FrgHomethree.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MNote;
import com.daltetia.common.proto.MRet;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemHomeThree;
import com.daltetia.smartcall.frg.FrgAddbianqian;

public class ItemHomeThree extends BaseItem {
    public ImageView iv_gb;
    public LinearLayout ll_content;
    public SwipeMenuLayout swipemenu;
    public TextView tv_address;
    public ImageView tv_bg;
    public TextView tv_del;
    public TextView tv_name;
    public TextView tv_name2;
    public TextView tv_time;
    public TextView tv_zhuyi;

    public ItemHomeThree(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }



    @SuppressLint("InflateParams")
    public static ItemHomeThree getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        if (parent == null) {
            convertView = flater
                    .inflate(R.layout.item_home_three, null);
        } else {
            convertView = flater
                    .inflate(R.layout.item_home_three, parent, false);
        }

        return new ItemHomeThree(convertView, context);
    }

    private void initView() {
        this.findVMethod();
    }

    private void findVMethod() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_bg = (ImageView) findViewById(R.id.tv_bg);
        iv_gb = (ImageView) findViewById(R.id.iv_gb);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_zhuyi = (TextView) findViewById(R.id.tv_zhuyi);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_del = (TextView) findViewById(R.id.tv_del);
        swipemenu = (SwipeMenuLayout) findViewById(R.id.swipemenu);

        // Logs the horizontal scroll offset on each touch event and returns false, so the event is
        // not consumed and SwipeMenuLayout's own touch handling still runs.
        swipemenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("swipemenu", swipemenu.getScrollX() + "");
                return false;
            }
        });

    }

    /**
     * posion is not used; card.item must be an MNote or the cast throws ClassCastException.
     */
    public void set(int posion, final CardItemHomeThree card) {
        this.card = card;
         final MNote item = (MNote) card.item;
        tv_name.setText(item.phone);
        // A null or empty plan name hides the line, and both branches set visibility so a reused
        // row does not keep the previous note's state.
        if (TextUtils.isEmpty(item.planName)) {
            tv_address.setVisibility(View.GONE);
        } else {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(item.planName);
        }
        tv_zhuyi.setText(item.remark);
        tv_time.setText(item.time);
        tv_name2.setText(item.empName);

        // One color value sets both the icon and the delete button's tint. For example, "#DD1F25"
        // gives qsh2_ic_red and a button in that same red. Any other value, or none, gives the
        // grey ones.
        switch (item.color == null ? "" : item.color) {
            case "#DD1F25"://红色
                tv_bg.setImageResource(R.mipmap.qsh2_ic_red);
                tv_del.setBackgroundColor(Color.parseColor("#DD1F25"));
                break;
            case "#F9A33C"://橙
                tv_bg.setImageResource(R.mipmap.qsh2_ic_yellow);
                tv_del.setBackgroundColor(Color.parseColor("#F9A33C"));
                break;
            case "#33A948"://绿色
                tv_bg.setImageResource(R.mipmap.qsh2_ic_blue);
                tv_del.setBackgroundColor(Color.parseColor("#33A948"));
                break;
            case "#CBCDCD"://灰色
            default:
                tv_bg.setImageResource(R.mipmap.qsh2_ic_grey);
                tv_del.setBackgroundColor(Color.parseColor("#CBCDCD"));
                break;
        }

        // Only the content area opens the note; besides mtype 1 and the note id as mid, this also
        // passes the phone as "name".
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(context, FrgAddbianqian.class, TitleAct.class, "mtype", 1,
                        "mid", item.id, "name", item.phone
                );
            }
        });

        tv_del.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "del" argument matches this class's del(MRet, Son) method, and the same
                // request is also sent from iv_gb below.
                ApisFactory.getApiMDelNote().load(context,ItemHomeThree.this,"del",item.id);
            }
        });


        iv_gb.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the same delete request as tv_del, so either control acts on the note id
                // captured at this bind.
                ApisFactory.getApiMDelNote().load(context,ItemHomeThree.this,"del",item.id);
            }
        });
    }

    /**
     * Uses neither argument; it only broadcasts code 10010 with an empty string to handlers named
     * "FrgHomethree", whose exact spelling and case must match the receiver.
     */
    public void del(MRet mRet, Son son) {
        Frame.HANDLES.sentAll("FrgHomethree",10010,"");

    }
}
