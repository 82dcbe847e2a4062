// Stand-in for the com.mdx.framework library (not served by any registry), written from the app's callers.
package com.mdx.framework.utility;

public class Util {
    /** The text sent for a number: whole numbers without ".0"; null stays null. */
    public static String number2String(Double d) {
        if (d == null) {
            return null;
        }
        if (d == Math.rint(d) && !d.isInfinite()) {
            return String.valueOf(d.longValue());
        }
        return d.toString();
    }
}
