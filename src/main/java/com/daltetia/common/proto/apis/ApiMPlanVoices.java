/*
 * Builds a request for the "MPlanVoices" endpoint with planId and keyWords pairs. get stores
 * method, context and parent, builds the UpdateOne and returns what initUpdateOne gives back. load
 * reuses get and submits through ApiManager.Load with the stored context and parent. set calls get
 * with null context, parent and method and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMPlanVoices extends ApiUpdate {
	/**
	 * 获取语音提示
	 * 
	 * @param planId
	 *            方案ID
	 * @param keyWords
	 *            搜索条件
	 */
	public UpdateOne get(Context context,Object parent, String method, String planId, String keyWords) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne up = new UpdateOne("MPlanVoices", new String[][] {
				new String[] { "planId",planId }, 
				new String[] { "keyWords",keyWords }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 获取语音提示
	 * 
	 * @param planId
	 *            方案ID
	 * @param keyWords
	 *            搜索条件
	 */
	public UpdateOne load(Context context,Object parent, String method, String planId, String keyWords) {
		// The request handed to ApiManager.Load is the same object returned to the caller.
		UpdateOne up = get(context,parent,method, planId, keyWords);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 获取语音提示
	 * 
	 * @param planId
	 *            方案ID
	 * @param keyWords
	 *            搜索条件
	 */
	public ApiMPlanVoices set(String planId, String keyWords) {
		get(null,null,null, planId, keyWords);
		return this;
	}
}
