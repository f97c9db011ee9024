/*
 * A banner page indicator that draws each page as a dot and the current page as a wider rounded
 * bar in the selected color. It shares measuring and positioning with the bar indicator; sizes,
 * colors, count and position come from the base class config, and one page or fewer draws nothing.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class IndicatorRl extends BaseIndicator {

    /**
     * Dot radius: half the normal width, raised to the configured radius when that is larger.
     */
    private int mNormalRadius;

    public IndicatorRl(Context context) {
        this(context, null);
    }

    public IndicatorRl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorRl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalRadius = config.getNormalWidth() / 2;
        if (mNormalRadius < config.getRadius()) {
            mNormalRadius = config.getRadius();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //（count - 1）* width + selectWidth
        int indicatorSize = config.getIndicatorSize();
        if (indicatorSize <= 1) {
            return;
        }
        // Width covers all gaps, one selected bar, the remaining normal items and one extra
        // diameter, e.g. 3 items, gap 10, selected 30, normal 10, radius 5 give 80.
        int measuredWidth = (indicatorSize - 1) * config.getIndicatorSpace() + config.getSelectedWidth()
                + config.getNormalWidth() * (indicatorSize - 1) + config.getRadius() * 2;
        int measureHeight = Math.max(config.getNormalWidth(), config.getSelectedWidth());
        setMeasuredDimension(measuredWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int indicatorSize = config.getIndicatorSize();
        if (indicatorSize <= 1) {
            //如果只有一个指示器，则不绘制
            return;
        }
        //当前位置
        float circleLeftX = 0;
        for (int index = 0; index < indicatorSize; index++) {
            if (index == config.getCurrentPosition()) {
                mPaint.setColor(config.getSelectedColor());
                circleLeftX = index * (config.getNormalWidth() + config.getIndicatorSpace());
                //选中时的状态
                RectF rectFSelected = new RectF(circleLeftX, config.getHeight() / 2 - config.getRadius(),
                        circleLeftX + config.getSelectedWidth(), mNormalRadius * 2);
                //绘制长方形
                canvas.drawRoundRect(rectFSelected, config.getRadius(), config.getRadius(), mPaint);
                // circleLeftX turning nonzero marks that the selected bar has been passed; when it
                // sits at index 0 it is pushed forward so later dots still get the offset.
                if (circleLeftX == 0) {
                    circleLeftX += config.getNormalWidth() + config.getIndicatorSpace();
                }
            } else {
                //未选中时的状态
                mPaint.setColor(config.getNormalColor());
                // Dots after the selected bar move right by its extra width (selected minus
                // normal); dots before it keep offset 0.
                int offset = circleLeftX == 0 ? 0 : config.getSelectedWidth() - config.getNormalWidth();
                float indicatorLeftX = index * (config.getNormalWidth() + config.getIndicatorSpace()) + offset;
                // Each dot is centered half a diameter in from its left edge and one radius down
                // from the top, so a configured radius above half the normal width makes dots
                // wider than their slot.
                canvas.drawCircle(indicatorLeftX + mNormalRadius, mNormalRadius, mNormalRadius, mPaint);
            }
        }
    }
}
