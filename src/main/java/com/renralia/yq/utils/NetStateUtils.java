/*
 * Answers connectivity questions from ConnectivityManager's active network. Both checks need a
 * connected active network, and the first also warns the user when there is none.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态（需要 ACCESS_NETWORK_STATE 权限）
 */
public class NetStateUtils {

    /**
     * 是否有可用网络，没有时提示
     */
    public static boolean isNetworkConnectedWithNotice(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.isConnected()) {
            return true;
        }
        MyToast.show(context, "网络不可用，请检查网络设置");
        return false;
    }

    /**
     * 当前是否连着可用的 WiFi
     */
    public static boolean isWifiAndIsOk(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A connected mobile network returns false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        // A null context or a missing service yields null, which both callers treat as having no
        // network.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
