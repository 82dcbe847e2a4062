/*
 * Sends the MPush request without parameters: get records method, context and parent and builds
 * the UpdateOne, load sends it through ApiManager.Load with those recorded values, and set runs
 * get with nulls for chaining.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * The user's push settings (MPush).
 */
public class ApiMPush extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps = new UpdateOne("MPush", new String[][]{});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method) {
		UpdateOne ps = get(context, parent, method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMPush set() {
		get(null, null, null);
		return this;
	}
}
