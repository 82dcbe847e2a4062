// Stand-in for the com.mdx.framework library (Frame), written from the app's callers.
package com.mdx.framework;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.mdx.framework.activity.MFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Frame {
	public static final Handles HANDLES = new Handles();
	public static final ImageCache IMAGECACHE = new ImageCache();

	/** Process-global registry of fragments by id; messages and closes run on the main thread. */
	public static class Handles {
		private final LinkedHashMap<MFragment, String> frags = new LinkedHashMap<>();
		private final Handler handler = new Handler(Looper.getMainLooper());

		public synchronized void add(String id, MFragment frag) {
			frags.remove(frag);
			frags.put(frag, id);
		}

		public synchronized void remove(MFragment frag) {
			frags.remove(frag);
		}

		private synchronized ArrayList<MFragment> get(String id) {
			ArrayList<MFragment> list = new ArrayList<>();
			for (MFragment f : frags.keySet()) if (frags.get(f).equals(id)) list.add(f);
			return list;
		}

		public void sentAll(final String id, final int code, final Object obj) {
			onMain(new Runnable() {
				public void run() {
					for (MFragment f : get(id)) if (frags.containsKey(f)) f.disposeMsg(code, obj);
				}
			});
		}

		/** Finishes the activity of every screen registered under id. */
		public void closeAll(final String id) {
			onMain(new Runnable() {
				public void run() {
					for (MFragment f : get(id)) {
						FragmentActivity act = f.getActivity();
						if (act != null) act.finish();
					}
				}
			});
		}

		private void onMain(Runnable r) {
			if (Looper.myLooper() == Looper.getMainLooper()) r.run();
			else handler.post(r);
		}
	}

	/** An image cache that holds nothing. */
	public static class ImageCache {
		public long getsize() {
			return 0;
		}

		public void clean() {
		}

		public void cleanMemoryCache() {
		}

		public void cleanCache() {
		}
	}
}
