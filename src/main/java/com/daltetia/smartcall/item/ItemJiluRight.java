/*
 * Holds a list row for an MVoice entry from a CardItemJiluRight. getView inflates item_jilu_right,
 * the constructor finds ll_bofang and tv_content, and set fills tv_content with the title.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetia.common.proto.MVoice;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemJiluRight;

public class ItemJiluRight extends BaseItem {
	public LinearLayout ll_bofang;
	public TextView tv_content;

	public ItemJiluRight(View v, Context cx) {
		super(v);
		this.context = cx;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemJiluRight getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_jilu_right, null);
		} else {
			convertView = flater.inflate(R.layout.item_jilu_right, parent, false);
		}
		ItemJiluRight holder = new ItemJiluRight(convertView, context);
		return holder;
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		this.ll_bofang = (LinearLayout) findViewById(R.id.ll_bofang);
		this.tv_content = (TextView) findViewById(R.id.tv_content);
	}

	/**
	 * Only item.title is read. The card is stored in the inherited card field before binding.
	 */
	public void set(final int posion, final CardItemJiluRight card) {
		this.card = card;
		final MVoice item = (MVoice) card.item;
        this.tv_content.setText(item.title);
	}
}
