/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize sums
 * file lengths recursively and formats the total with getFormatSize. clearAllCache deletes
 * everything inside both directories but keeps the directories themselves, with deleteChildren and
 * deleteFile recursing into each other.
 */
package com.renralia.yq.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理（内部缓存 + 外部缓存目录）
 */
public class DataCleanManager {

    /**
     * 缓存总大小，如 "0K"、"12.35KB"、"1.20MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清空缓存，全部删掉时返回 true
     */
    public static boolean clearAllCache(Context context) {
        boolean ok = deleteChildren(context.getCacheDir());
        // The external call sits left of the &&, so it runs even when the internal cleanup failed;
        // the result is true only if both succeed.
        return deleteChildren(context.getExternalCacheDir()) && ok;
    }

    /**
     * 清空缓存（网页关闭时调用）
     */
    public static void cleanCache(Context context) {
        // Ignores whether anything was left behind.
        clearAllCache(context);
    }

    private static long getFolderSize(File file) {
        // A missing directory, including an absent external cache (null), counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when the directory cannot be read, and its contents then count as
        // 0.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的内容，保留目录本身
     */
    private static boolean deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            // Nothing to delete counts as success.
            return true;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                ok &= deleteFile(child);
            }
        }
        return ok;
    }

    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            // A directory must be emptied first because File.delete fails on a non-empty one; if
            // any child remains, the delete below returns false and the failure propagates upward.
            deleteChildren(file);
        }
        return file.delete();
    }

    private static String getFormatSize(double size) {
        // Units are powers of 1024: under 1024 bytes gives "0K", and 12646 bytes gives 12.3496 KB,
        // shown as "12.35KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        return scale(gigaByte) + "GB";
    }

    private static String scale(double value) {
        // Going through Double.toString avoids the long binary expansion of new
        // BigDecimal(double); values are rounded half-up to two places, so 1.2 shows as "1.20".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
