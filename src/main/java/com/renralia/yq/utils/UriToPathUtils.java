/*
 * Turns a Uri into a filesystem path. File Uris give their path directly. Content Uris first try
 * the MediaStore _data column and otherwise have their stream copied into the app cache directory.
 * Any other scheme or failure yields null. getRealPathFromUri tries the two private helpers in
 * that order.
 */
package com.renralia.yq.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转文件路径
 */
public class UriToPathUtils {

    /**
     * file:// 直接取路径；content:// 先查媒体库的 _data 列，
     * 查不到（如 FileProvider 地址）时复制到缓存目录并返回副本路径；失败返回 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String path = queryDataColumn(context, uri);
        // The column can hold a path the app cannot open, so it is used only when readable;
        // otherwise the content is copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // Exceptions from providers that reject the projection are swallowed, and the finally
            // block closes the cursor on every path.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider does not offer the column, which
                // leads to the null return below.
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The current time in the name keeps repeated copies of the same Uri from overwriting each
        // other; the last path segment only adds a readable suffix.
        File file = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1; any exception makes the method return
            // null, and the finally block closes both streams.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
