/* Stand-in for the JCore SDK (not served on Maven Central, needs native code): only the members the app calls. */
package cn.jiguang.api.utils;

import android.content.Context;

/**
 * 采集授权与自启动开关：这里不采集任何数据，也不自启动，所以开关不起作用
 */
public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
