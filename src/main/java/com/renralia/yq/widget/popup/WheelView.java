/*
 * A ScrollView holding one vertical column of TextViews: mOffset blank rows, the items, then
 * mOffset more blank rows. The view's height is fixed at 2 * offset + 1 rows, so scrollY divided
 * by the row height is the index of the item in the middle row. After the finger lifts, a task
 * checks the scroll position every 50 ms until it stops changing, rounds it to the nearest row,
 * snaps there, stores the index and notifies the listener. During scrolling, onScrollChanged
 * recolors the middle row, and draw keeps two lines around it.
 */
package com.renralia.yq.widget.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮选择器：中间一行为选中项，上下各显示 offset 行
 */
public class WheelView extends ScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private LinearLayout mViews;
    private final List<String> mItems = new ArrayList<>();
    /**
     * With the default of 1, three rows are visible.
     */
    private int mOffset = 1;
    /**
     * Height of one row, 0 until setItems has measured one. While it is 0, measuring, recoloring,
     * line drawing and snapping are all skipped.
     */
    private int mItemHeight;
    /** 选中项在 mItems 中的下标 */
    private int mSelectedIndex;
    private OnWheelViewListener mOnWheelViewListener;
    private Paint mLinePaint;

    private int mInitialY;
    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            // The position is compared with the last check. If it is still moving, as during a
            // fling, the task runs again 50 ms later.
            if (mInitialY != newY) {
                // 还在滚动，稍后再看
                mInitialY = newY;
                postDelayed(this, 50);
                return;
            }
            if (mItemHeight == 0 || mItems.isEmpty()) {
                return;
            }
            // Rounds to the nearest row: with rows of 80, y 250 gives 3 with remainder 10, so
            // index 3; y 290 leaves 50, which is more than 40, so index 4. The result is clamped
            // to the last item.
            int remainder = newY % mItemHeight;
            int divided = newY / mItemHeight;
            if (remainder > mItemHeight / 2) {
                divided++;
            }
            mSelectedIndex = Math.max(0, Math.min(mItems.size() - 1, divided));
            // Snaps only when not already aligned. The listener is called right away, before the
            // smooth scroll finishes.
            if (remainder != 0) {
                smoothScrollTo(0, mSelectedIndex * mItemHeight);
            }
            onSelected();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        // The column is the ScrollView's single child, and all rows are added to it.
        addView(mViews);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * 选中行上下各显示的行数，需在 setItems 之前调用
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> list) {
        mItems.clear();
        if (list != null) {
            mItems.addAll(list);
        }
        mViews.removeAllViews();
        // The blank rows above and below let the first and last items scroll into the middle row.
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(createView(""));
        }
        for (String item : mItems) {
            mViews.addView(createView(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(createView(""));
        }
        // The height is taken from the first (blank) row measured without limits. Every row comes
        // from createView with the same text size and padding, so this one height serves for all
        // rows.
        TextView first = (TextView) mViews.getChildAt(0);
        if (first != null) {
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = first.getMeasuredHeight();
        }
        // The wheel resets to the first item at the top; refreshItemView(0) colors child mOffset,
        // which is that item. The listener is not called here.
        mSelectedIndex = 0;
        scrollTo(0, 0);
        refreshItemView(0);
        requestLayout();
    }

    public int getSeletedIndex() {
        return mSelectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(COLOR_NORMAL);
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mItemHeight > 0) {
            // The height is forced to (2 * offset + 1) rows, ignoring the parent's height spec:
            // offset 1 with rows of 80 gives 240.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    /**
     * 中间一行深色，其余浅色
     */
    private void refreshItemView(int y) {
        if (mItemHeight == 0) {
            return;
        }
        // Uses the same nearest-row rounding as the scroll task, then adds mOffset to turn an item
        // index into a child index: y 250, rows of 80, offset 1 gives child 4.
        int position = y / mItemHeight;
        if (y % mItemHeight > mItemHeight / 2) {
            position++;
        }
        position += mOffset;
        for (int i = 0; i < mViews.getChildCount(); i++) {
            TextView tv = (TextView) mViews.getChildAt(i);
            tv.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mItemHeight == 0) {
            return;
        }
        // 选中行上下两条线，随滚动位置固定在中间
        float top = getScrollY() + mItemHeight * mOffset;
        float bottom = top + mItemHeight;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only finger lift starts the polling, which then waits out any fling. An earlier pending
        // task is removed first, so only one polling chain runs.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            mInitialY = getScrollY();
            removeCallbacks(mScrollerTask);
            postDelayed(mScrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    private void onSelected() {
        // An empty list produces no callback, since there is no item to report.
        if (mOnWheelViewListener != null && !mItems.isEmpty()) {
            mOnWheelViewListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
