// Stand-in for the com.mdx.framework library (the loading face of MFRecyclerView), written from the app's callers.
package com.mdx.framework.widget.util;

import android.content.Context;
import android.view.View;

/** What a list shows over itself while its first page loads, when it is empty, or when loading failed. */
public abstract class LoadingFace {
	public static final int LOADING = 0;
	public static final int EMPTY = 1;
	public static final int ERROR = 2;

	/** Builds the face's view; called once, when the face is set on a list. */
	public abstract View getView(Context context);

	/** Shows state LOADING, EMPTY or ERROR on the view getView built. */
	public abstract void show(int state);
}
