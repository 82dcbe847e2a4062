/*
 * Builds an "MBalanceLogList" request, either with a numeric type filter or with no parameters,
 * and can submit it through ApiManager.Load. Each get passes method, context and parent to the
 * setters first; load reuses the matching get and then submits that one request.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMBalanceLogList extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, Double type){
		setMethod(method);
		setContext(context);
		setParent(parent);
		// The Double type is turned into text with Util.number2String, because every parameter
		// value in the pair array is a String.
		UpdateOne ps=new UpdateOne("MBalanceLogList",new String[][]{{"type",Util.number2String(type)}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, Double type){
		UpdateOne ps=get(context,parent,method,type);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMBalanceLogList set(Double type){
		get(null,null,null,type);
		return this;
	}
    /**
     * Parameterless overload; the request carries an empty parameter array.
     */
    public UpdateOne get(Context context, Object parent, String method){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MBalanceLogList",new String[][]{});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method){
		UpdateOne ps=get(context,parent,method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMBalanceLogList set(){
		get(null,null,null);
		return this;
	}
}
