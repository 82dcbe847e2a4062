/*
 * Sends a customer record to the "MEditCompanyCustom" endpoint as twelve name/value pairs, each
 * keyed by its Java parameter name. get records method, context and parent through the inherited
 * setters before it builds the UpdateOne and passes it to initUpdateOne. load reuses get and
 * submits the request with ApiManager.Load, reading back the context and parent that get stored.
 * set runs get with null context, parent and method and returns this so calls can be chained.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMEditCompanyCustom extends ApiUpdate {
	/**
	 * 添加我的意向客户
	 * 
	 * @param gid
	 *            连接ID
	 * @param enterReason
	 *            录入原因
	 */
	public UpdateOne get(Context context,Object parent, String method, String name, String sex, String birthday, String province, String city, String company,String position, String cateType, String remark, String phone, String gid, String enterReason) {
		setMethod(method);
		setContext(context);
		setParent(parent);
		// The pairs keep the parameter order, name through enterReason. Every value is a string,
		// so birthday and phone are sent as whatever text the caller passes.
		UpdateOne up = new UpdateOne("MEditCompanyCustom", new String[][] {
				new String[] { "name", name },
				new String[] { "sex", sex },
				new String[] { "birthday", birthday },
				new String[] { "province", province },
				new String[] { "city", city },
				new String[] { "company", company }, 
				new String[] { "position", position }, 
				new String[] { "cateType", cateType }, 
				new String[] { "remark", remark }, 
				new String[] { "phone", phone },
				new String[] { "gid", gid }, 
				new String[] { "enterReason", enterReason },
				 });
		return initUpdateOne(up);
	}

	/**
	 * 添加我的意向客户
	 * 
	 * @param gid
	 *            连接ID
	 * @param enterReason
	 *            录入原因
	 */
	public UpdateOne load(Context context,Object parent, String method, String name, String sex, String birthday, String province, String city, String company,String position, String cateType, String remark, String phone, String gid, String enterReason) {
		// get must run first: it sets the context and parent that getContext and getParent read on
		// the next line.
		UpdateOne up = get(context,parent,method, name, sex, birthday, province, city, company, position, cateType, remark, phone, gid,enterReason);
		ApiManager.Load(getContext(),getParent(), up);
		return up;
	}

	/**
	 * 添加我的意向客户
	 * 
	 * @param gid
	 *            连接ID
	 * @param enterReason
	 *            录入原因
	 */
	public ApiMEditCompanyCustom set(String name, String sex, String birthday, String province, String city, String company,String position, String cateType, String remark, String phone, String gid, String enterReason) {
		get(null,null,null, name, sex, birthday, province, city, company, position, cateType, remark, phone, gid,enterReason);
		return this;
	}
}
