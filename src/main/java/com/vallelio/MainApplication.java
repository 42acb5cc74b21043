/*
 * Application that supplies React Native's host, with UtilPackage as its only package, and stores
 * itself in a static field for other code to reach. Push and location SDK setup stays out of
 * onCreate and runs only when initSDK is called.
 */
package com.vallelio;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.vallelio.utils.UtilPackage;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
  public static MainApplication application;

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      return Collections.singletonList(new UtilPackage());
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The static field is null until this runs.
    application = this;
  }

  public void initSDK() {
    JPushInterface.init(this);
    AMapLocationClient.updatePrivacyShow(this, true, true);
    AMapLocationClient.updatePrivacyAgree(this, true);
  }
}
