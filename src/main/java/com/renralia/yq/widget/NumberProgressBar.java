/*
 * Draws a one-line progress indicator in three pieces, left to right inside the padding: a filled
 * rounded segment sized by progress, the percentage text right after it, and a rounded segment for
 * the remainder that runs to the right edge. setProgress clamps the value and triggers a redraw.
 * onMeasure sizes the height to fit the taller of the bar and the text line. onDraw recomputes
 * every position from the current width and text width on each pass.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比文字的进度条：已完成段、百分比、未完成段
 */
public class NumberProgressBar extends View {

    /**
     * Progress is clamped to this value and divided by it, so the filled length is barWidth *
     * progress / 100.
     */
    private static final int MAX = 100;

    private float mProgress;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private float mBarHeight;
    private float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // The bar height and the gap on each side of the text are both 4dp, converted to pixels
        // once at construction.
        mBarHeight = 4 * density;
        mTextOffset = 4 * density;
        mReachedPaint.setColor(Color.parseColor("#007CC8"));
        mUnreachedPaint.setColor(Color.parseColor("#E5E5E5"));
        mTextPaint.setColor(Color.parseColor("#007CC8"));
        mTextPaint.setTextSize(10 * scaledDensity);
    }

    /**
     * 进度（0~100）
     */
    public void setProgress(float progress) {
        // Out-of-range input is clamped rather than rejected, so -5 becomes 0 and 130 becomes 100.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The content height is whichever is larger, the bar or the text line (descent minus
        // ascent), so the text is not clipped. The width is taken from the spec as it stands.
        float content = Math.max(mBarHeight, mTextPaint.descent() - mTextPaint.ascent());
        // Adding 0.5f rounds to the nearest pixel, and resolveSize lets an exact or at-most parent
        // spec override the wanted height.
        int height = resolveSize((int) (content + getPaddingTop() + getPaddingBottom() + 0.5f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = formatProgress() + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The bar width leaves room for the text and both gaps, so at 100% the text still fits at
        // the far right. Example: width 300, no padding, text 30, gap 8 gives 254; at 50% the
        // filled part ends at 127, the text starts at 135, and the rest starts at 173.
        float barWidth = right - left - textWidth - mTextOffset * 2;
        // When the text and gaps are wider than the view, the bar width drops to 0 and only the
        // text is drawn.
        if (barWidth < 0) {
            barWidth = 0;
        }
        float radius = mBarHeight / 2f;

        // 已完成段
        float reachedEnd = left + barWidth * mProgress / MAX;
        // At 0% the filled segment is skipped entirely instead of drawing a zero-width rect.
        if (reachedEnd > left) {
            mRect.set(left, centerY - radius, reachedEnd, centerY + radius);
            canvas.drawRoundRect(mRect, radius, radius, mReachedPaint);
        }
        // 百分比
        float textStart = reachedEnd + mTextOffset;
        // Subtracting half of ascent plus descent from the center puts the text's visual middle on
        // centerY.
        float baseline = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(text, textStart, baseline, mTextPaint);
        // 未完成段
        float unreachedStart = textStart + textWidth + mTextOffset;
        // The remaining segment is skipped once the text reaches the right edge, as happens at
        // 100%.
        if (unreachedStart < right) {
            mRect.set(unreachedStart, centerY - radius, right, centerY + radius);
            canvas.drawRoundRect(mRect, radius, radius, mUnreachedPaint);
        }
    }

    /**
     * Whole values print without a decimal and others round to one place: 42.0 gives "42" and
     * 42.37 gives "42.4".
     */
    private String formatProgress() {
        if (mProgress == (int) mProgress) {
            return String.valueOf((int) mProgress);
        }
        return String.valueOf(Math.round(mProgress * 10) / 10f);
    }
}
