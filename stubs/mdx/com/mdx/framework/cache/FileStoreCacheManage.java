// Stand-in for the com.mdx.framework library (FileStoreCacheManage), written from the app's callers.
package com.mdx.framework.cache;

public class FileStoreCacheManage {
	public static final FileManager FILEMANAGER = new FileManager("file");
}
