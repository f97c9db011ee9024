/*
 * Groups Android runtime permissions into arrays that hasPermission checks and requestPermission
 * asks for together. A request's outcome arrives asynchronously under the given request code.
 */
package com.renralia.yq.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限
 */
public class PermissionUtil {

    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};
    /**
     * Both location permissions must be granted for hasPermission to pass, so coarse-only access
     * counts as not granted.
     */
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 是否已有全部权限
     */
    public static boolean hasPermission(Activity activity, String[] permissions) {
        // An empty array returns true; the first missing permission stops the loop.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限，结果回到 activity 的 onRequestPermissionsResult
     */
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
