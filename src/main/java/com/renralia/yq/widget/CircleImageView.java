/*
 * Shows its drawable center-cropped into a circle within the padded content area. The drawable is
 * converted to a bitmap on first draw and cached in mBitmap. Each setter that replaces the image,
 * and each size change, clears the cache so the next onDraw rebuilds it. onDraw maps the bitmap
 * through a scale-and-translate matrix on a BitmapShader and paints only a circle with it.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片：图片居中裁剪后画在圆内
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    /**
     * Cached bitmap for the current drawable; null means it must be rebuilt on the next draw.
     */
    private Bitmap mBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Clearing after super means the next draw converts the new drawable rather than reusing
        // the old bitmap.
        mBitmap = null;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        mBitmap = null;
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        mBitmap = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new content size can need a different rendered size for drawables without intrinsic
        // dimensions, so the cache is dropped.
        mBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        Drawable drawable = getDrawable();
        // Nothing is drawn without a drawable or when padding leaves no room.
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        if (mBitmap == null) {
            mBitmap = toBitmap(drawable, width, height);
        }
        if (mBitmap == null) {
            return;
        }
        // 居中裁剪
        float scale = Math.max(width / (float) mBitmap.getWidth(), height / (float) mBitmap.getHeight());
        // The larger of the two ratios makes the bitmap cover the content area in both directions.
        // For a 100 x 100 area and a 200 x 100 bitmap, the scale is 1 and the translation below
        // shifts the bitmap left by 50, showing its middle.
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(getPaddingLeft() + (width - mBitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (height - mBitmap.getHeight() * scale) / 2f);
        // CLAMP repeats edge pixels if the circle reaches beyond the scaled bitmap.
        BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mMatrix);
        mPaint.setShader(shader);
        // The circle uses the shorter side, so a non-square area shows a centered circle with
        // empty space along the longer side.
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, mPaint);
    }

    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        // A BitmapDrawable's own bitmap is reused directly instead of being redrawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as color drawables, are rendered at the
        // content size instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
