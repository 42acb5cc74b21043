/* Stand-in for React Native's WritableNativeMap, on a Java map. */
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableNativeMap implements WritableMap {
  private final HashMap<String, Object> mValues = new HashMap<>();

  @Override
  public void putString(String key, String value) {
    mValues.put(key, value);
  }

  @Override
  public String toString() {
    return mValues.toString();
  }
}
