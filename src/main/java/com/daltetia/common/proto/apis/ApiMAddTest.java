/*
 * Builds an "MAddTest" request carrying planId and phone and can submit it. Each get call first
 * passes method, context and parent to the inherited setters. load calls get and then
 * ApiManager.Load, reading context and parent back through getContext() and getParent(), so it
 * submits with the values from that same call.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMAddTest extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String planId, String phone){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MAddTest",new String[][]{{"planId",planId},{"phone",phone}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String planId, String phone){
		UpdateOne ps=get(context,parent,method,planId,phone);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMAddTest set(String planId, String phone){
		get(null,null,null,planId,phone);
		return this;
	}
}
