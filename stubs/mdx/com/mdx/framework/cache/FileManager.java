// Stand-in for the com.mdx.framework library (the cache managers' FILEMANAGER), written from the app's callers.
package com.mdx.framework.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** One cache folder under the app's cache dir; TEMPFILES.tempSize is its size in bytes. */
public class FileManager {
	public final TempFiles TEMPFILES = new TempFiles();
	private final String name;
	private File dir;

	public static class TempFiles {
		public long tempSize;
	}

	FileManager(String name) {
		this.name = name;
	}

	/** Finds each cache folder and measures it; the framework's activities call this when created. */
	public static void init(Context context) {
		DataStoreCacheManage.FILEMANAGER.measure(context);
		FileStoreCacheManage.FILEMANAGER.measure(context);
		ImageStoreCacheManage.FILEMANAGER.measure(context);
	}

	private void measure(Context context) {
		dir = new File(context.getCacheDir(), "mdx/" + name);
		dir.mkdirs();
		TEMPFILES.tempSize = size(dir);
	}

	/** Deletes this folder's files, then runs onDone on the main thread. */
	public void clear(Runnable onDone) {
		if (dir != null) {
			delete(dir);
			dir.mkdirs();
			TEMPFILES.tempSize = size(dir);
		}
		if (onDone != null) new Handler(Looper.getMainLooper()).post(onDone);
	}

	private static long size(File f) {
		File[] files = f.listFiles();
		if (files == null) return f.length();
		long n = 0;
		for (File c : files) n += size(c);
		return n;
	}

	private static void delete(File f) {
		File[] files = f.listFiles();
		if (files != null) for (File c : files) delete(c);
		f.delete();
	}
}
