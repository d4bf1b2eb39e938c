/*
 * Declares one string constant that names a permission under the app's own package prefix.
 */
package com.android.junfahuoyun;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.android.junfahuoyun.permission.JPUSH_MESSAGE";
  }
}
