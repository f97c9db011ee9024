/*
 * Arranges children left to right in rows, moving to a new row when the next child, margins
 * included, would pass the available width. onMeasure measures every child, then compute walks
 * them in order, tracks the current row's right edge and tallest box, stores each child's final
 * box as a Rect in that child's tag, and returns the total size. onLayout only reads those tags
 * back, so it relies on a measure pass having run since the children last changed, and each
 * child's tag is taken over by this view.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：流式布局，子View 一行放不下时自动换行
 */
public class FlowLayoutView extends ViewGroup {

    public FlowLayoutView(Context context) {
        super(context);
    }

    public FlowLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**************************onMeasure 相关的 start***********************************************/
    /**
     * 需求：
     * 1、父布局要适应内容的宽高，也可指定（sp、dp）
     * 2、子布局要摆放好位置
     * 3、子布局可以指定 layout_margin
     *
     * @param widthMeasureSpec 父布局指定的宽度（自己的父布局or手机屏幕）
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 子布局的测量
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // 父布局应该指定的宽、高
        int parentNeededWidth = 0;
        int parentNeededHeight = 0;

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // 最主要的逻辑在这里
        // 按行摆放子布局，算出需要的总宽、总高
        Map<String, Integer> childWidthAndHeight = compute(sizeWidth - getPaddingRight());

        // match_parent 或者 填充值
        // 则使用我们父布局指定的宽度
        if (modeWidth == MeasureSpec.EXACTLY) {
            // With EXACTLY the given size is used as is; AT_MOST takes the content width from
            // compute; in any other mode the width stays 0.
            parentNeededWidth = sizeWidth;
        } else if (modeWidth == MeasureSpec.AT_MOST) {// wrap_content
            parentNeededWidth = childWidthAndHeight.get("allChildWidth");
        }

        // Only EXACTLY uses the given height; AT_MOST and UNSPECIFIED both take the summed row
        // heights, so the measured height can be larger than an AT_MOST limit.
        if (modeHeight == MeasureSpec.EXACTLY) {// match_parent 或者 填充值
            parentNeededHeight = sizeHeight;
        } else {// wrap_content
            parentNeededHeight = childWidthAndHeight.get("allChildHeight");
        }

        // 父布局指定宽高
        setMeasuredDimension(parentNeededWidth, parentNeededHeight);
    }

    /**
     * 根据父布局指定的宽度，测量所有子布局的宽、高，然后计算出自己需要的宽度以及高度
     *
     * @param parentNeededWidth 父布局指定的宽度
     * @return 需要的总宽（allChildWidth）、总高（allChildHeight）
     */
    private Map<String, Integer> compute(int parentNeededWidth) {
        // 当前行的上边界，默认是上内边距
        int parentNeedededHeight = getPaddingTop();

        int cWidth = 0;// child View 的宽
        int cHeight = 0;// child View 的高
        int cMarginLeft = 0;
        int cMarginRight = 0;
        int cMarginTop = 0;
        int cMarginBottom = 0;

        // 一些临界值
        int lineWidth = getPaddingLeft();// 默认是左内边距
        // lineHeight is the tallest margin box in the current row; it is added to the row top only
        // when a wrap happens, and the last row's value is added after the loop.
        int lineHeight = 0;

        // 标记是否 “换行”
        boolean isNewLine = false;

        // Example with no padding or margins, width 300, children 120x40, 120x50, 120x30: the
        // first two share row one (edge 240, height 50); the third gives 240+120=360>300, so the
        // row top becomes 50 and it is placed at left 0; total height 50+30=80.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);

            cWidth = childView.getMeasuredWidth();
            cHeight = childView.getMeasuredHeight();

            // The cast needs every child's params to be MarginLayoutParams; generateLayoutParams
            // supplies them for children inflated from XML.
            MarginLayoutParams childLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
            cMarginLeft = childLayoutParams.leftMargin;
            cMarginRight = childLayoutParams.rightMargin;
            cMarginTop = childLayoutParams.topMargin;
            cMarginBottom = childLayoutParams.bottomMargin;

            // 每个child View 加上 margin 的宽、高
            int childWidth = cWidth + cMarginLeft + cMarginRight;
            int childHeight = cHeight + cMarginTop + cMarginBottom;

            // 换行的处理：子view的宽度总和已经 > 父布局的宽度（横坐标的位置值 > 父布局指定宽度）
            if (lineWidth + childWidth > parentNeededWidth) {
                // If the very first child is already too wide, the wrap fires while lineHeight is
                // 0, so no height is added; a child wider than the row still gets a row of its own
                // and extends past the edge.
                isNewLine = true;
                //累加上面每行的高度
                parentNeedededHeight += lineHeight;
                // 然后还原，因为我们是在换行，已经到了新的一行
                lineWidth = getPaddingLeft();
                // Setting this child's height and then taking the max below simply starts the new
                // row's maximum from this child.
                lineHeight = childHeight;// 第一个子View
            }
            // 对每一行的高度，累加的时候要单独处理，即：同一行的高度取它们中的最大值
            lineHeight = Math.max(lineHeight, childHeight);
            // 只要在同一行就 ++
            lineWidth += childWidth;

            // 记录子View的摆放区域，onLayout 时使用
            // 左坐标
            int childLeft = lineWidth - childWidth + cMarginLeft;
            // 上坐标
            int childTop = parentNeedededHeight + cMarginTop;
            // 右坐标
            int childRight = lineWidth - cMarginRight;
            // 下坐标
            int childBottom = parentNeedededHeight + childHeight - cMarginBottom;
            // Coordinates are relative to this view: left and right come from the margin box that
            // ends at lineWidth, and top comes from the row top, so children in a row are
            // top-aligned and shorter ones leave space below.
            Rect childRect = new Rect(childLeft, childTop, childRight, childBottom);
            childView.setTag(childRect);

        }

        // 保存需要的总宽、高到map里面去
        Map<String, Integer> map = new HashMap<>();
        // After any wrap the reported width is the whole available width; with a single row it is
        // that row's right edge, which includes the left padding but not the right.
        if (isNewLine) {
            map.put("allChildWidth", parentNeededWidth);
        } else {
            map.put("allChildWidth", lineWidth);
        }

        // Height is top padding plus all finished rows plus the last row plus bottom padding; with
        // no children it is just the two paddings.
        map.put("allChildHeight", parentNeedededHeight + lineHeight + getPaddingBottom());

        return map;
    }


    /**************************onMeasure 相关的 end***********************************************/

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin-aware params here, which is what lets compute read
        // layout_margin values.
        return new MarginLayoutParams(getContext(), attrs);
    }


    /**************************onLayout 摆放child view 的位置，相对于自己父布局的 start **************/
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child is placed at the Rect that compute stored in its tag during measuring.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            Rect childRect = (Rect) getChildAt(i).getTag();
            childView.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }
    /**************************onLayout 相关的 end************************************************/
}
