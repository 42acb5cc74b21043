/*
 * Receives push SDK callbacks and relays them: a custom message becomes an app-scoped broadcast,
 * and an opened notification brings MainActivity to the front and is forwarded to JavaScript as a
 * JSON string through the static JPushModule instance.
 */
package com.vallelio.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.vallelio.MainActivity;
import com.vallelio.utils.JPushModule;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";
    
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] "+customMessage);
        Intent msgIntent = new Intent("com.vallelio");
        msgIntent.putExtra("msg",customMessage.message);
        // setPackage limits delivery to components in this app's own package, so only its
        // receivers registered for the action get the msg extra.
        msgIntent.setPackage(context.getPackageName());
        context.sendBroadcast(msgIntent);
    }

    @Override 
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        String message=JSON.toJSONString(notificationMessage);
        Intent intent=new Intent();
        intent.setClass(context,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        JPushModule.jPushModule.sendEvent(message);
    }
}
