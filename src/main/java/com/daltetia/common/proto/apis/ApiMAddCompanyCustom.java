/*
 * Builds a "MAddCompanyCustom" request with a single gid parameter and can submit it. get records
 * method, context and parent through the inherited setters before wrapping the parameter, and load
 * reuses get and then submits the request via ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMAddCompanyCustom extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String gid){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MAddCompanyCustom",new String[][]{{"gid",gid}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String gid){
		UpdateOne ps=get(context,parent,method,gid);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	/**
	 * set hands null for method, context and parent to those setters, replacing any earlier
	 * values, and keeps only the gid.
	 */
	public ApiMAddCompanyCustom set(String gid){
		get(null,null,null,gid);
		return this;
	}
}
