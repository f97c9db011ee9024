/*
 * Reads the app's own package info and the device's build fields to produce version and device
 * strings. Each version lookup fetches PackageInfo afresh through getPackageInfo, and a failed
 * lookup becomes 0 or an empty string rather than an exception.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 应用版本与设备信息
 */
public class AppInfoUtils {

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 设备品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 登录上报的手机信息：品牌 型号 系统版本 应用版本
     */
    public static String getMobileInfo(Context context) {
        // Yields e.g. "BRAND MODEL Android <release> v<name>"; an unknown version name leaves a
        // bare "v" at the end.
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " v" + getVersionName(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for no extra fields; NameNotFoundException becomes null, which both
            // callers map to a default.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
