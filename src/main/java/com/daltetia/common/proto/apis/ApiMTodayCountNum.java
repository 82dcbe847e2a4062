/*
 * Builds "MTodayCountNum" requests either with a time pair or with no pairs. Each get sets method,
 * context and parent on the inherited state and returns the result of initUpdateOne. Each load
 * calls the matching get and submits with ApiManager.Load, using the stored context and parent.
 * Each set calls get with nulls for those three and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMTodayCountNum extends ApiUpdate {
	/**
	 * 获取今日计划与任务数量提醒
	 * 
	 * @param time
	 *            时间参数 格式yyyy-MM-dd
	 */
	public UpdateOne get(Context context,Object parent, String method, String time) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// time is sent exactly as passed; nothing here checks its format.
		UpdateOne up = new UpdateOne("MTodayCountNum", new String[][] {
				new String[] { "time",time }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 获取今日计划与任务数量提醒
	 * 
	 * @param time
	 *            时间参数 格式yyyy-MM-dd
	 */
	public UpdateOne load(Context context,Object parent, String method, String time) {
		UpdateOne up = get(context,parent,method, time);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 获取今日计划与任务数量提醒
	 * 
	 * @param time
	 *            时间参数 格式yyyy-MM-dd
	 */
	public ApiMTodayCountNum set(String time) {
		get(null,null,null, time);
		return this;
	}

	/**
	 * 获取今日计划与任务数量提醒
	 * 
	 */
	public UpdateOne get(Context context,Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// The pair array is empty, so no time key is sent in this form.
		UpdateOne up = new UpdateOne("MTodayCountNum", new String[][] {
				 });
		return initUpdateOne(up);
	}

	/**
	 * 获取今日计划与任务数量提醒
	 * 
	 */
	public UpdateOne load(Context context,Object parent, String method) {
		UpdateOne up = get(context,parent,method);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 获取今日计划与任务数量提醒
	 * 
	 */
	public ApiMTodayCountNum set() {
		get(null,null,null);
		return this;
	}
}
