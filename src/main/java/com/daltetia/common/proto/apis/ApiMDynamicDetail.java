/*
 * Builds an "MDynamicDetail" request, either for one numeric id or with no parameters, and can
 * submit it. Each get passes method, context and parent to the setters before building; each load
 * calls the matching get and hands the request to ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMDynamicDetail extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, Double mid){
		setMethod(method);
		setContext(context);
		setParent(parent);
		// The Double mid is converted with Util.number2String and sent under the key "id".
		UpdateOne ps=new UpdateOne("MDynamicDetail",new String[][]{{"id",Util.number2String(mid)}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, Double mid){
		UpdateOne ps=get(context,parent,method,mid);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMDynamicDetail set(Double mid){
		get(null,null,null,mid);
		return this;
	}
    /**
     * Parameterless overload; no id key is sent.
     */
    public UpdateOne get(Context context, Object parent, String method){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MDynamicDetail",new String[][]{});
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
	public ApiMDynamicDetail set(){
		get(null,null,null);
		return this;
	}
}
