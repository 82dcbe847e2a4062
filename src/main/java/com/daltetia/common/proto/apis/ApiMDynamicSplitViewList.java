/*
 * Builds an "MDynamicSplitViewList" request for one fileId and can submit it. get passes method,
 * context and parent to the setters and wraps the fileId. load calls get and passes the single
 * request to ApiManager.Load; set supplies only the fileId and passes null for the other three.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMDynamicSplitViewList extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String fileId){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MDynamicSplitViewList",new String[][]{{"fileId",fileId}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String fileId){
		UpdateOne ps=get(context,parent,method,fileId);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMDynamicSplitViewList set(String fileId){
		get(null,null,null,fileId);
		return this;
	}
}
