// TEMPORARY copy (removed before merging main).
package com.mdx.framework.server.api;

public class ApiUpdate {
	private UpdateOne one;

	public UpdateOne getUpdateOne() {
		return one;
	}
}
