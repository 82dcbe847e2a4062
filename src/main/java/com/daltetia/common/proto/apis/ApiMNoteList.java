/*
 * Builds "MNoteList" requests either with a gid pair or with no pairs at all. In both forms get
 * stores method, context and parent and returns the result of initUpdateOne. load submits that
 * request through ApiManager.Load, and set calls get with null context, parent and method and
 * returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMNoteList extends ApiUpdate {
	/**
	 * 随手记录列表
	 * 
	 * @param gid
	 *            连接ID
	 */
	public UpdateOne get(Context context,Object parent, String method, String gid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne up = new UpdateOne("MNoteList", new String[][] {
				new String[] { "gid",gid }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 随手记录列表
	 * 
	 * @param gid
	 *            连接ID
	 */
	public UpdateOne load(Context context,Object parent, String method, String gid) {
		UpdateOne up = get(context,parent,method, gid);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 随手记录列表
	 * 
	 * @param gid
	 *            连接ID
	 */
	public ApiMNoteList set(String gid) {
		get(null,null,null, gid);
		return this;
	}

	/**
	 * 随手记录列表
	 * 
	 */
	public UpdateOne get(Context context,Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// The pair array is empty, so unlike the one-argument form no gid key is sent at all.
		UpdateOne up = new UpdateOne("MNoteList", new String[][] {
				 });
		return initUpdateOne(up);
	}

	/**
	 * 随手记录列表
	 * 
	 */
	public UpdateOne load(Context context,Object parent, String method) {
		UpdateOne up = get(context,parent,method);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 随手记录列表
	 * 
	 */
	public ApiMNoteList set() {
		get(null,null,null);
		return this;
	}
}
