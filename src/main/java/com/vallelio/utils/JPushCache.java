/*
 * Lazily created singleton that holds one string: getInstance creates it on the first call, and
 * setJpushStr replaces the stored value.
 */
package com.vallelio.utils;

public class JPushCache {
  private static JPushCache jPushCache=null;
  private  String jpushStr;

  public static JPushCache getInstance(){
    if (jPushCache==null){
      jPushCache=new JPushCache();
    }
    return  jPushCache;
  }
  private JPushCache(){  }

  public String getJpushStr() {
    return jpushStr;
  }

  public void setJpushStr(String jpushStr) {
    this.jpushStr = jpushStr;
  }
}
