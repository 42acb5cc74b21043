/*
 * React Native module registered as RCTUtilTools that exposes helpers to JavaScript: version info,
 * camera and location permission checks and requests, the push registration ID, process exit, APK
 * download and SDK start-up. Results go back through one-shot callbacks, while downloadApp and
 * initSDK return nothing and hand off to OkHttpUtil and MainApplication.
 */
package com.vallelio.utils;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.vallelio.MainApplication;

public class UtilModule extends ReactContextBaseJavaModule {
    private ReactContext reactContext;

    public UtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void getAppVersion(Callback callback) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = getReactApplicationContext().getPackageManager().getPackageInfo(getReactApplicationContext().getPackageName(), 0);
        WritableMap writableMap = new WritableNativeMap();
        // Each value is concatenated with an empty string so that it arrives as a string, e.g.
        // versionCode 7 becomes "7" and a null name becomes "null".
        writableMap.putString("versionName", packageInfo.versionName + "");
        writableMap.putString("packageName", packageInfo.packageName + "");
        writableMap.putString("versionCode", packageInfo.versionCode + "");
        callback.invoke(writableMap);
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getReactApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @ReactMethod
    public void requestPermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        //配置所有权限
        for (int i = 0; i < permissions.length; i++) {
            // At the first missing permission all three are requested together with request code
            // 1, and the loop then stops, so only one system dialog is raised.
            if (!hasPermission(permissions[i])){
                ActivityCompat.requestPermissions(getCurrentActivity(), permissions, 1);
                break;
            }
        }
    }

    @ReactMethod
    public void hsaClickPermission(Callback callback) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        boolean value = true;
        for (int i = 0; i < permissions.length; i++) {
            // The result is true only when every permission is granted; once it is false, && skips
            // the later checks.
            value = value && hasPermission(permissions[i]);
        }
        callback.invoke(value);
    }

    @ReactMethod
    public void getRegId(Callback callback) throws PackageManager.NameNotFoundException {
        // Push is initialised and resumed before the ID is read, unlike JPushModule.getRegId,
        // which reads the ID directly.
        JPushInterface.init(getReactApplicationContext());
        JPushInterface.resumePush(getReactApplicationContext());
        callback.invoke(JPushInterface.getRegistrationID(getReactApplicationContext()));
    }

    @ReactMethod
    public void exitApp() {
        System.exit(0);
    }

    @ReactMethod
    public void downloadApp(String url) {
        // Passing null skips the progress callbacks, so only the notification shows progress.
        OkHttpUtil.downloadFileByOkHttp(url, null);
    }

    @ReactMethod
    public void initSDK() {
        MainApplication.application.initSDK();
    }

    @Override
    public String getName() {
        return "RCTUtilTools";
    }
}
