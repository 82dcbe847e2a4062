/*
 * Builds an "MDepartEmployeeList" request, optionally filtered by a search string, and can submit
 * it. Each get passes method, context and parent to the setters first. Each load calls the
 * matching get, then passes the request to ApiManager.Load with the context and parent read back
 * through the getters.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMDepartEmployeeList extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String search){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MDepartEmployeeList",new String[][]{{"search",search}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String search){
		UpdateOne ps=get(context,parent,method,search);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMDepartEmployeeList set(String search){
		get(null,null,null,search);
		return this;
	}
    /**
     * No-argument form: empty parameter array, so no search key is sent.
     */
    public UpdateOne get(Context context, Object parent, String method){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MDepartEmployeeList",new String[][]{});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method){
		UpdateOne ps=get(context,parent,method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	/**
	 * Passes nulls, so the setters receive null for method, context and parent; returns this.
	 */
	public ApiMDepartEmployeeList set(){
		get(null,null,null);
		return this;
	}
}
