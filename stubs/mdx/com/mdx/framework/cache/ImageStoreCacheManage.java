// Stand-in for the com.mdx.framework library (ImageStoreCacheManage), written from the app's callers.
package com.mdx.framework.cache;

public class ImageStoreCacheManage {
	public static final FileManager FILEMANAGER = new FileManager("image");
}
