/*
 * Builds an "MAddNewCompanyCustom" request from eleven string fields and can submit it. get
 * records method, context and parent through the inherited setters, then pairs each argument with
 * its key. load calls get and passes the one resulting request to ApiManager.Load, using the
 * context and parent that get stored.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMAddNewCompanyCustom extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String phone, String name, String sex, String birthday, String province, String city, String company, String position, String remark, String cateType, String enterReason){
		setMethod(method);
		setContext(context);
		setParent(parent);
		// Keys follow the parameter order, so callers passing arguments by position must keep them
		// aligned: swapping sex and birthday, both Strings, would compile and send the wrong
		// values.
		UpdateOne ps=new UpdateOne("MAddNewCompanyCustom",new String[][]{{"phone",phone},{"name",name},{"sex",sex},{"birthday",birthday},{"province",province},{"city",city},{"company",company},{"position",position},{"remark",remark},{"cateType",cateType},{"enterReason",enterReason}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String phone, String name, String sex, String birthday, String province, String city, String company, String position, String remark, String cateType, String enterReason){
		UpdateOne ps=get(context,parent,method,phone,name,sex,birthday,province,city,company,position,remark,cateType,enterReason);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	/**
	 * Passes null for method, context and parent to the setters before returning this.
	 */
	public ApiMAddNewCompanyCustom set(String phone, String name, String sex, String birthday, String province, String city, String company, String position, String remark, String cateType, String enterReason){
		get(null,null,null,phone,name,sex,birthday,province,city,company,position,remark,cateType,enterReason);
		return this;
	}
}
