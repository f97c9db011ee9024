/* Stand-in for the Chinaums unified pay SDK (offline vendor AAR with native code): only the members the app calls. */
package com.chinaums.pppay.unify;

import android.content.Context;

/**
 * 支付服务不重建：sendPayRequest 只记下请求，不付款，订单保持未支付
 */
public class UnifyPayPlugin {

    private static UnifyPayPlugin sInstance;
    private static UnifyPayRequest sLastRequest;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin();
        }
        return sInstance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        sLastRequest = request;
    }

    /**
     * 测试用：最近一次支付请求，没有则为 null
     */
    public static UnifyPayRequest getLastRequest() {
        return sLastRequest;
    }
}
