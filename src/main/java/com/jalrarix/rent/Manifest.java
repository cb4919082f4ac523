/*
 * Exposes the app's custom push-message permission name as a string constant.
 */
package com.jalrarix.rent;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.jalrarix.aizuna.permission.JPUSH_MESSAGE";
  }
}
