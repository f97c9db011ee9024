/*
 * A HorizontalScrollView that passes every scroll position change to a single optional listener,
 * giving the new and previous offsets on both axes.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //把当前滚动的坐标回调出去
        if (mOnScrolllistener != null) {
            // Called after the base class handles the change, with the same values in the same
            // order: new left, new top, old left, old top.
            mOnScrolllistener.onScrollChanged(l,t,oldl,oldt);
        }
    }
    //接口回调
    private onScrolllistener mOnScrolllistener;

    /**
     * Only one listener is kept; a later call replaces it, and null stops the callbacks.
     */
    public void setOnScrolllistener(onScrolllistener mOnScrolllistener) {
        this.mOnScrolllistener = mOnScrolllistener;
    }

    public interface onScrolllistener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
