/* Stand-in for the JPush SDK (not served on Maven Central, needs native code): only the members the app calls. */
package cn.jpush.android.api;

/**
 * 通知消息，notificationExtras 为推送附带的 JSON
 */
public class NotificationMessage {

    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
