/*
 * A Glide transformation that center-crops a bitmap to the target size, paints it inside a rounded
 * rectangle inset by the margin, and then strokes an optional border just inside that shape. The
 * corner bit mask picks, through roundPath, which corners are rounded for both the image and the
 * border. equals, hashCode and updateDiskCacheKey all cover the same five settings, so Glide's
 * memory and disk caches keep results of differently configured instances apart.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * Glide 圆角 + 描边
 * cornerType 按位指定圆角：1 左上、2 右上、4 右下、8 左下，15 为四个角
 */
public class BorderRoundTransformation extends BitmapTransformation {

    /**
     * Prefixes the hash and the disk key so they differ from other transformations that have equal
     * numbers.
     */
    private static final String ID = "com.renralia.yq.utils.BorderRoundTransformation";

    private final int mRadius;
    private final int mMargin;
    private final int mBorderWidth;
    private final int mBorderColor;
    private final int mCornerType;

    /**
     * context is not kept; all five values are used directly as pixels or as a color.
     */
    public BorderRoundTransformation(Context context, int radius, int margin, int borderWidth, int borderColor, int cornerType) {
        mRadius = radius;
        mMargin = margin;
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // The output comes from Glide's pool at the cropped size and is returned to Glide, which
        // manages its reuse.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so the area outside the rounded path stays transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels at the same coordinates, so the path only reveals the
        // image and the margin area around it stays empty.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A margin of 5 on a 100-pixel-wide image gives an image area from 5 to 95.
        RectF rect = new RectF(mMargin, mMargin, width - mMargin, height - mMargin);
        canvas.drawPath(roundPath(rect, mRadius), paint);

        if (mBorderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(mBorderWidth);
            borderPaint.setColor(mBorderColor);
            float half = mBorderWidth / 2f;
            // A stroke is centered on its path, so insetting by half the width keeps it inside the
            // image area: with border 4 the path runs from 7 to 93 and the stroke covers 5 to 95.
            RectF borderRect = new RectF(rect.left + half, rect.top + half, rect.right - half, rect.bottom - half);
            // Reducing the radius by the same half keeps the border curve concentric with the
            // image corner: radius 10 becomes 8, and it never goes below 0.
            canvas.drawPath(roundPath(borderRect, Math.max(0, mRadius - half)), borderPaint);
        }
        // Detaches the canvas from the result bitmap before handing the bitmap out.
        canvas.setBitmap(null);
        return result;
    }

    private Path roundPath(RectF rect, float radius) {
        // Bits 1, 2, 4 and 8 map to top-left, top-right, bottom-right and bottom-left; for
        // example, cornerType 3 rounds only the top corners and 0 gives a plain rectangle.
        float tl = (mCornerType & 1) != 0 ? radius : 0;
        float tr = (mCornerType & 2) != 0 ? radius : 0;
        float br = (mCornerType & 4) != 0 ? radius : 0;
        float bl = (mCornerType & 8) != 0 ? radius : 0;
        Path path = new Path();
        // Radii go in x,y pairs in the clockwise order addRoundRect expects, starting at top-left.
        path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BorderRoundTransformation) {
            BorderRoundTransformation other = (BorderRoundTransformation) o;
            return mRadius == other.mRadius && mMargin == other.mMargin && mBorderWidth == other.mBorderWidth
                    && mBorderColor == other.mBorderColor && mCornerType == other.mCornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = Util.hashCode(ID.hashCode(), Util.hashCode(mRadius));
        hash = Util.hashCode(mMargin, hash);
        hash = Util.hashCode(mBorderWidth, hash);
        hash = Util.hashCode(mBorderColor, hash);
        return Util.hashCode(mCornerType, hash);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The separators keep, for example, radius 1 with margin 23 ("1_23") distinct from radius
        // 12 with margin 3 ("12_3").
        String key = ID + mRadius + "_" + mMargin + "_" + mBorderWidth + "_" + mBorderColor + "_" + mCornerType;
        messageDigest.update(key.getBytes(CHARSET));
    }
}
