/*
 * A Glide target that wraps each loaded bitmap in a RoundedBitmapDrawable with the radius from
 * setConner before putting it into the ImageView. A null bitmap goes to the parent's default
 * handling.
 */
package com.renralia.yq.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 把加载到的图片以圆角图显示
 */
public class RoundBitmapTarget extends BitmapImageViewTarget {

    /**
     * Radius in pixels. It stays 0, meaning square corners, until setConner is called.
     */
    private int mConner;

    public RoundBitmapTarget(ImageView view) {
        super(view);
    }

    /**
     * 圆角半径（px）
     */
    public void setConner(int conner) {
        mConner = conner;
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource == null) {
            super.setResource(null);
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
        // The radius is read each time a bitmap arrives, so it has to be set before the load
        // completes.
        drawable.setCornerRadius(mConner);
        view.setImageDrawable(drawable);
    }
}
