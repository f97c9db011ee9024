/* Stand-in for the JPush SDK (not served on Maven Central, needs native code): only the members the app calls. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

/**
 * 推送服务不重建：注册 ID、别名、角标只保存在内存里。
 * 广播的 action/extra 名供测试和启动命令发送通知广播给 JPushMessageReceiver。
 */
public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static String sRegistrationId = "";
    private static String sAlias = "";
    private static int sBadgeNumber = 0;

    public static void setDebugMode(boolean debug) {
    }

    /**
     * 初始化时在本地生成注册 ID
     */
    public static void init(Context context) {
        if (sRegistrationId.isEmpty()) {
            // A random 19-character ID is generated locally and kept across calls, unlike the SDK,
            // which obtains the registration ID from its push server.
            sRegistrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
    }

    /**
     * 未初始化时返回空串
     */
    public static String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static void setBadgeNumber(Context context, int num) {
        sBadgeNumber = num;
    }

    /**
     * 测试用：当前别名
     */
    public static String getAlias() {
        return sAlias;
    }

    /**
     * 测试用：当前角标数
     */
    public static int getBadgeNumber() {
        return sBadgeNumber;
    }
}
