/*
 * Integer constants 0 to 3, held under the names _all, F, P and item.
 */
package com.daltetia.smartcall;

public class BR {
  public static final int _all = 0;
  public static final int F = 1;
  public static final int P = 2;
  public static final int item = 3;
}
