// Stand-in for the com.mdx.framework library (not served by any registry), written from the app's callers.
package com.mdx.framework.prompt;

import com.mdx.framework.server.api.ErrorMsg;

/** Shown instead of a toast for the error code it is registered under (ApiManager.setErrorPrompt). */
public interface ErrorPrompt {
    void setMsg(ErrorMsg msg);

    void show();

    void dismiss();
}
