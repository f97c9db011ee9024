/*
 * Shrinks bitmaps in two stages: decoding with a sample size so a wide image fits near 720 px wide
 * or a tall one near 1280 px high, then re-encoding as JPEG at falling quality until it is under
 * about 200 KB. getimage reads from a file path and compressScale from an in-memory bitmap that it
 * first encodes; both finish in compressImage, which returns a newly decoded bitmap.
 */
package com.renralia.yq.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class CompressUtils {
    public static Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();                // 初始化一个流对象，用于装载压缩后的二进制原始数据
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);                // 首先将图片存入流
        // 判断如果图片大于200K,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
        int options = 90;
        // Quality steps 90, 80, … 0; after the pass at 0 the counter becomes -10 and the loop
        // ends, keeping that last output even if it is still over 200 KB.
        while (baos.toByteArray().length / 1024 > 200 && options >= 0) {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        Bitmap newBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
                baos.toByteArray()), null, null);
        return newBitmap;
    }

    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 开始读入图片，此时把options.inJustDecodeBounds 设为true了
        // Only the size fields of newOpts are filled here; no pixels are loaded.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 现在主流手机比较多是1280*720分辨率，所以高和宽我们设置为1280*720
        float hh = 1280f;// 这里设置高度为1280f
        float ww = 720f;// 这里设置宽度为720f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // A square image matches neither branch, so it is never downsampled however large it is.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            // Integer truncation: a width of 3000 gives 3000 / 720 = 4.16, so be = 4.
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // Keeps the sample size at least 1.
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 重新读入图片，再次将图片将入到bitmap中，这次不是空了
        return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

    public static Bitmap compressScale(Bitmap scaledBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // 判断压缩后图片是否大于1M,大于则按80%质量压缩
        if(baos.toByteArray().length / 1024 >1024) {
            baos.reset();// 重置baos即清空baos
            quality = 80;
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 开始读入图片，此时把options.inJustDecodeBounds 设为true了
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);// 此时返回bm为空
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 现在主流手机比较多是1280*720分辨率，所以高和宽我们设置为1280*720
        float hh = 1280f;// 这里设置高度为1280f
        float ww = 720f;// 这里设置宽度为720f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // A fresh stream is needed because the bounds-only decode already read through the first
        // one.
        isBm = new ByteArrayInputStream(baos.toByteArray());       //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressImage(bitmap);
    }
}
