/*
 * Holds one permission name as a string constant inside the nested permission class.
 */
package com.daltetia.smartcall;

public final class Manifest {
  public static final class permission {
    public static final String qsh="getui.permission.GetuiService.com.daltetia.qsh";
  }
}
