/*
 * Builds and can submit an "MDelNote" request naming one record by id. get passes method, context
 * and parent to the setters and then wraps the id; load calls get and hands the request to
 * ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMDelNote extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String mid){
		setMethod(method);
		setContext(context);
		setParent(parent);
		// The mid argument is sent under the key "id".
		UpdateOne ps=new UpdateOne("MDelNote",new String[][]{{"id",mid}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String mid){
		UpdateOne ps=get(context,parent,method,mid);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMDelNote set(String mid){
		get(null,null,null,mid);
		return this;
	}
}
