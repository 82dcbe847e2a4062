// Stand-in for the com.mdx.framework library (not served by any registry), written from the app's callers.
package com.mdx.framework.server.api;

/** One request: the server method, its {key, value} pairs and, for uploads, a message body. */
public class UpdateOne {
    private final String api;
    private final String[][] params;
    private final Object files;
    private String method;
    private boolean haspage;

    public UpdateOne(String api, String[][] params) {
        this(api, params, null);
    }

    public UpdateOne(String api, String[][] params, Object files) {
        this.api = api;
        this.params = params == null ? new String[0][] : params;
        this.files = files;
    }

    /** Asks for the first page; read when the request goes out, after the current statement. */
    public UpdateOne setHaspage(boolean haspage) {
        this.haspage = haspage;
        return this;
    }

    public boolean isHaspage() {
        return haspage;
    }

    public String getApi() {
        return api;
    }

    public String[][] getParams() {
        return params;
    }

    public Object getFiles() {
        return files;
    }

    public String getMethod() {
        return method;
    }

    void setMethod(String method) {
        this.method = method;
    }
}
