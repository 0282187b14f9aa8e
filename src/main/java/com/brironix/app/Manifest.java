package com.brironix.app;

/**
 * Exposes the app's C2D_MESSAGE permission name as a string constant in a nested permission class.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.brironix.app.permission.C2D_MESSAGE";
  }
}
