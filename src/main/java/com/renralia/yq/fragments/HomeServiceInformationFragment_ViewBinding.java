/*
 * Binds the more link, the RecyclerView and the title row from the root view into
 * HomeServiceInformationFragment's fields. Taps on the more link go to onViewClicked through a
 * debouncing listener. unbind nulls the fields and detaches the listener from the stored moreView,
 * and it throws IllegalStateException if called a second time.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class HomeServiceInformationFragment_ViewBinding implements Unbinder {
    private HomeServiceInformationFragment target;

    private View moreView;

    @UiThread
    public HomeServiceInformationFragment_ViewBinding(final HomeServiceInformationFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, and the description names both
        // members so that a missing view reports them.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
        target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        // Stored so that unbind can detach the listener after the fragment's own field has been
        // nulled.
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeServiceInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMore = null;
        target.mRcv = null;
        target.mLlTitle = null;

        // Detaching the listener drops the reference back to the fragment that the anonymous
        // listener holds through target.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
