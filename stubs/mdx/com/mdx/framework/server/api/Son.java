// TEMPORARY copy (removed before merging main).
package com.mdx.framework.server.api;

public class Son {
	public int getError() {
		return 0;
	}

	public String getMsg() {
		return null;
	}

	public Object getBuild() {
		return null;
	}
}
