/*
 * Builds "MSchemeQualityList" requests, either with begin, end, time and planId pairs or with
 * none. Each get stores method, context and parent through the inherited setters, builds the
 * UpdateOne and returns the result of initUpdateOne. Each load calls its get and then
 * ApiManager.Load with the context and parent just stored. Each set calls get with null for those
 * three and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMSchemeQualityList extends ApiUpdate {
	/**
	 * 考考知识列表
	 * 
	 * @param begin
	 *            搜索开始时间:格式yyyy-MM-dd
	 * @param end
	 *            搜索结束时间:格式yyyy-MM-dd
	 * @param time
	 *            最大时间:格式yyyy-MM-dd
	 * @param planId
	 *            计划ID
	 */
	public UpdateOne get(Context context,Object parent, String method, String begin, String end, String time, Double planId) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// The three date strings go through unchanged, so their format is up to the caller. Only
		// planId, a Double, is turned into text by Util.number2String.
		UpdateOne up = new UpdateOne("MSchemeQualityList", new String[][] {
				new String[] { "begin",begin }, 
				new String[] { "end",end }, 
				new String[] { "time",time }, 
				new String[] { "planId",Util.number2String(planId) }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 考考知识列表
	 * 
	 * @param begin
	 *            搜索开始时间:格式yyyy-MM-dd
	 * @param end
	 *            搜索结束时间:格式yyyy-MM-dd
	 * @param time
	 *            最大时间:格式yyyy-MM-dd
	 * @param planId
	 *            计划ID
	 */
	public UpdateOne load(Context context,Object parent, String method, String begin, String end, String time, Double planId) {
		// get runs first so that getContext and getParent return this call's values; load then
		// returns the same UpdateOne it submits.
		UpdateOne up = get(context,parent,method, begin, end, time, planId);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 考考知识列表
	 * 
	 * @param begin
	 *            搜索开始时间:格式yyyy-MM-dd
	 * @param end
	 *            搜索结束时间:格式yyyy-MM-dd
	 * @param time
	 *            最大时间:格式yyyy-MM-dd
	 * @param planId
	 *            计划ID
	 */
	public ApiMSchemeQualityList set(String begin, String end, String time, Double planId) {
		get(null,null,null, begin, end, time, planId);
		return this;
	}

	/**
	 * 考考知识列表
	 * 
	 */
	public UpdateOne get(Context context,Object parent, String method) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// No pairs are added, so none of the four keys is sent in this form.
		UpdateOne up = new UpdateOne("MSchemeQualityList", new String[][] {
				 });
		return initUpdateOne(up);
	}

	/**
	 * 考考知识列表
	 * 
	 */
	public UpdateOne load(Context context,Object parent, String method) {
		UpdateOne up = get(context,parent,method);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 考考知识列表
	 * 
	 */
	public ApiMSchemeQualityList set() {
		get(null,null,null);
		return this;
	}
}
