/*
 * Builds requests for the MUnidentifiedList call, with or without a planId parameter. Each get
 * stores the callback method name, context and parent on this object, wraps the call name and
 * parameters in an UpdateOne and passes it through initUpdateOne. Each load does the same, then
 * hands that single UpdateOne to ApiManager.Load. Each set runs get with null context, parent and
 * callback and returns this for chaining.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMUnidentifiedList extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String callbackMethod, Double planId) {
		this.setMethod(callbackMethod);
		this.setContext(context);
		this.setParent(parent);
		// planId is turned into text by Util.number2String; the overload without it sends an empty
		// parameter array instead.
		UpdateOne updateOne = new UpdateOne("MUnidentifiedList", new String[][] { { "planId", Util.number2String(planId) } });
		return this.initUpdateOne(updateOne);
	}

	public UpdateOne load(Context context, Object parent, String callbackMethod, Double planId) {
		UpdateOne updateOne = this.get(context, parent, callbackMethod, planId);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { updateOne });
		return updateOne;
	}

	public ApiMUnidentifiedList set(Double planId) {
		this.get(null, null, null, planId);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String callbackMethod) {
		this.setMethod(callbackMethod);
		this.setContext(context);
		this.setParent(parent);
		UpdateOne updateOne = new UpdateOne("MUnidentifiedList", new String[][] {});
		return this.initUpdateOne(updateOne);
	}

	public UpdateOne load(Context context, Object parent, String callbackMethod) {
		UpdateOne updateOne = this.get(context, parent, callbackMethod);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { updateOne });
		return updateOne;
	}

	public ApiMUnidentifiedList set() {
		this.get(null, null, null);
		return this;
	}
}
