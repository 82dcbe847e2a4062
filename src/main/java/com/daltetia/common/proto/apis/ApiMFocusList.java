/*
 * Sends the MFocusList request with a code and a numeric type: get stores method, context and
 * parent and builds the UpdateOne, load sends it through ApiManager.Load with the stored context
 * and parent, and set runs get with nulls and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/**
 * The adverts at a position (MFocusList).
 */
public class ApiMFocusList extends ApiUpdate {
	public UpdateOne get(Context context, Object parent, String method, String code, Double type) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Parameters are string pairs, so type goes through Util.number2String.
		UpdateOne ps = new UpdateOne("MFocusList", new String[][]{{"code", code}, {"type", Util.number2String(type)}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String code, Double type) {
		UpdateOne ps = get(context, parent, method, code, type);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMFocusList set(String code, Double type) {
		get(null, null, null, code, type);
		return this;
	}
}
