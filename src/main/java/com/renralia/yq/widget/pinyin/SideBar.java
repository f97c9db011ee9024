/*
 * A vertical index bar that draws its letters in equal rows centered in the view. Each row is as
 * tall as height / count, capped at 20dp. A touch maps its y position to a row, bolds that row,
 * reports the letter when the row changes, and shows a tinted background until release. refreash
 * replaces the letters and clears the choice.
 */
package com.renralia.yq.widget.pinyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条，竖向排列 A-Z、#，触摸时回调当前字母
 */
public class SideBar extends View {

    private String[] mLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means no letter is chosen, so none is drawn bold.
     */
    private int mChoose = -1;// 当前选中的字母下标
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextColor = Color.parseColor("#007cc8");
    /**
     * Caps the row height so that a short list is not stretched over the whole bar.
     */
    private final float mMaxItemHeight;// 每个字母最大高度，字母少时不拉开
    private OnTouchingLetterChangedListener mListener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mMaxItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * 刷新显示的字母
     */
    public void refreash(String[] letters) {
        mLetters = letters;
        // Clearing the choice keeps an old index from bolding the wrong letter or pointing past a
        // shorter list.
        mChoose = -1;
        requestLayout();
        invalidate();
    }

    /**
     * 刷新显示的字母并设置字母颜色，如 "#AC8C40"
     */
    public void refreash(String[] letters, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the color
        // is set before the letters are refreshed.
        mTextColor = Color.parseColor(color);
        refreash(letters);
    }

    private float getItemHeight() {
        if (mLetters.length == 0) return mMaxItemHeight;
        // Example: height 400px at density 2 gives a cap of 40px, and 27 letters get about 14.8px
        // each; 5 letters get the full 40px.
        return Math.min(mMaxItemHeight, (float) getHeight() / mLetters.length);
    }

    // 字母整体竖直居中
    private float getTop0() {
        // With 5 letters of 40px in a 400px view, 200px are used and the first row starts at 100.
        return (getHeight() - getItemHeight() * mLetters.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float top = getTop0();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mLetters.length; i++) {
            mPaint.setColor(mTextColor);
            mPaint.setFakeBoldText(i == mChoose);
            // The baseline sits half of ascent plus descent below the row center, which centers
            // the glyph in its row.
            float y = top + itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mLetters[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: top 100, row 40, y 185 gives floor(2.125), which is row 2. Math.floor makes a
        // touch above the first row negative, where an int cast would truncate it to row 0.
        int index = (int) Math.floor((event.getY() - getTop0()) / getItemHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                invalidate();
                break;
            // Down and move land here; the tinted background shows while the finger is on the bar.
            default:
                setBackgroundColor(Color.parseColor("#1A000000"));
                // The callback fires only when the row changes and lies within the list, so
                // dragging within one row reports once.
                if (index != mChoose && index >= 0 && index < mLetters.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(mLetters[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Always returns true, so the bar receives the whole gesture.
        return true;
    }
}
