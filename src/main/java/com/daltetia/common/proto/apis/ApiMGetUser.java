/*
 * Sends the MGetUser request with no parameters: get stores method, context and parent and builds
 * the UpdateOne, load passes it to ApiManager.Load with the stored context and parent, and set
 * runs get with nulls and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * The logged-in user (MUser).
 */
public class ApiMGetUser extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps = new UpdateOne("MGetUser", new String[][]{});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method) {
		UpdateOne ps = get(context, parent, method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMGetUser set() {
		get(null, null, null);
		return this;
	}
}
