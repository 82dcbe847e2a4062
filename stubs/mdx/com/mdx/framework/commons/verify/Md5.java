// Stand-in for the com.mdx.framework library (not served by any registry), written from the app's callers.
package com.mdx.framework.commons.verify;

import java.security.MessageDigest;

public class Md5 {
    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
