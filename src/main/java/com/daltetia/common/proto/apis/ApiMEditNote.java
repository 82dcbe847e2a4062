package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * Wraps MEditNote. The record is picked by id. The other fields carry the new values, all as
 * strings.
 */
public class ApiMEditNote extends ApiUpdate {
	/**
	 * 随手记录修改
	 * 
	 * @param id
	 *            记录ID
	 * @param phone
	 *            修改的电话号码
	 * @param time
	 *            修改时间
	 * @param notifyType
	 *            修改提醒时间
	 * @param remark
	 *            修改描述
	 * @param color
	 *            修改抬头颜色
	 * @param gid
	 *            连接ID
	 */
	public UpdateOne get(Context context,Object parent, String method, String id, String phone, String time, String notifyType, String remark, String color, String gid) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Seven pairs in fixed order. The keys are literals, so they stay the same if parameters
		// are renamed.
		UpdateOne up = new UpdateOne("MEditNote", new String[][] {
				new String[] { "id",id },
				new String[] { "phone",phone }, 
				new String[] { "time",time },
				new String[] { "notifyType",notifyType }, 
				new String[] { "remark",remark }, 
				new String[] { "color",color }, 
				new String[] { "gid",gid }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 随手记录修改
	 * 
	 * @param id
	 *            记录ID
	 * @param phone
	 *            修改的电话号码
	 * @param time
	 *            修改时间
	 * @param notifyType
	 *            修改提醒时间
	 * @param remark
	 *            修改描述
	 * @param color
	 *            修改抬头颜色
	 * @param gid
	 *            连接ID
	 */
	public UpdateOne load(Context context,Object parent, String method, String id, String phone, String time, String notifyType, String remark, String color, String gid) {
		UpdateOne up = get(context,parent,method, id, phone, time, notifyType, remark, color, gid);
		// Depends on get having just stored context and parent on this instance.
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 随手记录修改
	 * 
	 * @param id
	 *            记录ID
	 * @param phone
	 *            修改的电话号码
	 * @param time
	 *            修改时间
	 * @param notifyType
	 *            修改提醒时间
	 * @param remark
	 *            修改描述
	 * @param color
	 *            修改抬头颜色
	 * @param gid
	 *            连接ID
	 */
	public ApiMEditNote set(String id, String phone, String time, String notifyType, String remark, String color, String gid) {
		get(null,null ,null, id, phone, time, notifyType, remark, color, gid);
		// The built request is dropped. The stored method, context and parent are now null.
		return this;
	}
}
