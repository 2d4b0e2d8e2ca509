package com.allero.hymnapps;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * The app's permission name for C2D messages, based on the package com.allero.sdahymnal.
     */
    public static final String C2D_MESSAGE = "com.allero.sdahymnal.permission.C2D_MESSAGE";
  }
}
