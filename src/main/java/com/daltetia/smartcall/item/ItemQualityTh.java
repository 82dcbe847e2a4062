/*
 * Quality-table row holder: getView inflates item_quality_th, and the constructor looks up the
 * date cell and the six grade cells once. set fills them from the MCallQuality in the card,
 * turning each count into text, so a zero count shows as "0".
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.common.proto.MCallQuality;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemQualityTh;

/**
 * One day of call quality: the date and the counts of grades A to F, in the columns of FrgQualityTh's header.
 */
public class ItemQualityTh extends BaseItem {
    public TextView tv_time;
    public TextView tv_a;
    public TextView tv_b;
    public TextView tv_c;
    public TextView tv_d;
    public TextView tv_e;
    public TextView tv_f;

    public ItemQualityTh(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    public static ItemQualityTh getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        // Rootless when parent is null; otherwise inflated with the parent's layout params but
        // left detached for the RecyclerView to add.
        if (parent == null) {
            convertView = flater.inflate(R.layout.item_quality_th, null);
        } else {
            convertView = flater.inflate(R.layout.item_quality_th, parent, false);
        }
        return new ItemQualityTh(convertView, context);
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_a = (TextView) findViewById(R.id.tv_a);
        tv_b = (TextView) findViewById(R.id.tv_b);
        tv_c = (TextView) findViewById(R.id.tv_c);
        tv_d = (TextView) findViewById(R.id.tv_d);
        tv_e = (TextView) findViewById(R.id.tv_e);
        tv_f = (TextView) findViewById(R.id.tv_f);
    }

    public void set(int posion, CardItemQualityTh card) {
        this.card = card;
        MCallQuality item = (MCallQuality) card.item;
        tv_time.setText(item.time);
        // String.valueOf is needed: a bare int passed to setText is taken as a string resource id,
        // so a count of 3 would look up resource 3 instead of showing "3".
        tv_a.setText(String.valueOf(item.cntA));
        tv_b.setText(String.valueOf(item.cntB));
        tv_c.setText(String.valueOf(item.cntC));
        tv_d.setText(String.valueOf(item.cntD));
        tv_e.setText(String.valueOf(item.cntE));
        tv_f.setText(String.valueOf(item.cntF));
    }
}
