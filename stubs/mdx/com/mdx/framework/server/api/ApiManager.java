// TEMPORARY copy (removed before merging main).
package com.mdx.framework.server.api;

import android.content.Context;

public class ApiManager {
	public interface OnResult {
		void onResult(Son son);
	}

	public static void request(Context context, UpdateOne one, String[][] extraParams, OnResult callback) {
	}
}
