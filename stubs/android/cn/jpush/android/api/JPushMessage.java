/* Stand-in for the JPush SDK (not served on Maven Central, needs native code): only the members the app calls. */
package cn.jpush.android.api;

/**
 * 别名操作结果（这里不回调别名操作，app 只打印它）
 */
public class JPushMessage {
}
