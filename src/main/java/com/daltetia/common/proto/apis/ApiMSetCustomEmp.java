/*
 * Builds a request for the "MSetCustomEmp" endpoint with empId and gid pairs. get stores method,
 * context and parent, builds the UpdateOne and returns the result of initUpdateOne. load submits
 * that request through ApiManager.Load with the stored context and parent. set calls get with
 * nulls for those three and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMSetCustomEmp extends ApiUpdate {
	/**
	 * 同行市场多客户转让
	 * 
	 * @param empId
	 *            要转让的用户ID
	 */
	public UpdateOne get(Context context,Object parent, String method, String empId, String gid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne up = new UpdateOne("MSetCustomEmp", new String[][] {
				new String[] { "empId",empId }, 
				new String[] { "gid",gid }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 同行市场多客户转让
	 * 
	 * @param empId
	 *            要转让的用户ID
	 */
	public UpdateOne load(Context context,Object parent, String method, String empId, String gid) {
		UpdateOne up = get(context,parent,method, empId, gid);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 同行市场多客户转让
	 * 
	 * @param empId
	 *            要转让的用户ID
	 */
	public ApiMSetCustomEmp set(String empId, String gid) {
		get(null,null,null, empId, gid);
		return this;
	}
}
