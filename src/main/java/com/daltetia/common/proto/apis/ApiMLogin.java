package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * Wraps MLogin. The two overload sets send the same keys except cid, which only the longer form
 * includes.
 */
public class ApiMLogin extends ApiUpdate {
	/**
	 * 登陆接口
	 * 
	 * @param companyId
	 *            公司ID
	 * @param phone
	 *            手机号码
	 * @param password
	 *            密码
	 * @param device
	 *            设备类型 1：HY_CRM_，2：DJ_CRM_、3：DJS_CRM_
	 * @param cid
	 *            推送ID
	 * @param roleCode
	 *            设备类型 HY_CRM_AND：移动端、DJ_CRM_AND：移动端、DJS_CRM_AND：移动端
	 */
	public UpdateOne get(Context context,Object parent, String method, String companyId, String phone, String password, String device, String cid, String roleCode) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Six pairs including cid. All values are passed as given; this class does not check or
		// transform any of them.
		UpdateOne up = new UpdateOne("MLogin", new String[][] {
				new String[] { "companyId",companyId },
				new String[] { "phone",phone }, 
				new String[] { "password",password },
				new String[] { "device",device },
				new String[] { "cid",cid },
				new String[] { "roleCode",roleCode }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 登陆接口
	 * 
	 * @param companyId
	 *            公司ID
	 * @param phone
	 *            手机号码
	 * @param password
	 *            密码
	 * @param device
	 *            设备类型 1：HY_CRM_，2：DJ_CRM_、3：DJS_CRM_
	 * @param cid
	 *            推送ID
	 * @param roleCode
	 *            设备类型 HY_CRM_AND：移动端、DJ_CRM_AND：移动端、DJS_CRM_AND：移动端
	 */
	public UpdateOne load(Context context,Object parent, String method, String companyId, String phone, String password, String device, String cid, String roleCode) {
		UpdateOne up = get(context,parent,method, companyId, phone, password, device, cid, roleCode);
		// Load uses the context and parent that get stored. Calling Load without get first would
		// pick up whatever an earlier call left on this instance.
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 登陆接口
	 * 
	 * @param companyId
	 *            公司ID
	 * @param phone
	 *            手机号码
	 * @param password
	 *            密码
	 * @param device
	 *            设备类型 1：HY_CRM_，2：DJ_CRM_、3：DJS_CRM_
	 * @param cid
	 *            推送ID
	 * @param roleCode
	 *            设备类型 HY_CRM_AND：移动端、DJ_CRM_AND：移动端、DJS_CRM_AND：移动端
	 */
	public ApiMLogin set(String companyId, String phone, String password, String device, String cid, String roleCode) {
		get(null,null,null, companyId, phone, password, device, cid, roleCode);
		// The request from get is dropped, and method, context and parent are left null. Only this
		// is returned for chaining.
		return this;
	}

	/**
	 * 登陆接口
	 * 
	 * @param companyId
	 *            公司ID
	 * @param phone
	 *            手机号码
	 * @param password
	 *            密码
	 * @param device
	 *            设备类型 1：HY_CRM_，2：DJ_CRM_、3：DJS_CRM_
	 * @param roleCode
	 *            设备类型 HY_CRM_AND：移动端、DJ_CRM_AND：移动端、DJS_CRM_AND：移动端
	 */
	public UpdateOne get(Context context,Object parent, String method, String companyId, String phone, String password, String device, String roleCode) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// No cid pair. This form omits the key entirely, unlike the six-argument form above.
		UpdateOne up = new UpdateOne("MLogin", new String[][] {
				new String[] { "companyId",companyId },
				new String[] { "phone",phone }, 
				new String[] { "password",password },
				new String[] { "device",device },
				new String[] { "roleCode",roleCode }, 
				 });
		return initUpdateOne(up);
	}

	/**
	 * 登陆接口
	 * 
	 * @param companyId
	 *            公司ID
	 * @param phone
	 *            手机号码
	 * @param password
	 *            密码
	 * @param device
	 *            设备类型 1：HY_CRM_，2：DJ_CRM_、3：DJS_CRM_
	 * @param roleCode
	 *            设备类型 HY_CRM_AND：移动端、DJ_CRM_AND：移动端、DJS_CRM_AND：移动端
	 */
	public UpdateOne load(Context context,Object parent, String method, String companyId, String phone, String password, String device, String roleCode) {
		UpdateOne up = get(context,parent,method, companyId, phone, password, device, roleCode);
		// Relies on the fields get set just before.
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 登陆接口
	 * 
	 * @param companyId
	 *            公司ID
	 * @param phone
	 *            手机号码
	 * @param password
	 *            密码
	 * @param device
	 *            设备类型 1：HY_CRM_，2：DJ_CRM_、3：DJS_CRM_
	 * @param roleCode
	 *            设备类型 HY_CRM_AND：移动端、DJ_CRM_AND：移动端、DJS_CRM_AND：移动端
	 */
	public ApiMLogin set(String companyId, String phone, String password, String device, String roleCode) {
		get(null,null,null, companyId, phone, password, device, roleCode);
		// Discards the built request and returns this with null method, context and parent.
		return this;
	}
}
