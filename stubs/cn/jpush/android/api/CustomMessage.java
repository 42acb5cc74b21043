/* Stand-in for the JPush Android SDK's CustomMessage. */
package cn.jpush.android.api;

public class CustomMessage {
  public String message;
}
