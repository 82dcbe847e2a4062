/*
 * Builds an "MAllCallRecordList" request in two forms: one with five filter strings and one with
 * no parameters. Both get overloads pass method, context and parent to the setters before wrapping
 * the parameters. Each load calls the matching get and submits the single request with
 * ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMAllCallRecordList extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String searchType, String keyWord, String planId, String callQuality, String type){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MAllCallRecordList",new String[][]{{"searchType",searchType},{"keyWord",keyWord},{"planId",planId},{"callQuality",callQuality},{"type",type}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String searchType, String keyWord, String planId, String callQuality, String type){
		UpdateOne ps=get(context,parent,method,searchType,keyWord,planId,callQuality,type);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMAllCallRecordList set(String searchType, String keyWord, String planId, String callQuality, String type){
		get(null,null,null,searchType,keyWord,planId,callQuality,type);
		return this;
	}
    /**
     * This overload sends an empty parameter array, so no filter keys appear at all. The
     * five-argument form called with nulls still lists every key.
     */
    public UpdateOne get(Context context, Object parent, String method){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MAllCallRecordList",new String[][]{});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method){
		UpdateOne ps=get(context,parent,method);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	/**
	 * Like the other set, passes null for method, context and parent to the setters and returns
	 * this.
	 */
	public ApiMAllCallRecordList set(){
		get(null,null,null);
		return this;
	}
}
