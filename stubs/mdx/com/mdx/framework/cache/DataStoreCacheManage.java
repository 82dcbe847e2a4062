// Stand-in for the com.mdx.framework library (DataStoreCacheManage), written from the app's callers.
package com.mdx.framework.cache;

public class DataStoreCacheManage {
	public static final FileManager FILEMANAGER = new FileManager("data");
}
