/* Stand-in for React Native's ReactActivity, on a plain Activity. */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {
  protected abstract String getMainComponentName();

  private ReactInstanceManager getReactInstanceManager() {
    return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only builds the instance manager and its modules; React Native's ReactActivity also creates
    // a root view and starts the component named by getMainComponentName, which this stub never
    // calls.
    getReactInstanceManager();
  }

  @Override
  protected void onResume() {
    super.onResume();
    getReactInstanceManager().getCurrentReactContext().onHostResume(this);
  }
}
