/*
 * Builds a request for the "MOk" endpoint with id and planId pairs, both passed through as
 * strings. get sets method, context and parent on the inherited state before it builds the
 * request. load calls get and then submits with ApiManager.Load, using the stored context and
 * parent. set passes nulls for all three and returns this for chaining.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMOk extends ApiUpdate {
	/**
	 * 已接受提醒
	 * 
	 * @param id
	 *            随手记录提醒ID
	 * @param planId
	 *            计划ID
	 */
	public UpdateOne get(Context context,Object parent, String method, String id, String planId) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne up = new UpdateOne("MOk", new String[][] {
				new String[] { "id",id }, 
				new String[] { "planId",planId }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 已接受提醒
	 * 
	 * @param id
	 *            随手记录提醒ID
	 * @param planId
	 *            计划ID
	 */
	public UpdateOne load(Context context,Object parent, String method, String id, String planId) {
		UpdateOne up = get(context,parent,method, id, planId);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 已接受提醒
	 * 
	 * @param id
	 *            随手记录提醒ID
	 * @param planId
	 *            计划ID
	 */
	public ApiMOk set(String id, String planId) {
		get(null,null,null, id, planId);
		return this;
	}
}
