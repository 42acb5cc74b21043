/*
 * Robolectric tests that start MainActivity, which makes MainApplication's host build the React
 * context and native modules, then call those modules as JavaScript would. The static helpers
 * start, context and util are also used by AppStart. Callbacks store their first argument in the
 * one-slot result array, and assertions read it right after each call. A value needed later is
 * copied out before the next call overwrites it.
 */
package com.vallelio;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static com.vallelio.MainApplication.application;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.facebook.react.bridge.ReactContext;
import com.sun.net.httpserver.HttpServer;
import com.vallelio.service.AmapService;
import com.vallelio.utils.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Object[] result = new Object[1];

  static MainActivity start() {
    // setup runs create, start and resume, and the ReactActivity stub's resume is what gives the
    // React context its current activity, which the permission requests are made on.
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  static ReactContext context() {
    return application.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
  }

  static UtilModule util() {
    return (UtilModule) context().nativeModules.get("RCTUtilTools");
  }

  @Test
  public void startRegistersModulesAndGetAppVersionReadsTheManifest() throws Exception {
    start();
    assertTrue(context().nativeModules.get("RCTOpenURLApns") instanceof JPushModule);
    util().getAppVersion(args -> result[0] = args[0]);
    // The text is WritableNativeMap's map toString, so the key order comes from HashMap, not from
    // the order the module stored the keys.
    assertEquals("{packageName=com.vallelio, versionName=1.0, versionCode=1}", result[0].toString());
  }

  @Test
  public void permissionsAreCheckedAndAskedForAllThree() {
    MainActivity activity = start();
    String[] all = {CAMERA, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
    shadowOf(application).grantPermissions(all);
    util().requestPermission();
    // With all three granted, requestPermission asks for nothing, so no request is recorded on the
    // activity.
    assertNull(shadowOf(activity).getLastRequestedPermission());
    // Denying one of the three is enough for the check to give false and for the request to cover
    // the full set again.
    shadowOf(application).denyPermissions(ACCESS_FINE_LOCATION);
    util().hsaClickPermission(args -> result[0] = args[0]);
    util().requestPermission();
    assertEquals(false, result[0]);
    assertArrayEquals(all, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    shadowOf(application).grantPermissions(all);
    // Granting again turns the answer to true, so the check reads the current grants on each call.
    util().hsaClickPermission(args -> result[0] = args[0]);
    assertEquals(true, result[0]);
  }

  @Test
  public void bothModulesHandBackOneRegistrationId() throws Exception {
    start();
    util().getRegId(args -> result[0] = args[0]);
    String id = (String) result[0];
    ((JPushModule) context().nativeModules.get("RCTOpenURLApns")).getRegId(args -> result[0] = args[0]);
    assertFalse(id.isEmpty());
    assertEquals(id, result[0]);
  }

  @Test
  public void initSdkRegistersForPushAndGivesLocationConsent() throws Exception {
    start();
    util().initSDK();
    // With the JPushInterface stub, init stores a random id at once, so a nonempty id shows
    // initSDK reached it.
    assertFalse(JPushInterface.getRegistrationID(application).isEmpty());
    // Passes only if the location client can be built without throwing once initSDK has run.
    new AMapLocationClient(application);
  }

  @Test
  public void base64HelpersDecodeADataUrl() {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    // The data URL carries its prefix and the line breaks Base64.DEFAULT adds, and base64Byte must
    // still return the exact PNG bytes.
    String url = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
    assertArrayEquals(png.toByteArray(), Util.base64Byte(url));
    Bitmap bitmap = Util.base64Bitmap(url);
    // A 3 by 2 ARGB_8888 bitmap has 6 pixels of 4 bytes each, hence 24 for Bitmap2Array.
    assertEquals("3x2 24", bitmap.getWidth() + "x" + bitmap.getHeight() + " " + Util.Bitmap2Array(bitmap).length);
  }

  @Test
  public void downloadSavesTheApkReportsProgressAndOpensTheInstaller() throws Exception {
    byte[] apk = new byte[5000];
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, apk.length);
      exchange.getResponseBody().write(apk);
      exchange.close();
    });
    server.start();
    String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    start();
    util().downloadApp(url);
    assertArrayEquals(apk, Files.readAllBytes(new File(application.getExternalFilesDir(""), Config.AppName).toPath()));
    assertTrue(shadowOf(application.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    Intent installer = shadowOf(application).getNextStartedActivity();
    assertEquals("android.intent.action.VIEW content://com.vallelio.fileprovider/apk/feitain.apk application/vnd.android.package-archive",
        installer.getAction() + " " + installer.getData() + " " + installer.getType());
    // The flags must be exactly these two; the read grant lets the installer open the fileprovider
    // URI.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, installer.getFlags());

    List<JSONObject> results = new ArrayList<>();
    OkHttpUtil.downloadFileByOkHttp(url, results::add);
    for (int i = 1; i < results.size(); i++) {
      assertTrue(results.get(i).getIntValue("progress") > results.get(i - 1).getIntValue("progress"));
    }
    // The last report shows 5000 of 5000 bytes as progress 100 with code 0.
    assertEquals("{\"code\":0,\"allSize\":5000,\"size\":5000,\"progress\":100}", results.get(results.size() - 1).toString());
    // With the server stopped the download fails, and the only report is code 500 with the
    // module's error message.
    server.stop(0);
    results.clear();
    OkHttpUtil.downloadFileByOkHttp(url, results::add);
    assertEquals("[{\"code\":500,\"message\":\"下载出错\"}]", results.toString());
  }

  private static void push(Intent intent) {
    // Action and package category steer the broadcast to the app's push receiver, and idling the
    // main looper delivers it before the caller checks anything.
    application.sendBroadcast(intent.setAction("cn.jpush.android.intent.RECEIVER_MESSAGE").addCategory("com.vallelio"));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void customMessageIsBroadcastToTheApp() {
    push(new Intent().putExtra("message", "hello"));
    assertTrue(shadowOf(application).getBroadcastIntents().stream()
        .anyMatch(intent -> "com.vallelio".equals(intent.getAction()) && "com.vallelio".equals(intent.getPackage()) && "hello".equals(intent.getStringExtra("msg"))));
  }

  @Test
  public void openedNotificationStartsMainActivityAndEmitsApns() {
    start();
    push(new Intent().putExtra("title", "Sale").putExtra("extras", "{}"));
    Intent started = shadowOf(application).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    // The stub context records the apns emit to JavaScript, with the title and extras under their
    // notification field names.
    assertEquals("[emit[apns, {\"notificationExtras\":\"{}\",\"notificationTitle\":\"Sale\"}]]", context().jsCalls.toString());
  }

  @Test
  public void pushAndLocationServicesAreDeclared() throws Exception {
    Intent action = new Intent("cn.jiguang.user.service.action").setPackage("com.vallelio");
    assertEquals("com.vallelio.service.PushService", application.getPackageManager().resolveService(action, 0).serviceInfo.name);
    // getServiceInfo throws when AmapService is not declared, which fails the test.
    application.getPackageManager().getServiceInfo(new ComponentName(application, AmapService.class), 0);
  }
}
