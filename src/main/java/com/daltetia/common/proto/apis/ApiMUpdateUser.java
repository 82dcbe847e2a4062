/*
 * Builds requests for the MUpdateUser call, carrying nickName and headImg as string parameters or
 * no parameters at all. get records the callback name, context and parent and returns the
 * UpdateOne from initUpdateOne. load also submits that UpdateOne with ApiManager.Load, using the
 * context and parent it just stored. set calls get with nulls and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUpdateUser extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String callbackMethod, String nickName, String headImg) {
		this.setMethod(callbackMethod);
		this.setContext(context);
		this.setParent(parent);
		UpdateOne updateOne = new UpdateOne("MUpdateUser", new String[][] { { "nickName", nickName }, { "headImg", headImg } });
		return this.initUpdateOne(updateOne);
	}

	public UpdateOne load(Context context, Object parent, String callbackMethod, String nickName, String headImg) {
		UpdateOne updateOne = this.get(context, parent, callbackMethod, nickName, headImg);
		// Reads context and parent back through the getters, so get must run first, as it does on
		// the line above.
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { updateOne });
		return updateOne;
	}

	public ApiMUpdateUser set(String nickName, String headImg) {
		this.get(null, null, null, nickName, headImg);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String callbackMethod) {
		this.setMethod(callbackMethod);
		this.setContext(context);
		this.setParent(parent);
		UpdateOne updateOne = new UpdateOne("MUpdateUser", new String[][] {});
		return this.initUpdateOne(updateOne);
	}

	public UpdateOne load(Context context, Object parent, String callbackMethod) {
		UpdateOne updateOne = this.get(context, parent, callbackMethod);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { updateOne });
		return updateOne;
	}

	public ApiMUpdateUser set() {
		this.get(null, null, null);
		return this;
	}
}
