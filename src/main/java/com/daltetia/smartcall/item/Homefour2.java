/*
 * Shows one company employee as a list row with a letter label, the employee's title and
 * "department/position", and passes the employee's account to FramUtils.call when the row is
 * tapped. getView inflates the row layout, the constructor binds the three text fields, and set
 * fills them from a CardHomefour2 whose item must be an MCompanyEmployee.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.common.proto.MCompanyEmployee;
import com.daltetia.frameexpansion.utils.FramUtils;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardHomefour2;

public class Homefour2 extends BaseItem {
    public TextView tv_letter;
    public TextView tv_name;
    public TextView tv_pos;

    public Homefour2(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView();
    }



    /**
     * The lint warning is suppressed for the null-parent branch, which inflates with no root so
     * the layout's root params are dropped; with a parent they apply, and false leaves attaching
     * to the list.
     */
    @SuppressLint("InflateParams")
    public static Homefour2 getView(Context context, ViewGroup parent) {
        LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        if (parent == null) {
            convertView = flater
                    .inflate(R.layout.item_homefour2, null);
        } else {
            convertView = flater
                    .inflate(R.layout.item_homefour2, parent, false);
        }

        return new Homefour2(convertView, context);
    }

    private void initView() {
        this.findVMethod();
    }

    private void findVMethod() {
        tv_letter = (TextView) findViewById(R.id.tv_letter);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_pos = (TextView) findViewById(R.id.tv_pos);
    }

    public void set(int posion, final CardHomefour2 card) {
        this.card = card;

        tv_letter.setText(card.letter);
        final MCompanyEmployee item = (MCompanyEmployee) card.item;
        tv_name.setText(item.title);
        // For example, departName "Sales" and positionName "Lead" show "Sales/Lead"; a null part
        // is printed as "null" by string concatenation.
        tv_pos.setText(item.departName + "/" + item.positionName);

        // Each bind sets a new listener that captures this bind's item, so a reused row always
        // acts on the employee it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FramUtils.call(context, item.account);
            }
        });

    }
}
