/*
 * Small phone helpers that validate mainland mobile numbers, call through an intent, clear this
 * app's notifications and normalize number formatting.
 */
package com.renralia.yq.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号、拨号、通知
 */
public class PhoneUtils {

    /**
     * Eleven digits: a 1, then 3 to 9, then nine more; the match is anchored, so spaces or a +86
     * prefix fail and can be stripped with getFormatePhone first.
     */
    private static final Pattern ZH_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为大陆 11 位手机号
     */
    public static boolean checkIsRightZhPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && ZH_PHONE.matcher(phone).matches();
    }

    /**
     * 打电话：isDial 为 true 时打开拨号盘，false 时直接呼出（需要 CALL_PHONE 权限）
     */
    public static void call(Activity activity, String phone, boolean isDial) {
        if (TextUtils.isEmpty(phone)) {
            MyToast.show(activity, "暂无联系电话");
            return;
        }
        // ACTION_CALL without CALL_PHONE granted throws a SecurityException, which the catch turns
        // into the same toast as a missing dialer.
        Intent intent = new Intent(isDial ? Intent.ACTION_DIAL : Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            MyToast.show(activity, "无法拨打电话");
        }
    }

    /**
     * 清除本应用的所有通知
     */
    public static void clearNotifcation(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * 去掉空格、横线和 +86 前缀
     */
    public static String getFormatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Only plain spaces and hyphens are removed, and the prefix check comes after, so "+86
        // 123-45" becomes "12345".
        String result = phone.replace(" ", "").replace("-", "");
        if (result.startsWith("+86")) {
            // Only a leading +86 is cut; "0086" or "86" prefixes stay.
            result = result.substring(3);
        }
        return result;
    }
}
