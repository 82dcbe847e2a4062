// Stand-in for the com.mdx.framework library (not served by any registry), written from the app's callers.
package com.mdx.framework.server.api.base;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/** The update check: answers a Msg_Update (state 1 and the apk's url when a newer version exists). */
public class ApiUpdateApi extends ApiUpdate {
    public UpdateOne load(Context context, Object parent, String method, String packageName, int version,
                          String platform, String s1, String s2, String s3) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne one = initUpdateOne(new UpdateOne("MUpdateApi", new String[][]{{"packageName", packageName},
                {"version", String.valueOf(version)}, {"platform", platform}}));
        ApiManager.Load(getContext(), getParent(), one);
        return one;
    }
}
