/*
 * A VideoView whose measured size ignores the video's own dimensions and aspect ratio and takes
 * exactly the space the parent offers.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVeido extends VideoView {
    public FullScreenVeido(Context context) {
        super(context);
    }

    public FullScreenVeido(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVeido(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //强制VideoView全屏显示
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
