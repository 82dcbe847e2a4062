package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * Wraps MPlanList. Per the doc comment, type 1 or 2 selects a plan kind and an empty type means
 * all. This class passes the value on unchecked.
 */
public class ApiMPlanList extends ApiUpdate {
	/**
	 * 获取方案列表
	 * 
	 * @param keyWords
	 *            搜索条件
	 * @param type
	 *            计划方案类型 1：市场计划、2：方案文件 为空时表示所有
	 */
	public UpdateOne get(Context context,Object parent, String method, String keyWords, String type) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Both keys are sent whatever their values.
		UpdateOne up = new UpdateOne("MPlanList", new String[][] {
				new String[] { "keyWords",keyWords }, 
				new String[] { "type",type }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 获取方案列表
	 * 
	 * @param keyWords
	 *            搜索条件
	 * @param type
	 *            计划方案类型 1：市场计划、2：方案文件 为空时表示所有
	 */
	public UpdateOne load(Context context,Object parent, String method, String keyWords, String type) {
		UpdateOne up = get(context,parent,method, keyWords, type);
		// Relies on get having stored context and parent first.
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 获取方案列表
	 * 
	 * @param keyWords
	 *            搜索条件
	 * @param type
	 *            计划方案类型 1：市场计划、2：方案文件 为空时表示所有
	 */
	public ApiMPlanList set(String keyWords, String type) {
		get(null,null,null, keyWords, type);
		// The request is discarded; only this is returned.
		return this;
	}
}
