// Stand-in for the com.mdx.framework library (DataFormat), written from the app's callers.
package com.mdx.framework.widget.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;

/** Turns one page of a response into cards. */
public abstract class DataFormat {
	/** Asked after each page: true when another page may be loaded. */
	public abstract boolean hasNext();

	/** The cards of page pageindex (from 1). */
	public abstract CardAdapter getCardAdapter(Context context, Son son, int pageindex);

	/** The extra {key,value} params of the next request, or null for the default page and size. */
	public abstract String[][] getPageNext();

	/** Called when the list reloads from page 1. */
	public abstract void reload();

	public void updateCardAdapter(Context context, Son son, RecyclerView.Adapter adapter) {
	}
}
