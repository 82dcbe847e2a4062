/*
 * Builds the MVoiceUpdate request, which, unlike the other calls here, passes an rfiles object to
 * UpdateOne as a third argument alongside its string parameters. One set of overloads sends
 * planId, type, id and code; the other sends only planId and type. In both, get stores the
 * callback, context and parent and prepares the UpdateOne. load also submits it with
 * ApiManager.Load, and set prepares it without context or callback and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMVoiceUpdate extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String callbackMethod, Double planId, Double type, Double id, String code, Object rfiles) {
		this.setMethod(callbackMethod);
		this.setContext(context);
		this.setParent(parent);
		// The three Double values go through Util.number2String while code is passed as given;
		// rfiles is handed to UpdateOne untouched.
		UpdateOne updateOne = new UpdateOne("MVoiceUpdate", new String[][] { { "planId", Util.number2String(planId) }, { "type", Util.number2String(type) }, { "id", Util.number2String(id) }, { "code", code } }, rfiles);
		return this.initUpdateOne(updateOne);
	}

	public UpdateOne load(Context context, Object parent, String callbackMethod, Double planId, Double type, Double id, String code, Object rfiles) {
		UpdateOne updateOne = this.get(context, parent, callbackMethod, planId, type, id, code, rfiles);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { updateOne });
		return updateOne;
	}

	public ApiMVoiceUpdate set(Double planId, Double type, Double id, String code, Object rfiles) {
		this.get(null, null, null, planId, type, id, code, rfiles);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String callbackMethod, Double planId, Double type, Object rfiles) {
		this.setMethod(callbackMethod);
		this.setContext(context);
		this.setParent(parent);
		// Leaves id and code out of the parameters entirely rather than sending them empty.
		UpdateOne updateOne = new UpdateOne("MVoiceUpdate", new String[][] { { "planId", Util.number2String(planId) }, { "type", Util.number2String(type) } }, rfiles);
		return this.initUpdateOne(updateOne);
	}

	public UpdateOne load(Context context, Object parent, String callbackMethod, Double planId, Double type, Object rfiles) {
		UpdateOne updateOne = this.get(context, parent, callbackMethod, planId, type, rfiles);
		ApiManager.Load(this.getContext(), this.getParent(), new UpdateOne[] { updateOne });
		return updateOne;
	}

	public ApiMVoiceUpdate set(Double planId, Double type, Object rfiles) {
		this.get(null, null, null, planId, type, rfiles);
		return this;
	}
}
