/* Stand-in for the JPush Android SDK's JPushInterface: init gives this install a registration id. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
  }

  public static void init(Context context) {
    if (getRegistrationID(context).isEmpty()) {
      // The SDK's id comes from JPush's servers after registration and can be empty for a while;
      // here init writes a random UUID at once.
      prefs(context).edit().putString("registrationId", UUID.randomUUID().toString()).apply();
    }
  }

  /**
   * Empty here, unlike the SDK, which restarts a stopped push service.
   */
  public static void resumePush(Context context) {
  }

  public static String getRegistrationID(Context context) {
    return prefs(context).getString("registrationId", "");
  }
}
