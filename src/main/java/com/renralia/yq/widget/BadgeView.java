/*
 * Draws the view's text as a count badge. The constructor sets the text color, size and
 * single-line mode. onDraw replaces TextView drawing entirely, painting a rounded background at
 * the top-right corner with the text centered in it, or nothing when the text is empty.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 未读数角标：盖在图标上（点击区域为整个图标），有数字时在右上角画红底白字的圆角角标，没有数字时不画
 */
public class BadgeView extends AppCompatTextView {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(Color.parseColor("#F5222D"));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setSingleLine(true);
    }

    /**
     * super.onDraw is never called, so normal TextView layout, gravity and padding have no effect
     * on what appears.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        Paint paint = getPaint();
        // The paint gets the text color here because the skipped TextView drawing would otherwise
        // apply it.
        paint.setColor(getCurrentTextColor());
        float h = 16 * density;
        // The badge is 16dp tall and at least as wide, widening for longer text with 4dp padding
        // on each side; a corner radius of h/2 makes a circle for short text and a pill otherwise.
        // At density 2, a 20 px wide "99" gives h 32 and w 36.
        float w = Math.max(h, paint.measureText(text.toString()) + 8 * density);
        mRect.set(getWidth() - w, 0, getWidth(), h);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mBgPaint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Text is centered horizontally on the rect, and subtracting half of ascent plus descent
        // centers its glyphs vertically on the rect's midline.
        canvas.drawText(text.toString(), mRect.centerX() - paint.measureText(text.toString()) / 2,
                mRect.centerY() - (fm.ascent + fm.descent) / 2, paint);
    }
}
