/*
 * Holds app-wide constants; AppName is the file name OkHttpUtil saves downloads to.
 */
package com.vallelio.utils;

public class Config {
  
  public static final long serviceId = 272872;
    public static final String AppName= "feitain.apk";
}
