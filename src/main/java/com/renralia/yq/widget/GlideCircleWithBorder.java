/*
 * A Glide bitmap transformation that center-crops the image to a square of the smaller target
 * side, paints it inside a circle and optionally strokes a border ring. equals, hashCode and
 * updateDiskCacheKey all derive from ID, the border width and the border color, so Glide can reuse
 * cached results for identical settings.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * Glide 圆形裁剪 + 描边，borderWidth 单位 dp
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    private static final String ID = "com.renralia.yq.widget.GlideCircleWithBorder";

    private final float mBorderWidth;
    private final int mBorderColor;

    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        // Converted to pixels once at construction; the pixel value then feeds the cache keys, so
        // the same dp width at different densities gives different keys.
        mBorderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(outWidth, outHeight);
        // Cropping to the smaller side first makes the circle fill the output edge to edge.
        Bitmap square = TransformationUtils.centerCrop(pool, toTransform, size, size);
        // Taken from Glide's pool and handed back to Glide as the result.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so the corners outside the circle remain transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(radius, radius, radius, paint);

        if (mBorderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(mBorderWidth);
            borderPaint.setColor(mBorderColor);
            // The ring's radius is reduced by half the stroke so the whole stroke lies inside the
            // bitmap; with size 100 and a 6 px border, the ring is drawn at radius 47, covering 44
            // to 50.
            canvas.drawCircle(radius, radius, radius - mBorderWidth / 2f, borderPaint);
        }
        // Detaches the result from the canvas before returning it.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same width and color are equal, letting Glide treat them as the
        // same transformation in its memory cache keys.
        if (o instanceof GlideCircleWithBorder) {
            GlideCircleWithBorder other = (GlideCircleWithBorder) o;
            return mBorderWidth == other.mBorderWidth && mBorderColor == other.mBorderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(mBorderWidth, Util.hashCode(mBorderColor)));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same fields as equals, so disk-cached results are also keyed by the border
        // settings.
        messageDigest.update((ID + mBorderWidth + "_" + mBorderColor).getBytes(CHARSET));
    }
}
