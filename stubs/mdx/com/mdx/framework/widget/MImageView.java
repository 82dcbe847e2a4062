// Stand-in for the com.mdx.framework library (MImageView), written from the app's callers.
package com.mdx.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MImageView extends ImageView {
	private volatile String url;

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawable(Drawable drawable) {
		setImageDrawable(drawable);
	}

	/** Shows the picture at url, fetched and decoded off the main thread; of several urls set, the last one shows. */
	public void setUrl(final String url) {
		this.url = url;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
					post(new Runnable() {
						@Override
						public void run() {
							if (url.equals(MImageView.this.url)) setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					Log.w("MImageView", "no picture at " + url, e);
				}
			}
		}).start();
	}
}
