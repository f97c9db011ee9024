/*
 * A NestedScrollView whose touch scrolling can be switched off and on through setScrollingEnabled,
 * and which logs every scroll position change. While disabled it neither intercepts nor consumes
 * touches, so they pass on to children and parents as if this view were not scrollable.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.renralia.yq.utils.LogUtil;

public class LockableNestedScrollView extends NestedScrollView {
    private boolean scrollable = true;
    public LockableNestedScrollView(Context context) {
        super(context);
    }

    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods while locked means the scroll view never claims
        // the gesture; programmatic scrolling is not blocked by this flag.
        if(!scrollable){
            return false;
        }else{
            return scrollable && super.onTouchEvent(ev);
        }

    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!scrollable){
            return false;
        }else{
            return scrollable && super.onInterceptTouchEvent(ev);
        }
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollable = enabled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Logs the new horizontal and vertical scroll offsets on every change.
        LogUtil.i("scrv",l+"-----"+t);
    }
}
