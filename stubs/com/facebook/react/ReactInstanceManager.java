/* Stand-in for React Native's ReactInstanceManager: makes the context and the packages' modules. */
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ReactInstanceManager {
  private final ReactApplicationContext mReactContext;

  ReactInstanceManager(Context context, List<ReactPackage> packages) {
    // Built at once, so the context is never null; React Native makes it in the background and
    // gives null until then.
    mReactContext = new ReactApplicationContext(context);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
        // A repeated module name silently replaces the earlier module here, where React Native
        // throws unless overriding is allowed.
        mReactContext.nativeModules.put(module.getName(), module);
      }
    }
  }

  public ReactApplicationContext getCurrentReactContext() {
    return mReactContext;
  }
}
