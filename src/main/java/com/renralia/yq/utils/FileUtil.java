/*
 * Static file helpers that locate the app's files directory, delete a file or a whole tree, and
 * copy one file to another with streams closed on every path.
 */
package com.renralia.yq.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtil {

    /**
     * 应用的外部文件目录，取不到时用内部文件目录
     */
    public static File getSDFile(Context context) {
        // Null means external storage is unavailable; the internal files directory is used
        // instead.
        File file = context.getExternalFilesDir(null);
        if (file == null) {
            file = context.getFilesDir();
        }
        return file;
    }

    public static String getSDPath(Context context) {
        return getSDFile(context).getAbsolutePath();
    }

    /**
     * 删除单个文件
     */
    public static void delete(String path) {
        File file = new File(path);
        // Directories and missing paths are left alone, and a failed delete is not reported.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 删除目录及其中所有文件
     */
    public static void deleteDirectory(String path) {
        // Unlike DataCleanManager, the directory itself is removed too, after its contents; a
        // plain file path is deleted as well.
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children go first because File.delete cannot remove a non-empty directory.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 复制文件
     */
    public static void copy(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // FileOutputStream creates or truncates dst, so an existing file is overwritten.
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the file.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            LogUtil.e("FileUtil", "copy failed: " + e.getMessage());
            // A failed copy closes and deletes the partial dst; if src could not be opened, out is
            // still null and any existing dst is untouched.
            if (out != null) {
                closeQuietly(out);
                dst.delete();
            }
        } finally {
            closeQuietly(in);
            // Closing an already closed stream has no effect, so this second close after the error
            // path is harmless.
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
