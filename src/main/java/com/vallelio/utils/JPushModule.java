/*
 * React Native module registered as RCTOpenURLApns that returns the push registration ID and emits
 * opened-notification payloads to JavaScript. The constructor stores itself in the static
 * jPushModule field, and PushMessageReceiver calls sendEvent through that field, so events can be
 * emitted only after React has built the module.
 */
package com.vallelio.utils;

import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class JPushModule extends ReactContextBaseJavaModule{
   private ReactContext reactContext;
  public static  JPushModule jPushModule;

  public  JPushModule(ReactApplicationContext reactContext ) {
    super(reactContext );
    this.reactContext = reactContext;
    jPushModule=this;
  }

  @ReactMethod
  public void getRegId(Callback callback) throws PackageManager.NameNotFoundException {
      callback.invoke(JPushInterface.getRegistrationID(reactContext));
    }

  public void sendEvent(String  info){
    // JavaScript listeners receive the payload by subscribing to the event named apns on the
    // device event emitter.
    this.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("apns", info);
  }

  @Override
  public String getName() {
     return "RCTOpenURLApns";
   }
}
