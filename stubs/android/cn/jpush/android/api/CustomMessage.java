/* Stand-in for the JPush SDK (not served on Maven Central, needs native code): only the members the app calls. */
package cn.jpush.android.api;

/**
 * 自定义消息
 */
public class CustomMessage {

    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
