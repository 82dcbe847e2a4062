/*
 * Renders one MVoice entry as a list row with a play icon, an expandable list of alternatives and
 * a match marker. getView inflates item_jilu_left and the constructor finds the views. set binds
 * the text, rebuilds the expanded list and wires the clicks. The play click starts the row's frame
 * animation and hands both the item and the animating view to FrgJilv and FrgUnknownJilu through
 * Frame.HANDLES. A long press on ll_bofang records the expanded state in the card's expanded map.
 */
package com.daltetia.smartcall.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.daltetia.common.proto.MVoice;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemJiluLeft;

public class ItemJiluLeft extends BaseItem {
	public ImageView imageView,animatin;

	public LinearLayout ll_bofang, ll_more;
	public TextView tv_content,tv_match;

	/**
	 * Taken from animatin's drawable on every set, so that drawable must be an AnimationDrawable
	 * or the cast fails.
	 */
	private AnimationDrawable animationDrawable;
	public ItemJiluLeft(View v, Context cx) {
		super(v);
		this.context = cx;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemJiluLeft getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_jilu_left, null);
		} else {
			convertView = flater.inflate(R.layout.item_jilu_left, parent, false);
		}
		ItemJiluLeft holder = new ItemJiluLeft(convertView, context);
		return holder;
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		this.ll_bofang = (LinearLayout) findViewById(R.id.ll_bofang);
		this.tv_content = (TextView) findViewById(R.id.tv_content);
        this.tv_match=(TextView)findViewById(R.id.tv_match);
        this.imageView=(ImageView)findViewById(R.id.imageView);
        this.animatin=(ImageView)findViewById(R.id.animatin);
        this.ll_more=(LinearLayout)findViewById(R.id.ll_more);
	}

	public void set(final int posion, final CardItemJiluLeft card) {
		this.card = card;
		final MVoice item = (MVoice) card.item;

        this.tv_content.setText(item.title);

        // Cleared first because set can run again on the same holder; without it the alternatives
        // would be appended a second time.
        ll_more.removeAllViews();
        // card.expanded, keyed by posion, keeps the expanded state across bindings. The long press
        // below is what sets it.
        if(card.expanded.get(posion)){
            ll_more.setVisibility(View.VISIBLE);
        }else{
            ll_more.setVisibility(View.GONE);
        }
        Log.d("+++",card.expanded.toString());
        // Each alternative becomes a numbered TextView, so a second value "abc" is shown as
        // "2、abc".
        for (int i=0;i<item.other.size();i++){
            TextView tv=new TextView(context);
            tv.setText((i+1)+"、"+item.other.get(i).value);
            ll_more.addView(tv);
        }

        // tv_match is hidden only when state is not "-1" and mached is non-empty. State "-1" shows
        // it whatever mached holds.
        if(item.state.equals("-1")){
            tv_match.setVisibility(View.VISIBLE);
        }else {
            if(TextUtils.isEmpty(item.mached)){
                tv_match.setVisibility(View.VISIBLE);
            }else{
                tv_match.setVisibility(View.GONE);
            }
        }

        animationDrawable=(AnimationDrawable)animatin.getDrawable();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing here stops the animation; the animating view itself is what is sent
                // under 10002.
                animationDrawable.start();
                Frame.HANDLES.sentAll("FrgJilv", 10001, item);
                Frame.HANDLES.sentAll("FrgJilv", 10002, animatin);
                Frame.HANDLES.sentAll("FrgUnknownJilu", 10001, item);
                Frame.HANDLES.sentAll("FrgUnknownJilu", 10002, animatin);
            }
        });

        ll_bofang.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The long press only expands and never collapses. Returning false leaves the
                // event unconsumed.
                if(ll_more.getVisibility()==View.GONE){
                    card.expanded.put(posion,true);
                    ll_more.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });
	}
}
