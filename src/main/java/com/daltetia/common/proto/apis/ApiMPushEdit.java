package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * Wraps MPushEdit. The long form sends appPush plus two begin/end windows. The short form sends
 * appPush alone.
 */
public class ApiMPushEdit extends ApiUpdate {
	/**
	 * 推送编辑
	 * 
	 * @param appPush
	 *            强制推送关闭 0：开启、1：关闭
	 * @param pushBegin1
	 *            推送时间1开始 格式00:00:00
	 * @param pushEnd1
	 *            推送时间1结束 格式00:00:00
	 * @param pushBegin2
	 *            推送时间2开始 格式00:00:00
	 * @param pushEnd2
	 *            推送时间2结束 格式00:00:00
	 */
	public UpdateOne get(Context context,Object parent, String method, String appPush, String pushBegin1, String pushEnd1, String pushBegin2, String pushEnd2) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Times go as strings in the 00:00:00 form from the doc comment. Nothing here checks the
		// format or that begin precedes end.
		UpdateOne up = new UpdateOne("MPushEdit", new String[][] {
				new String[] { "appPush",appPush }, 
				new String[] { "pushBegin1",pushBegin1 }, 
				new String[] { "pushEnd1",pushEnd1 }, 
				new String[] { "pushBegin2",pushBegin2 }, 
				new String[] { "pushEnd2",pushEnd2 }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 推送编辑
	 * 
	 * @param appPush
	 *            强制推送关闭 0：开启、1：关闭
	 * @param pushBegin1
	 *            推送时间1开始 格式00:00:00
	 * @param pushEnd1
	 *            推送时间1结束 格式00:00:00
	 * @param pushBegin2
	 *            推送时间2开始 格式00:00:00
	 * @param pushEnd2
	 *            推送时间2结束 格式00:00:00
	 */
	public UpdateOne load(Context context,Object parent, String method, String appPush, String pushBegin1, String pushEnd1, String pushBegin2, String pushEnd2) {
		UpdateOne up = get(context,parent,method, appPush, pushBegin1, pushEnd1, pushBegin2, pushEnd2);
		// Uses the context and parent get stored just before.
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 推送编辑
	 * 
	 * @param appPush
	 *            强制推送关闭 0：开启、1：关闭
	 * @param pushBegin1
	 *            推送时间1开始 格式00:00:00
	 * @param pushEnd1
	 *            推送时间1结束 格式00:00:00
	 * @param pushBegin2
	 *            推送时间2开始 格式00:00:00
	 * @param pushEnd2
	 *            推送时间2结束 格式00:00:00
	 */
	public ApiMPushEdit set(String appPush, String pushBegin1, String pushEnd1, String pushBegin2, String pushEnd2) {
		get(null,null,null, appPush, pushBegin1, pushEnd1, pushBegin2, pushEnd2);
		// The built request is discarded, and method, context and parent are left null.
		return this;
	}

	/**
	 * 推送编辑
	 * 
	 * @param appPush
	 *            强制推送关闭 0：开启、1：关闭
	 */
	public UpdateOne get(Context context,Object parent, String method, String appPush) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Only appPush is sent. All four window keys are left out rather than sent empty.
		UpdateOne up = new UpdateOne("MPushEdit", new String[][] {
				new String[] { "appPush",appPush }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 推送编辑
	 * 
	 * @param appPush
	 *            强制推送关闭 0：开启、1：关闭
	 */
	public UpdateOne load(Context context,Object parent, String method, String appPush) {
		UpdateOne up = get(context,parent,method, appPush);
		// Relies on the fields set by the short get.
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 推送编辑
	 * 
	 * @param appPush
	 *            强制推送关闭 0：开启、1：关闭
	 */
	public ApiMPushEdit set(String appPush) {
		get(null,null,null, appPush);
		// Returns this for chaining; the request from get is dropped.
		return this;
	}
}
