/* Stand-in for the JPush/JCore SDK (not served on Maven Central, needs native code): only the members the app calls. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送长连接服务不重建，绑定时不提供接口
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
