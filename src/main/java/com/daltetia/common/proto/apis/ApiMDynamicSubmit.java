/*
 * Builds requests for the "MDynamicSubmit" endpoint in two forms: one that includes a numeric id
 * and one that sends only fileId and dynamicParams. Each get stores the method, context and parent
 * through the inherited setters. It then packs its arguments into name/value pairs and passes the
 * new UpdateOne through initUpdateOne. load calls get and hands that request to ApiManager.Load
 * with the context and parent get just stored. set calls get with null context, parent and method
 * and returns this for chaining.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMDynamicSubmit extends ApiUpdate {
    /**
     * 家动态审核
     */
    public UpdateOne get(Context context, Object parent, String method, Double id, String fileId, String dynamicParams) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The Double id becomes text through Util.number2String so that every pair holds two
        // strings; fileId and dynamicParams go in as given.
        UpdateOne up = new UpdateOne("MDynamicSubmit", new String[][]{
                new String[]{"id", Util.number2String(id)},
                new String[]{"fileId", fileId},
                new String[]{"dynamicParams", dynamicParams},
        });
        return initUpdateOne(up);
    }

    /**
     * 家动态审核
     */
    public UpdateOne load(Context context, Object parent, String method, Double id, String fileId, String dynamicParams) {
        UpdateOne up = get(context, parent, method, id, fileId, dynamicParams);
        ApiManager.Load(getContext(), getParent(), up);
        return up;
    }

    /**
     * 家动态审核
     */
    public ApiMDynamicSubmit set(Double id, String fileId, String dynamicParams) {
        get(null, null, null, id, fileId, dynamicParams);
        return this;
    }

    /**
     * 家动态发布
     */
    public UpdateOne get(Context context, Object parent, String method, String fileId, String dynamicParams) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // This form has the same endpoint name but leaves out the id pair, so no id key is sent at
        // all.
        UpdateOne up = new UpdateOne("MDynamicSubmit", new String[][]{
                new String[]{"fileId", fileId},
                new String[]{"dynamicParams", dynamicParams},
        });
        return initUpdateOne(up);
    }

    /**
     * 家动态发布
     */
    public UpdateOne load(Context context, Object parent, String method, String fileId, String dynamicParams) {
        // get has to run first, because getContext and getParent on the next line read what it
        // stored.
        UpdateOne up = get(context, parent, method, fileId, dynamicParams);
        ApiManager.Load(getContext(), getParent(), up);
        return up;
    }

    /**
     * 家动态发布
     */
    public ApiMDynamicSubmit set(String fileId, String dynamicParams) {
        get(null, null, null, fileId, dynamicParams);
        return this;
    }
}
