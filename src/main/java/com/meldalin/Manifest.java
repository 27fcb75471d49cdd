/*
 * Holds the package's custom permission names as string constants, grouped in the nested
 * permission class.
 */
package com.meldalin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.meldalin.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.meldalin.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.meldalin.permission.MIPUSH_RECEIVE";
  }
}
