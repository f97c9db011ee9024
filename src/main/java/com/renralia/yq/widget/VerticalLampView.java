/*
 * A vertical marquee for HomeItemBean items built on BaseAutoScrollTextView. Its only addition is
 * a row height of 40dp, reported in pixels.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.renralia.yq.bean.HomeItemBean;

/**
 * 首页公告的竖向跑马灯，每行高 40dp（布局里本控件也应为 40dp 高）
 */
public class VerticalLampView extends BaseAutoScrollTextView<HomeItemBean> {

    private static final int ITEM_HEIGHT_DP = 40;

    public VerticalLampView(Context context) {
        super(context);
    }

    public VerticalLampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalLampView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 父类构造时调用，此时本类字段还没初始化，只能用常量计算
     */
    @Override
    protected int getAdertisementHeight() {
        // Only a static constant and resources are used here, because the superclass constructor
        // calls this before this class's fields are set. The result rounds to the nearest pixel,
        // so 40dp at density 2.75 gives 110.
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
    }
}
