// Stand-in for the com.mdx.framework library (not served by any registry), written from the app's callers.
package com.mdx.framework.config;

/** The server address; the app sets it at start from its resources. */
public class BaseConfig {
    private static String uri = "";

    public static String getUri() {
        return uri;
    }

    public static void setUri(String value) {
        uri = value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
    }
}
