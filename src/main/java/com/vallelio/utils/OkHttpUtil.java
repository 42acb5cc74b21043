/*
 * Downloads a file over HTTP with a shared OkHttp client, writes it to the app's external files
 * directory under Config.AppName, and then launches the package installer on it. Progress goes to
 * a notification via NotificationUtil and, when a callback is given, to HttpCallBack as JSON
 * objects with code 0, or as one object with code 500 if any step throws.
 */
package com.vallelio.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.vallelio.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class OkHttpUtil {
  private static OkHttpClient okHttpClient;

  private OkHttpUtil() {
  }

  public static OkHttpClient getInstance() {
    if (okHttpClient == null) {
      // Double-checked locking, so concurrent first callers build only one client.
      synchronized (OkHttpUtil.class) {
        if (okHttpClient == null) {
          okHttpClient = new OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectionPool(new ConnectionPool())
            .connectTimeout(5, TimeUnit.SECONDS)
            .build();
        }
      }
    }
    return okHttpClient;
  }

  public static void downloadFileByOkHttp(String strUrl, HttpCallBack callBack) {
    //okHttp下载
    NotificationUtil notificationUtil = NotificationUtil.getInstance();
    int notificationId = 2020;
    notificationUtil.show(notificationId);
    Request request = new Request.Builder().url(strUrl).get().build();
    // execute runs the request synchronously, so this method blocks its calling thread until the
    // whole file is written.
    Call call = getInstance().newCall(request);
    try (ResponseBody body = call.execute().body()) {
      InputStream inputStream = body.byteStream();
      long contentLength = body.contentLength();
      Log.d("文件大小", contentLength / 1024 / 1024 + "MB");
      File dir = MainApplication.application.getApplicationContext().getExternalFilesDir("").getAbsoluteFile();//文件储存路径
      File apk = new File(dir, Config.AppName);
      FileOutputStream fileOutputStream = new FileOutputStream(apk);
      byte[] bytes = new byte[1024];
      int len = 0;
      int sum = 0;
      int last = 0;
      int now = 0;
      while ((len = inputStream.read(bytes)) != -1) {
        fileOutputStream.write(bytes, 0, len);
        sum += len;
        // The percent is computed in float and then truncated, e.g. 512 of 2048 bytes gives 25.
        now = (int) (sum * 1f / contentLength * 100);
        // Progress is reported only when the integer percent changes and the length is known;
        // OkHttp returns -1 for an unknown length, which skips every report.
        if (last != now && contentLength > 0) {
          if (now != 100) {
            notificationUtil.updateProgress(notificationId, now);
          } else {
            notificationUtil.hide(notificationId);
          }
          if (callBack != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("code", 0);
            result.put("progress", now);
            result.put("size", sum);
            result.put("allSize", contentLength);
            callBack.result(new JSONObject(result));
          }
          last = now;
        }
      }
      Log.d("下载目录", dir.getAbsolutePath());
      fileOutputStream.flush();
      inputStream.close();
      fileOutputStream.close();
      Util.installAPK(apk.getAbsolutePath());
    } catch (Exception e) {
      e.printStackTrace();
      if (callBack != null) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", 500);
        result.put("message", "下载出错");
        callBack.result(new JSONObject(result));
      }
    }
    // The notification is cancelled here as well, so it is removed after an error too.
    notificationUtil.hide(notificationId);
  }
}
