// Stand-in for the com.mdx.framework library (OnPageSwipListener), written from the app's callers.
package com.mdx.framework.widget.pagerecycleview.widget;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.widget.util.DataFormat;

/** What a paged list loads: the api's request, paged, formatted into cards by format. */
public class OnPageSwipListener {
	private final Context context;
	private final ApiUpdate api;
	private final DataFormat format;

	public OnPageSwipListener(Context context, ApiUpdate api, DataFormat format) {
		this.context = context;
		this.api = api;
		this.format = format;
	}

	public Context getContext() {
		return context;
	}

	public DataFormat getDataFormat() {
		return format;
	}

	/** Requests page (from 1) with format's next-page params, or page and size 10 when it has none. */
	public void request(int page, ApiManager.OnResult callback) {
		String[][] extra = format.getPageNext();
		if (extra == null) extra = new String[][]{{ApiManager.PAGE, String.valueOf(page)}, {ApiManager.SIZE, "" + ApiManager.PAGE_SIZE}};
		ApiManager.request(context, api.getUpdateOne(), extra, callback);
	}
}
