/*
 * Converts between image forms on Android: base64 text to a Bitmap, a Bitmap into the shared photo
 * gallery, and a photo's EXIF orientation to an angle. The result of readPictureDegree can be
 * passed straight to rotaingImageView to turn a camera photo upright.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;

/**
 * 图片处理
 */
public class BitmapUtils {

    /**
     * base64 字符串（可带 data:image/...;base64, 前缀）转 Bitmap，失败返回 null
     */
    public static Bitmap Base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // Everything up to and including "base64," is dropped, so "data:image/png;base64,AAAA"
        // becomes "AAAA"; input without the marker is decoded as is.
        int index = base64.indexOf("base64,");
        if (index >= 0) {
            base64 = base64.substring(index + "base64,".length());
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image, so null covers both
            // bad base64 and bad image data.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 保存到系统相册
     */
    public static void saveImage(Bitmap bitmap, Context context) {
        // The timestamp serves as both title and description.
        String name = String.valueOf(System.currentTimeMillis());
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name);
        } catch (Exception e) {
            LogUtil.e("BitmapUtils", "saveImage failed: " + e.getMessage());
        }
        // insertImage yields null or throws on failure; either way the user sees the failure
        // toast.
        MyToast.show(context, uri != null ? "图片保存成功" : "图片保存失败");
    }

    /**
     * 读取图片 exif 中的旋转角度
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Mirrored and unknown orientations, and the default used when the tag is
                    // missing, all count as 0.
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            // Returns the same instance unchanged here; otherwise a new bitmap, and the caller
            // still owns the original.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter true smooths the resampling; for 90 or 270 the result's width and height are
        // swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
