/*
 * A GridLayoutManager whose vertical scrolling can be switched off with setScrollEnabled;
 * horizontal scrolling is left to the base class.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Description： 可以关闭竖直滚动的 GridLayoutManager
 */
public class MyGridLayoutManager extends GridLayoutManager {
    //设置是否可以滚动
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    //屏蔽recyclerview 的滑动事件
    private boolean isScrollEnabled = true;


    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Reporting false makes RecyclerView treat the list as not vertically scrollable; the flag
        // is read on each call, so a change applies to the next gesture, and true still defers to
        // the orientation check in the base class.
        return isScrollEnabled && super.canScrollVertically();
    }
}
