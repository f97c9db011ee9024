/*
 * Centers a left or right compound drawable together with its text. The constructor pushes content
 * against the drawable's side through gravity, and onDraw shifts the whole drawing by half the
 * unused width. Only the left and right drawables are considered, and the gravity change uses only
 * the drawables present at construction.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 左（或右）侧图标和文字一起水平居中的 TextView
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 文字先靠向图标一侧，绘制时整体平移到中间
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the existing vertical gravity while replacing the horizontal part.
        int vertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (drawables[0] != null) {
            setGravity(Gravity.LEFT | vertical);
        } else if (drawables[2] != null) {
            setGravity(Gravity.RIGHT | vertical);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // A left drawable wins when both sides are set.
        Drawable drawable = drawables[0] != null ? drawables[0] : drawables[2];
        if (drawable != null) {
            float textWidth = getPaint().measureText(getText().toString());
            // Width of icon, padding and text as one block; with 300 px of content, 100 px of
            // text, a 24 px icon and 8 px padding, the block is 132 and the shift is 84.
            float bodyWidth = textWidth + drawable.getIntrinsicWidth() + getCompoundDrawablePadding();
            int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // Clamped at 0 so text wider than the content is not shifted past its start.
            float offset = Math.max(0, (contentWidth - bodyWidth) / 2f);
            canvas.save();
            // Content sits at the left for a left icon and at the right for a right icon, so the
            // shift is positive or negative accordingly.
            canvas.translate(drawables[0] != null ? offset : -offset, 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
