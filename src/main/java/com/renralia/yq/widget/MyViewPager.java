/*
 * A ViewPager whose swiping can be turned off and whose height can be fixed or, when measured
 * without a height limit, taken from its tallest page. setSetH and setCanScroll change state that
 * onMeasure and the touch methods read.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动、可指定高度的 ViewPager；在滚动布局里随页面高度
 */
public class MyViewPager extends ViewPager {

    /**
     * When false, both touch methods return false, so the pager neither intercepts nor handles
     * swipes.
     */
    private boolean mCanScroll = true;
    /**
     * Fixed height in px; 0 by default, which leaves measurement to the layout.
     */
    private int mSetH;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** ViewPager 没有三参构造，defStyleAttr 不使用 */
    public MyViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    /**
     * 固定高度（px），小于等于 0 时按布局测量
     */
    public void setSetH(int height) {
        mSetH = height;
        // Triggers a new measure pass so the new height takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mSetH > 0) {
            // A positive fixed height overrides whatever the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mSetH, MeasureSpec.EXACTLY);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            //在滚动布局里（首页分区）按最高的一页定高，页内网页高度由 getWebH 设定
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                // Each page is measured with no height limit to learn its natural height; the
                // largest becomes the exact height passed to super.
                getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, getChildAt(i).getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Checking the flag first means super is not called at all while scrolling is disabled.
        return mCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }
}
