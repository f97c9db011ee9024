/*
 * A toggle drawn entirely in onDraw: a fully rounded track whose color follows the checked state,
 * and a white circle at the right end when checked or the left end when not. CompoundButton
 * handles toggling on click, and the setChecked override adds a redraw. The default size is 44 by
 * 24dp plus padding.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：圆角底条 + 白色圆钮，点击切换选中状态
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mCheckedColor = Color.parseColor("#007CC8");
    private int mUncheckedColor = Color.parseColor("#E5E5E5");

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable lets CompoundButton's click handling toggle the checked state.
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted 44dp plus padding unless the parent imposes an exact or
        // smaller size; the same applies to the height.
        int width = resolveSize((int) (44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (24 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws so the track color and thumb position update at once.
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // If the padding leaves no room, nothing is drawn.
        if (right <= left || height <= 0) {
            return;
        }
        // A radius of half the height turns both ends of the track into semicircles.
        float radius = height / 2f;
        // 底条
        mPaint.setColor(isChecked() ? mCheckedColor : mUncheckedColor);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // 圆钮：选中在右，未选中在左
        float inset = 2 * getResources().getDisplayMetrics().density;
        // The thumb sits 2dp inside the track: a 24dp height at density 2 is 48px, giving radius
        // 24 and thumb radius 20.
        float thumbRadius = radius - inset;
        // The thumb is centered one radius in from the chosen end, the same center as that end's
        // semicircle.
        float cx = isChecked() ? right - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }
}
