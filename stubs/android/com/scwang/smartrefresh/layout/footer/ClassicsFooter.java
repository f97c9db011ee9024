/* Stand-in for SmartRefreshLayout 1.x (not served on Maven Central): only the members the app calls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 经典上拉加载底部：没有更多数据时显示 REFRESH_FOOTER_NOTHING
 */
public class ClassicsFooter extends LinearLayout {

    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private TextView mTvTitle;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        mTvTitle = new TextView(context);
        addView(mTvTitle);
    }

    /**
     * 由 SmartRefreshLayout.setNoMoreData 调用
     */
    public void setNoMoreData(boolean noMoreData) {
        // Shows only the no-more-data text; the library's footer also shows pull, loading and
        // finished states.
        mTvTitle.setText(noMoreData ? REFRESH_FOOTER_NOTHING : "");
    }
}
