/*
 * Builds a request for the "MNoteDetail" endpoint that carries one id pair. get stores method,
 * context and parent before it builds the request. load depends on that and submits through
 * ApiManager.Load with the stored context and parent. set calls get with all three as null and
 * returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMNoteDetail extends ApiUpdate {
	/**
	 * 随手记录详细
	 * 
	 * @param id
	 *            记录ID
	 */
	public UpdateOne get(Context context,Object parent, String method, String id) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne up = new UpdateOne("MNoteDetail", new String[][] {
				new String[] { "id",id }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 随手记录详细
	 * 
	 * @param id
	 *            记录ID
	 */
	public UpdateOne load(Context context,Object parent, String method, String id) {
		UpdateOne up = get(context,parent,method, id);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 随手记录详细
	 * 
	 * @param id
	 *            记录ID
	 */
	public ApiMNoteDetail set(String id) {
		get(null,null,null, id);
		return this;
	}
}
