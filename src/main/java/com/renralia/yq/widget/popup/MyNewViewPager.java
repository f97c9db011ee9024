/*
 * Subclass of MyViewPager that adds no behavior; its three constructors only pass their arguments
 * up.
 */
package com.renralia.yq.widget.popup;

import android.content.Context;
import android.util.AttributeSet;

import com.renralia.yq.widget.MyViewPager;

/**
 * 可禁止左右滑动的 ViewPager（同 MyViewPager）
 */
public class MyNewViewPager extends MyViewPager {

    public MyNewViewPager(Context context) {
        super(context);
    }

    public MyNewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNewViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
