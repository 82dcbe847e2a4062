/*
 * Builds an "MCallQualityList" request, either bounded by begin and end strings or with no
 * parameters, and can submit it. Every get overload sets method, context and parent before
 * creating the request. Each load builds via get and passes the result to ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCallQualityList extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String begin, String end){
		setMethod(method);
		setContext(context);
		setParent(parent);
		// begin and end are passed as given; no ordering or format check is made here.
		UpdateOne ps=new UpdateOne("MCallQualityList",new String[][]{{"begin",begin},{"end",end}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String begin, String end){
		UpdateOne ps=get(context,parent,method,begin,end);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMCallQualityList set(String begin, String end){
		get(null,null,null,begin,end);
		return this;
	}
    /**
     * Without arguments the request has an empty parameter array, so no range is sent.
     */
    public UpdateOne get(Context context, Object parent, String method){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MCallQualityList",new String[][]{});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method){
		UpdateOne ps=get(context,parent,method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMCallQualityList set(){
		get(null,null,null);
		return this;
	}
}
