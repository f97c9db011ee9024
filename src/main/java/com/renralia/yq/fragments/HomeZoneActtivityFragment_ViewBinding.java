/*
 * Wires the activity fragment's views after inflation. It looks up tv_more, ll_title and rcv by
 * id, casts them to the field types and assigns them, and gives tv_more a debounced click listener
 * that calls onViewClicked. unbind nulls those fields, detaches the listener and may run only
 * once.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

/**
 * 园区活动
 */
public class HomeZoneActtivityFragment_ViewBinding implements Unbinder {
    private HomeZoneActtivityFragment target;

    private View tvMoreView;

    public HomeZoneActtivityFragment_ViewBinding(final HomeZoneActtivityFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
        target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        // Kept so unbind can remove the click listener after the field has been cleared.
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeZoneActtivityFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMore = null;
        target.mLlTitle = null;
        target.mRcv = null;

        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
