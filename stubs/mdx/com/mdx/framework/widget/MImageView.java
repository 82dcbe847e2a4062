// Stand-in for the com.mdx.framework library (MImageView), written from the app's callers.
package com.mdx.framework.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MImageView extends ImageView {
	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawable(Drawable drawable) {
		setImageDrawable(drawable);
	}
}
