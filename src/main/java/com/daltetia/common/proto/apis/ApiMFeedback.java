/*
 * Builds "MFeedback" requests that carry content and, in one overload, an imgs value. Both get
 * overloads set method, context and parent, build the name/value pairs and return the result of
 * initUpdateOne. Each load calls its matching get and submits through ApiManager.Load. Each set
 * calls get with nulls for context, parent and method and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMFeedback extends ApiUpdate {
	/**
	 * 意见反馈
	 * 
	 */
	public UpdateOne get(Context context,Object parent, String method, String content, String imgs) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne up = new UpdateOne("MFeedback", new String[][] {
				new String[] { "content",content }, 
				new String[] { "imgs",imgs },
				 });
		return initUpdateOne(up);
	}

	/**
	 * 意见反馈
	 * 
	 */
	public UpdateOne load(Context context,Object parent, String method, String content, String imgs) {
		UpdateOne up = get(context,parent,method, content, imgs);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 意见反馈
	 * 
	 */
	public ApiMFeedback set(String content, String imgs) {
		get(null,null,null, content, imgs);
		return this;
	}

	/**
	 * 意见反馈
	 * 
	 */
	public UpdateOne get(Context context,Object parent, String method, String content) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Only the content pair is sent here, so this form differs from the two-argument one by
		// leaving the imgs key out entirely rather than sending it empty.
		UpdateOne up = new UpdateOne("MFeedback", new String[][] {
				new String[] { "content",content }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 意见反馈
	 * 
	 */
	public UpdateOne load(Context context,Object parent, String method, String content) {
		UpdateOne up = get(context,parent,method, content);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 意见反馈
	 * 
	 */
	public ApiMFeedback set(String content) {
		get(null,null,null, content);
		return this;
	}
}
