/* Stand-in for the JPush Android SDK's JPushMessageReceiver: a broadcast with extra "message" is a custom message, else an opened notification. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // The choice rests only on whether a message extra is present, and only these two callbacks
    // are ever called. The SDK's receiver reads its own payloads from JPush broadcasts and also
    // reports arrived notifications, registration and other events through further callbacks.
    if (intent.hasExtra("message")) {
      CustomMessage message = new CustomMessage();
      message.message = intent.getStringExtra("message");
      onMessage(context, message);
    } else {
      NotificationMessage message = new NotificationMessage();
      // Each field is a plain string extra, so a missing extra leaves that field null.
      message.msgId = intent.getStringExtra("msgId");
      message.notificationTitle = intent.getStringExtra("title");
      message.notificationContent = intent.getStringExtra("content");
      message.notificationExtras = intent.getStringExtra("extras");
      onNotifyMessageOpened(context, message);
    }
  }

  public void onMessage(Context context, CustomMessage customMessage) {
  }

  public void onNotifyMessageOpened(Context context, NotificationMessage message) {
  }
}
