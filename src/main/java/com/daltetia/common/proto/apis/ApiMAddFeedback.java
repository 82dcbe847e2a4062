/*
 * Builds a "MAddFeedback" request whose parameters are info and imgs. load builds through get and
 * hands the single request to ApiManager.Load, reading context and parent back through the getters
 * after get has set them.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMAddFeedback extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String info, String imgs){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MAddFeedback",new String[][]{{"info",info},{"imgs",imgs}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String info, String imgs){
		UpdateOne ps=get(context,parent,method,info,imgs);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	/**
	 * Passes null for method, context and parent to the setters, then returns this for chaining.
	 */
	public ApiMAddFeedback set(String info, String imgs){
		get(null,null,null,info,imgs);
		return this;
	}
}
