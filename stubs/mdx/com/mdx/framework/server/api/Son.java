// Stand-in for the com.mdx.framework library (not served by any registry), written from the app's callers.
package com.mdx.framework.server.api;

/** A server answer: error code (0 = success), its message and the decoded message. */
public class Son {
    private final int error;
    private final String msg;
    private final Object build;
    private final String method;

    public Son(int error, String msg, Object build, String method) {
        this.error = error;
        this.msg = msg;
        this.build = build;
        this.method = method;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public Object getBuild() {
        return build;
    }

    public String getMethod() {
        return method;
    }
}
