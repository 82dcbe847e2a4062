/*
 * Builds an "MDict" request for one code and can submit it. get passes method, context and parent
 * to the setters and then wraps the code; load calls get and hands that single request to
 * ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMDict extends ApiUpdate {
    public UpdateOne get(Context context, Object parent, String method, String code) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne ps = new UpdateOne("MDict", new String[][]{{"code", code}});
        return initUpdateOne(ps);
    }

    public UpdateOne load(Context context, Object parent, String method, String code) {
        UpdateOne ps = get(context, parent, method, code);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{ps});
        return ps;
    }

    /**
     * Passes null for method, context and parent to the setters, then returns this for chaining.
     */
    public ApiMDict set(String code) {
        get(null, null, null, code);
        return this;
    }
}
