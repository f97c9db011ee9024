/*
 * Finds the tab strip, pager, root layout and selector views in the fragment's root view and
 * stores them in HomeReportFragment's fields. Clicks on ll_select go to the fragment's onClick
 * through a debouncing listener. The clicked view is kept in llSelectView so that unbind can
 * remove the listener after it nulls the fragment's fields, and a second unbind throws
 * IllegalStateException.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;

public class HomeReportFragment_ViewBinding implements Unbinder {
    private HomeReportFragment target;

    private View llSelectView;

    @UiThread
    public HomeReportFragment_ViewBinding(final HomeReportFragment target, View source) {
        this.target = target;

        View view;
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // so that a missing view reports them.
        view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onClick'");
        target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        llSelectView = view;
        // The debouncing listener keeps a burst of taps from calling onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTablayout = null;
        target.mViewpager = null;
        target.mLlRoot = null;
        target.tvSelect = null;
        target.llSelect = null;

        // Removing the listener drops the reference back to the fragment that the anonymous
        // listener holds through target.
        llSelectView.setOnClickListener(null);
        llSelectView = null;
    }
}
