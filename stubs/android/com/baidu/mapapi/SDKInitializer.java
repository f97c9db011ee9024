/* Stand-in for the Baidu map SDK (not served on Maven Central, needs native code): only the members the app calls. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图 SDK 初始化：地图引擎不重建，这里什么也不做
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
