/*
 * Builds an "MDelNotify" request, either with one id or with no parameters, and can submit it.
 * Each get passes method, context and parent to the setters before building; load calls the
 * matching get and submits via ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMDelNotify extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String mid){
		setMethod(method);
		setContext(context);
		setParent(parent);
		// The mid argument travels under the key "id".
		UpdateOne ps=new UpdateOne("MDelNotify",new String[][]{{"id",mid}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String mid){
		UpdateOne ps=get(context,parent,method,mid);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMDelNotify set(String mid){
		get(null,null,null,mid);
		return this;
	}
    /**
     * Parameterless overload sends an empty parameter array, so no id key is present.
     */
    public UpdateOne get(Context context, Object parent, String method){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MDelNotify",new String[][]{});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method){
		UpdateOne ps=get(context,parent,method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	/**
	 * Passes null for method, context and parent to the setters.
	 */
	public ApiMDelNotify set(){
		get(null,null,null);
		return this;
	}
}
