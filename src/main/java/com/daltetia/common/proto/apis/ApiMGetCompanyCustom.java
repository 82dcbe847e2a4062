/*
 * Builds a request for the "MGetCompanyCustom" endpoint with a single gid pair. load sends what
 * get built through ApiManager.Load, and set builds it with null context, parent and method and
 * returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetCompanyCustom extends ApiUpdate {
	/**
	 * 中标详情
	 * 
	 * @param gid
	 *            连接ID
	 */
	public UpdateOne get(Context context,Object parent, String method, String gid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne up = new UpdateOne("MGetCompanyCustom", new String[][] {
				new String[] { "gid",gid }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 *中标详情
	 * 
	 * @param gid
	 *            连接ID
	 */
	public UpdateOne load(Context context,Object parent, String method, String gid) {
		// getContext and getParent below return what get has just set, so these two lines must
		// stay in this order.
		UpdateOne up = get(context,parent,method, gid);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 *
	 * @param gid
	 *            连接ID
	 */
	public ApiMGetCompanyCustom set(String gid) {
		get(null,null,null, gid);
		return this;
	}
}
