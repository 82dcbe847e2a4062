/*
 * Builds the MVoiceList request with a single gid string parameter. get stores the callback,
 * context and parent and prepares the UpdateOne, load also submits it through ApiManager.Load, and
 * set prepares it with null context, parent and callback and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMVoiceList extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String callbackMethod, String gid) {
		this.setMethod(callbackMethod);
		this.setContext(context);
		this.setParent(parent);
		UpdateOne updateOne = new UpdateOne("MVoiceList", new String[][] { { "gid", gid } });
		return this.initUpdateOne(updateOne);
	}

	public UpdateOne load(Context context, Object parent, String callbackMethod, String gid) {
		UpdateOne updateOne = this.get(context, parent, callbackMethod, gid);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { updateOne });
		return updateOne;
	}

	public ApiMVoiceList set(String gid) {
		this.get(null, null, null, gid);
		return this;
	}
}
