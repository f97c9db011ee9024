/* Stand-in for SmartRefreshLayout 1.x (not served on Maven Central): only the members the app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 刷新布局：不做拖拽动画，只保存状态并回调监听。
 * autoRefresh()/autoLoadMore() 相当于用户下拉/上拉一次，测试用它们触发刷新和加载更多。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;//调用过 setEnableLoadMore 后不再随监听自动开启
    private boolean mFooterFollowWhenLoadFinished = false;
    private boolean mNoMoreData = false;
    private boolean mRefreshing = false;
    private boolean mLoading = false;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 下拉刷新一次；正在刷新或加载时不触发
     */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        // Calls the listener at once on the caller's thread, with none of the header animation
        // that the library plays first.
        mRefreshListener.onRefresh(this);
        return true;
    }

    /**
     * 上拉加载一次；未开启加载、没有更多数据、正在刷新或加载时不触发
     */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mRefreshing || mLoading || mLoadMoreListener == null) {
            return false;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                ((ClassicsFooter) child).setNoMoreData(noMoreData);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Only clears the flag, while the library also plays the footer's finish animation.
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }
}
