/*
 * Binds HomeComWallNewFragment's views by ID and wires the "more" text to onViewClicked through a
 * debouncing click listener. unbind then clears those references. The constructor fails at once if
 * any required view is missing from source. unbind can run only once.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.renralia.yq.R;
import com.renralia.yq.widget.IndicatorRect;

public class HomeComWallNewFragment_ViewBinding implements Unbinder {
    private HomeComWallNewFragment target;
    /**
     * Kept so that unbind can remove the click listener installed on it.
     */
    private View tvComWallMoreView;

    public HomeComWallNewFragment_ViewBinding(final HomeComWallNewFragment target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the click method, and it is used in the
        // error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.tv_com_wall_more, "field 'mTvComWallMore' and method 'onViewClicked'");
        target.mTvComWallMore = Utils.castView(view, R.id.tv_com_wall_more, "field 'mTvComWallMore'", TextView.class);
        tvComWallMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLlWall = Utils.findRequiredViewAsType(source, R.id.ll_wall, "field 'mLlWall'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", IndicatorRect.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);


    }

    @Override
    public void unbind() {
        HomeComWallNewFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run, so a second call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvComWallMore = null;
        target.mLlWall = null;
        target.mBanner = null;
        target.mIndicator = null;
        target.mTvTitle = null;
        // Detaching the listener stops a later click from calling onViewClicked after the
        // fragment's fields have been cleared.
        tvComWallMoreView.setOnClickListener(null);
        tvComWallMoreView = null;

    }
}
