/*
 * Builds "MProgrammeList" requests either with a keyword pair or with no pairs. Each get stores
 * method, context and parent on the inherited state and returns the result of initUpdateOne. Each
 * load calls the matching get and then ApiManager.Load with the stored context and parent. Each
 * set calls get with nulls for those three and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMProgrammeList extends ApiUpdate {
	/**
	 * 方案列表
	 * 
	 * @param keyword
	 *            搜索关键字
	 */
	public UpdateOne get(Context context,Object parent, String method, String keyword) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne up = new UpdateOne("MProgrammeList", new String[][] {
				new String[] { "keyword",keyword }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 方案列表
	 * 
	 * @param keyword
	 *            搜索关键字
	 */
	public UpdateOne load(Context context,Object parent, String method, String keyword) {
		UpdateOne up = get(context,parent,method, keyword);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 方案列表
	 * 
	 * @param keyword
	 *            搜索关键字
	 */
	public ApiMProgrammeList set(String keyword) {
		get(null,null,null, keyword);
		return this;
	}

	/**
	 * 方案列表
	 * 
	 */
	public UpdateOne get(Context context,Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// With an empty pair array no keyword key is sent. That is how a call without a search
		// term differs from the one-argument form.
		UpdateOne up = new UpdateOne("MProgrammeList", new String[][] {
				 });
		return initUpdateOne(up);
	}

	/**
	 * 方案列表
	 * 
	 */
	public UpdateOne load(Context context,Object parent, String method) {
		UpdateOne up = get(context,parent,method);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 方案列表
	 * 
	 */
	public ApiMProgrammeList set() {
		get(null,null,null);
		return this;
	}
}
