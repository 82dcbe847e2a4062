// Stand-in for the com.mdx.framework library (not served by any registry), written from the app's callers.
package com.mdx.framework.server.api;

import android.content.Context;

/** Base of the request classes; it declares no get, set or load, which the subclasses overload. */
public class ApiUpdate {
    private String method;
    private Context context;
    private Object parent;
    private UpdateOne updateOne;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    public String getMethod() {
        return method;
    }

    public Context getContext() {
        return context;
    }

    public Object getParent() {
        return parent;
    }

    /** The request that the last set(...) or get(...) built. */
    public UpdateOne getUpdateOne() {
        return updateOne;
    }

    public UpdateOne initUpdateOne(UpdateOne updateOne) {
        updateOne.setMethod(method);
        this.updateOne = updateOne;
        return updateOne;
    }

    /** Sends the current request; the listener gets a successful answer on the main thread. */
    public void Load(Context context, final OnApiLoadListener listener) {
        ApiManager.request(context, updateOne, null, new ApiManager.OnResult() {
            @Override
            public void onResult(Son son) {
                if (son.getError() == 0 && son.getBuild() != null) {
                    listener.onLoaded(son);
                }
            }
        });
    }

    public interface OnApiLoadListener {
        void onLoaded(Son son);
    }
}
