// Stand-in for the com.mdx.framework library (ActionBar), written from the app's callers.
package com.mdx.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The bar TitleAct shows above its fragment; a view added to it fills its width. */
public class ActionBar extends FrameLayout {
	public ActionBar(Context context) {
		this(context, null);
	}

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
