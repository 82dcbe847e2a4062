// Stand-in for the com.mdx.framework library (MRecyclerView), written from the app's callers.
package com.mdx.framework.widget.pagerecycleview;

import android.content.Context;
import android.util.AttributeSet;

/** The same paged, pull-to-refresh list as MFRecyclerView. */
public class MRecyclerView extends MFRecyclerView {
	public MRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
