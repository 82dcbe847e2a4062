/*
 * Builds an "MCustomListNew" request from a flag alone or from a flag plus six search filters, and
 * can submit it. Each get passes method, context and parent to the inherited setters before
 * creating the request. Each load calls the matching get and hands the single request to
 * ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCustomListNew extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String flag, String searchType, String keyWord, String type, String callQuality, String source, String planeName){
		setMethod(method);
		setContext(context);
		setParent(parent);
		// All seven arguments are Strings paired with keys in parameter order. A positional
		// mix-up, such as swapping type and source, compiles without any warning and sends the
		// values under the wrong keys.
		UpdateOne ps=new UpdateOne("MCustomListNew",new String[][]{{"flag",flag},{"searchType",searchType},{"keyWord",keyWord},{"type",type},{"callQuality",callQuality},{"source",source},{"planeName",planeName}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String flag, String searchType, String keyWord, String type, String callQuality, String source, String planeName){
		UpdateOne ps=get(context,parent,method,flag,searchType,keyWord,type,callQuality,source,planeName);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMCustomListNew set(String flag, String searchType, String keyWord, String type, String callQuality, String source, String planeName){
		get(null,null,null,flag,searchType,keyWord,type,callQuality,source,planeName);
		return this;
	}
    /**
     * The flag-only form sends just the flag key; the six filter keys are absent rather than sent
     * as null.
     */
    public UpdateOne get(Context context, Object parent, String method, String flag){
		setMethod(method);
		setContext(context);
		setParent(parent);
		UpdateOne ps=new UpdateOne("MCustomListNew",new String[][]{{"flag",flag}});
		return initUpdateOne(ps);
	}

	public UpdateOne load(Context context, Object parent, String method, String flag){
		UpdateOne ps=get(context,parent,method,flag);
		ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
		return ps;
	}

	public ApiMCustomListNew set(String flag){
		get(null,null,null,flag);
		return this;
	}
}
