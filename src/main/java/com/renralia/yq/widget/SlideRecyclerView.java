/*
 * A RecyclerView whose rows can be swiped left to reveal a menu past the row's right edge. On
 * down, onInterceptTouchEvent finds the touched row, closes a menu open on another row and
 * measures the menu width. On move, it claims the gesture once it looks horizontal. onTouchEvent
 * then scrolls the row's content with the finger between 0 and the menu width, and on release
 * snaps open or closed by fling velocity or by the halfway point. Snapping uses one shared
 * Scroller, advanced in computeScroll for mScrollTarget, and mOpenedView remembers which row is
 * open.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 行可左滑露出右侧菜单的 RecyclerView。
 * 行布局为横向容器，最后一个子 View 放在行宽之外作为菜单；没有超出行宽的子 View 时该行不能滑动
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Fling threshold in dp per second, converted to pixels per second in the constructor.
     */
    private static final int SNAP_VELOCITY_DP = 600;

    private final int mTouchSlop;
    private final int mSnapVelocity;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    private float mFirstX;
    private float mFirstY;
    private float mLastX;
    private boolean mIsSlide;
    /** 当前按下的行 */
    private ViewGroup mFlingView;
    /**
     * The largest scrollX allowed for the touched row; 0 means that row cannot slide.
     */
    private int mMenuWidth;
    /** 已展开菜单的行 */
    private View mOpenedView;
    /** 正在做滚动动画的行 */
    private View mScrollTarget;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSnapVelocity = (int) (SNAP_VELOCITY_DP * getResources().getDisplayMetrics().density);
        mScroller = new Scroller(context);
    }

    /**
     * 收起已展开的菜单
     */
    public void closeMenu() {
        // Animates only if the row is actually scrolled, but always forgets the open row.
        if (mOpenedView != null && mOpenedView.getScrollX() != 0) {
            smoothScrollItemTo(mOpenedView, 0);
        }
        mOpenedView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        obtainVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch ends any running snap and jumps the row to the snap's end point, so
                // the row is not left halfway.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    if (mScrollTarget != null) {
                        mScrollTarget.scrollTo(mScroller.getFinalX(), 0);
                    }
                }
                mFirstX = mLastX = x;
                mFirstY = y;
                View touched = findChildViewUnder(x, y);
                // 按到别的行时收起已展开的菜单
                if (mOpenedView != null && mOpenedView != touched) {
                    closeMenu();
                }
                // A touch on empty space or on a non-ViewGroup row gives a menu width of 0, so the
                // gesture is never intercepted.
                mFlingView = touched instanceof ViewGroup ? (ViewGroup) touched : null;
                mMenuWidth = mFlingView == null ? 0 : getMenuWidth(mFlingView);
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = Math.abs(mVelocityTracker.getXVelocity());
                float yVelocity = Math.abs(mVelocityTracker.getYVelocity());
                float dx = Math.abs(x - mFirstX);
                float dy = Math.abs(y - mFirstY);
                // Horizontal means a fast, mostly sideways fling, or a move past the touch slop
                // that is more sideways than vertical. Example: slop 16, dx 20, dy 5 counts as
                // horizontal.
                boolean horizontal = (xVelocity >= mSnapVelocity && xVelocity > yVelocity)
                        || (dx >= mTouchSlop && dx > dy);
                if (mMenuWidth > 0 && horizontal) {
                    mIsSlide = true;
                    mLastX = x;
                    // Returning true takes the gesture from the child; later events arrive at
                    // onTouchEvent. mLastX is reset so scrolling starts from this point.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When no slide was claimed, normal list scrolling and clicks apply.
        if (!mIsSlide || mFlingView == null) {
            return super.onTouchEvent(e);
        }
        obtainVelocity(e);
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes mLastX - x positive, which raises scrollX and
                // reveals the menu. Example: menu 200, scrollX 180, finger moves 40 left gives
                // 220, clamped to 200.
                int scrollX = mFlingView.getScrollX() + (int) (mLastX - x);
                mFlingView.scrollTo(Math.max(0, Math.min(mMenuWidth, scrollX)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                boolean open;
                // A fast fling decides by direction, with leftward (negative) velocity opening.
                // Otherwise the row opens if at least half the menu is showing: menu 200 and
                // scrollX 100 opens.
                if (Math.abs(xVelocity) >= mSnapVelocity) {
                    open = xVelocity < 0;
                } else {
                    open = mFlingView.getScrollX() >= mMenuWidth / 2;
                }
                smoothScrollItemTo(mFlingView, open ? mMenuWidth : 0);
                // The open row is remembered so closeMenu and the next down on another row can
                // close it.
                mOpenedView = open ? mFlingView : null;
                mIsSlide = false;
                releaseVelocity();
                break;
        }
        // Once sliding, every event of the gesture is consumed here.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame moves the target row to the Scroller's current x and schedules another frame
        // until the animation ends.
        if (mScrollTarget != null && mScroller.computeScrollOffset()) {
            mScrollTarget.scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    private void smoothScrollItemTo(View view, int targetX) {
        // Before the shared Scroller is given a new row, the previous animation is finished on its
        // own row.
        if (!mScroller.isFinished() && mScrollTarget != null) {
            mScroller.abortAnimation();
            mScrollTarget.scrollTo(mScroller.getFinalX(), 0);
        }
        mScrollTarget = view;
        int startX = view.getScrollX();
        // Animates from the current offset to the target over 250 ms.
        mScroller.startScroll(startX, 0, targetX - startX, 0, 250);
        invalidate();
    }

    /**
     * 菜单宽度：最后一个子 View 超出行宽的部分
     */
    private int getMenuWidth(ViewGroup row) {
        if (row.getChildCount() < 2) {
            return 0;
        }
        View menu = row.getChildAt(row.getChildCount() - 1);
        // The menu width is how far the last child extends past the row's inner right edge.
        // Example: row width 1080, right padding 0, last child right 1300 gives 220.
        return Math.max(0, menu.getRight() + row.getPaddingRight() - row.getWidth());
    }

    /**
     * The tracker is created on demand and fed every event; it is recycled on up or cancel.
     */
    private void obtainVelocity(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
