// Stand-in for the com.mdx.framework library (Card), written from the app's callers.
package com.mdx.framework.widget.pagerecycleview.ada;

import android.support.v7.widget.RecyclerView;

/** One row of a CardAdapter; type is an R.string id whose value is the holder's class name. */
public abstract class Card<T> {
	public int type;
	public T item;
	public Object lastitem;

	public void setItem(T item) {
		this.item = item;
	}

	public abstract void bind(RecyclerView.ViewHolder holder, int position);
}
