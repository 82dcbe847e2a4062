/*
 * Builds an "MClassification" request for a gid and cateType, with or without a remark, and can
 * submit it. The two get overloads differ only in whether the remark pair is included. Each first
 * passes method, context and parent to the setters, and each load builds through its get and hands
 * the request to ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMClassification extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String gid, String cateType, String remark){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MClassification",new String[][]{{"gid",gid},{"cateType",cateType},{"remark",remark}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String gid, String cateType, String remark){
		UpdateOne ps=get(context,parent,method,gid,cateType,remark);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMClassification set(String gid, String cateType, String remark){
		get(null,null,null,gid,cateType,remark);
		return this;
	}
    /**
     * The two-key form leaves the remark key out entirely. The three-argument form called with a
     * null remark still lists that key.
     */
    public UpdateOne get(Context context, Object parent, String method, String gid, String cateType){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MClassification",new String[][]{{"gid",gid},{"cateType",cateType}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String gid, String cateType){
		UpdateOne ps=get(context,parent,method,gid,cateType);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	/**
	 * Passes null for method, context and parent to the setters, then returns this.
	 */
	public ApiMClassification set(String gid, String cateType){
		get(null,null,null,gid,cateType);
		return this;
	}
}
