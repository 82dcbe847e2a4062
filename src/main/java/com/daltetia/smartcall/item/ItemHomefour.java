/*
 * Shows a company employee's title and "department/position" in a list row and passes the
 * employee's account to FramUtils.call when the row is tapped. getView inflates item_homefour, the
 * constructor binds the two text views, and set fills them from a CardItemHomefour whose item must
 * be an MCompanyEmployee.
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
import com.daltetia.smartcall.card.CardItemHomefour;

public class ItemHomefour extends BaseItem
{
    public TextView tv_name;
    public TextView tv_pos;
    
    public ItemHomefour(View itemView, Context context) {
		super(itemView);
		this.context = context;
		initView();
	}


    
    /**
     * The lint warning is suppressed for the null-parent branch, which inflates without a root and
     * so drops the root's layout params.
     */
    @SuppressLint("InflateParams")
    public static ItemHomefour getView(Context context,ViewGroup parent) {
    	LayoutInflater flater = LayoutInflater.from(context);
        View convertView;
        if (parent == null) {
            convertView = flater
                    .inflate(R.layout.item_homefour, null);
        } else {
            convertView = flater
                    .inflate(R.layout.item_homefour, parent, false);
        }

        return new ItemHomefour(convertView, context);
    }
    
    private void initView() {
    	this.findVMethod();
    }
    
    private void findVMethod(){
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_pos = (TextView) findViewById(R.id.tv_pos);
    }
    
    public void set(int posion, final CardItemHomefour card) {
        this.card = card;
        final MCompanyEmployee item = (MCompanyEmployee) card.item;
        tv_name.setText(item.title);
        // For example, departName "Sales" and positionName "Lead" show "Sales/Lead"; a null part
        // is printed as "null".
        tv_pos.setText(item.departName+"/"+item.positionName);

        // A new listener is set on each bind and captures that bind's item, so a reused row calls
        // the account it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FramUtils.call(context,item.account);
            }
        });
    
    
    }
}
