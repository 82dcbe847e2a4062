// Stand-in for the com.mdx.framework library (ActionBar), written from the app's callers.
package com.mdx.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The horizontal bar TitleAct shows above its fragment. */
public class ActionBar extends LinearLayout {
	public ActionBar(Context context) {
		this(context, null);
	}

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}
}
