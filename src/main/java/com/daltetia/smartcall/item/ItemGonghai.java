/*
 * Shows one MCompanyCustom record in a row and offers a button that sends the record's gid to the
 * add-custom API. set fills the row, hiding each optional line whose source field is empty and
 * prefixing the others with a label, and it stores the row position. When the API answers, add
 * broadcasts code 10010 to handlers named FrgHomeTwo, with that position, and to FrgHomeOne1, with
 * an empty string. This means set must run before the button is tapped.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.common.proto.MRet;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemGonghai;

public class ItemGonghai extends BaseItem {
    /**
     * Position from the most recent set call, which add reads when the API reply arrives.
     */
    private int mposion;
    public Button tv_1;
    public TextView tv_fangan;
    public TextView tv_key;
    public TextView tv_leiji;
    public TextView tv_p;
    public TextView tv_phone;
    public TextView tv_remark;
    public TextView tv_time;

    public ItemGonghai(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    public static ItemGonghai getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        if (parent == null) {
            convertView = flater.inflate(R.layout.item_gonghai, null);
        } else {
            convertView = flater.inflate(R.layout.item_gonghai, parent, false);
        }



        return new ItemGonghai(convertView, context);
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_leiji = (TextView) findViewById(R.id.tv_leiji);
        tv_key = (TextView) findViewById(R.id.tv_key);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_1 = (Button) findViewById(R.id.tv_1);
        tv_p = (TextView) findViewById(R.id.tv_p);
        tv_fangan = (TextView) findViewById(R.id.tv_fangan);
    }

    public void set(int posion, final CardItemGonghai card) {
        this.card = card;
        // Stored because add runs later from the API reply, not from this call, and has no
        // position argument of its own.
        mposion = posion;
        final MCompanyCustom item = (MCompanyCustom) card.item;
        // TextUtils.isEmpty is true for both null and "". With a name, the name heads the row and
        // the phone moves to tv_p; without one, the phone heads the row and tv_p is hidden.
        if (TextUtils.isEmpty(item.name)) {
            tv_phone.setText(item.phone);
            tv_p.setVisibility(View.GONE);
        } else {
            tv_p.setVisibility(View.VISIBLE);
            tv_phone.setText(item.name);
            tv_p.setText(item.phone);
        }
        // Each optional line sets its visibility in both branches, so a reused row never keeps a
        // line shown or hidden from an earlier record.
        if (TextUtils.isEmpty(item.planName)) {
            tv_fangan.setVisibility(View.GONE);
        } else {
            tv_fangan.setVisibility(View.VISIBLE);
            tv_fangan.setText("方案：" + item.planName);
        }
        if (TextUtils.isEmpty(item.times)) {
            tv_leiji.setVisibility(View.GONE);
        } else {
            tv_leiji.setVisibility(View.VISIBLE);
            tv_leiji.setText("累计时长：" + item.times);
        }

        tv_time.setText(item.callTime);

        if (TextUtils.isEmpty(item.enterReason)) {
            tv_key.setVisibility(View.GONE);
        } else {
            tv_key.setVisibility(View.VISIBLE);
            tv_key.setText("入海原因：" + item.enterReason);
        }
        if (TextUtils.isEmpty(item.remark)) {
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("备注：" + item.remark);
        }


        tv_1.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "add" argument matches the name of this class's add(MRet, Son) method, and
                // this holder is passed along with it.
                ApisFactory.getApiMAddCompanyCustom().load(context, ItemGonghai.this, "add", item.gid);
            }
        });


    }

    /**
     * Uses neither argument; the position it sends is the one from the latest set call on this
     * holder, not necessarily the row whose button was tapped if the row was re-bound meanwhile.
     */
    public void add(MRet ret, Son son) {
        Frame.HANDLES.sentAll("FrgHomeTwo", 10010, mposion);
        Frame.HANDLES.sentAll("FrgHomeOne1", 10010, "");
    }
}
