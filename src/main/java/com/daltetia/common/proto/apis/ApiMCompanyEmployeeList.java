/*
 * Builds an "MCompanyEmployeeList" request, optionally filtered by a search string, and can submit
 * it. get passes method, context and parent to the setters and wraps the parameters. load calls
 * get and sends the one request to ApiManager.Load, reading context and parent back through the
 * getters.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCompanyEmployeeList extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String search){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MCompanyEmployeeList",new String[][]{{"search",search}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String search){
		UpdateOne ps=get(context,parent,method,search);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMCompanyEmployeeList set(String search){
		get(null,null,null,search);
		return this;
	}
    /**
     * No-argument overload: the parameter array is empty, so no search key is sent.
     */
    public UpdateOne get(Context context, Object parent, String method){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MCompanyEmployeeList",new String[][]{});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method){
		UpdateOne ps=get(context,parent,method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	/**
	 * Passes null for method, context and parent to the setters and returns this.
	 */
	public ApiMCompanyEmployeeList set(){
		get(null,null,null);
		return this;
	}
}
