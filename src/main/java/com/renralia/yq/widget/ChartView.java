/*
 * Draws an arc gauge: a fixed background arc, a coloured arc over part of it, and a percentage
 * label at the centre. initView reads the stroke width and arc colour from XML attributes.
 * refreash turns a percentage into a sweep angle, updates the label and colour, and invalidates so
 * onDraw repaints with the new values.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renralia.yq.R;

public class ChartView extends View {
    private Paint paintCV, paintTX, paintBG;//圆环两个画笔, 有底框
    private int chart_w; //圆环画笔宽度
    private int chart_color; // 动态圆画笔颜色
    /**
     * The initial sweep of 74° is half of defaultAG, so the view starts half filled; the label's x
     * stays 0 because the canvas is translated to the centre.
     */
    private float endAG = 74, startTextX = 0.0f, startTextY = 0.0f;
    // 在360度或2piR里的比例开始，结束，绘制字符位置X,Y
    private float width; // 圆环宽度
    private RectF mRectF = new RectF();  // 用于定义的圆弧的形状和大小的界限
    private float defaultAG = 148; // 圆弧总角度
    private String defaultText = "1%";
    private float cAG = 0.0f;


    public ChartView(Context context) {
        super(context);
        initView(context, null);
    }


    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    public ChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attributeSet) {
        TypedArray mType = context.obtainStyledAttributes(attributeSet, R.styleable.ChartView); //获取属性值
        chart_w = (int) mType.getDimension(1, 50); //最后一个参数为默认值
        chart_color = mType.getColor(0, 0);
        mType.recycle();
        float scale = context.getResources().getDisplayMetrics().densityDpi; //密度
        // Example: chart_w 50 at densityDpi 480 gives 50 × 3 + 0.5 = 150.5; only half of this is
        // used, to pull the radius inward.
        width = (chart_w * (scale / 160) + 0.5f); // dp转px，四舍五入

        if (paintBG == null) {
            paintBG = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            paintBG.setStyle(Paint.Style.STROKE);//空心勾边
            paintBG.setStrokeCap(Paint.Cap.ROUND); //圆头
            paintBG.setAntiAlias(true);
            paintBG.setStrokeWidth(chart_w);//画笔宽
            paintBG.setColor(ContextCompat.getColor(context, R.color._f0f4f5));

        }
        if (paintCV == null) {
            paintCV = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            paintCV.setStyle(Paint.Style.STROKE);
            paintCV.setAntiAlias(true);
            paintCV.setStrokeCap(Paint.Cap.ROUND); //圆头
            paintCV.setStrokeWidth(chart_w);//画笔宽
            paintCV.setColor(chart_color); //从参数读的颜色
        }
        if (paintTX == null) {
            paintTX = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            paintTX.setAntiAlias(true);
            paintTX.setColor(ContextCompat.getColor(context, R.color._333333));
            paintTX.setTextSize(56);
        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //最终宽、高
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Both extents come from getWidth(), so the centre and the radius follow the view's width.
        float height = getWidth() - getPaddingTop() - getPaddingBottom();
        //画布移到中心位置
        canvas.translate(width / 2, height / 2);

        //画底圆
        float radius = (Math.max(width, height)) / 2 - this.width / 2;
        // Example: a view 600 px wide with width 150.5 gives a radius of 300 − 75.25 = 224.75.
        mRectF.set(-radius, -radius, radius, radius);
        // drawArc  绘制的时候y轴坐标是圆心向下，x轴坐标是圆心向右，第一个参数oval是绘制圆弧所在的边框，而不是所在的圆的直径。
        // 第二个参数是起始角，注意这个0度是电子表中钟表3:00点的位置，而不是数学坐标上的0点
        // 第三个值是圆弧长度，原以为输入是角度，有点不解，其实这个度数是这样算的，这个度数是绘制的这部分所经过的角度，
        // 而不是钟表指针旋过去的角度，所以一周的度数就是360了。
        // 第四个参数表示是否绘制为一个封闭的区域，传进去一条线段就是true，传进去一个圆弧就是false
        // 第五个参数是画笔，包含绘制所需要的样式
        canvas.drawArc(mRectF, 196, defaultAG, false, paintBG);
        // Angles run clockwise from 3 o'clock, so 196° to 196 + 148 = 344° is centred on 270°,
        // straight up; both arcs start at 196°, so the coloured one grows from the left end.
        canvas.drawArc(mRectF, 196, endAG, false, paintCV);

        //画文字
        paintTX.setTextAlign(Paint.Align.CENTER); //居中显示
        Rect mTXBounds = new Rect();
        paintTX.getTextBounds(defaultText, 0, defaultText.length(), mTXBounds);
        // The bounds top is negative relative to the baseline, so the result is negative and lifts
        // the text above the centre; e.g. top −40 and bottom 0 give y = −26.
        float textY = (float) ((mTXBounds.top + mTXBounds.bottom) * 0.65);
        canvas.drawText(defaultText, startTextX, textY, paintTX);

    }


    //刷新
    public void refreash(float endAG, int color) {

        // Values above 100 fill the whole arc, NaN or negatives empty it, and anything else scales
        // linearly: 50 gives 148 × 50 / 100 = 74°.
        if (endAG > 100) {
            this.endAG = defaultAG;
        } else {
            if (Float.valueOf(endAG).isNaN() || endAG < 0) {
                this.endAG = 0;
            } else {
                this.endAG = defaultAG * endAG / 100;
            }
        }
        // The label uses the raw argument, so 150 shows as 150.0% while the arc is capped at full.
        this.defaultText = endAG + "%";
        this.paintCV.setColor(color);
        this.invalidate();
    }
}
