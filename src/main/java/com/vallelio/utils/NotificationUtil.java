/*
 * Shows and updates download-progress notifications keyed by an integer ID. show builds a
 * notification at 0% and caches its builder in the map, updateProgress reuses that cached builder
 * to redraw the bar, and hide cancels the notification and drops the cache entry, so
 * updateProgress does nothing before show or after hide. getInstance lazily creates one shared
 * instance bound to the application context.
 */
package com.vallelio.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.vallelio.MainApplication;
import com.vallelio.R;

import java.util.HashMap;
import java.util.Map;

public class NotificationUtil {

  private Context context;
  private static NotificationUtil notificationUtil;
  /**
   * Builders are cached per notification ID so that updates keep the same icon, title and channel,
   * and so that a repeated show for a live ID is ignored.
   */
  private Map<Integer, NotificationCompat.Builder> map = null;
  private NotificationManager manager;

  public NotificationUtil(Context context) {
    this.context = context;
    manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    map = new HashMap<>();
  }

  public static NotificationUtil getInstance() {
    if (notificationUtil == null) {
      notificationUtil = new NotificationUtil(MainApplication.application);
    }
    return notificationUtil;
  }

  public void show(int id) {
    if (!map.containsKey(id)) {
      NotificationCompat.Builder builder;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On Android O and later each ID gets its own channel whose ID is the number as a string,
        // e.g. 2020 becomes channel "2020".
        NotificationChannel channel = new NotificationChannel(String.valueOf(id), "channelName", NotificationManager.IMPORTANCE_MIN);
        channel.enableLights(true);
        manager.createNotificationChannel(channel);
        builder = new NotificationCompat.Builder(context, String.valueOf(id));
      } else {
        builder = new NotificationCompat.Builder(context);
      }
      builder
        .setSmallIcon(R.mipmap.logo)
        .setProgress(100, 0, false)
        .setContentTitle("下载中...")
        .setContentText("下载进度" + 0 + "%")
        .setOnlyAlertOnce(true);
      manager.notify(id, builder.build());
      map.put(id, builder);
    }
  }

  public void hide(int id) {
    manager.cancel(id);
    map.remove(id);
  }

  public void updateProgress(int id, int progress) {
    NotificationCompat.Builder builder = map.get(id);
    if (builder != null) {
      builder
        .setProgress(100, progress, false)
        .setContentText("下载进度" + progress + "%");
      manager.notify(id, builder.build());
    }
  }
}
