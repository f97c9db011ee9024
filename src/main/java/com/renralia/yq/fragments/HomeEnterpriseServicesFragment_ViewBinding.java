/*
 * Connects HomeEnterpriseServicesFragment's title and three image fields to views under a layout
 * root and forwards clicks on the images to onViewClicked. The constructor finds each view by id
 * and type, keeps the three clickable views and attaches their listeners. unbind reverses this
 * once: it clears the fragment fields and the listeners, then drops its own references.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class HomeEnterpriseServicesFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private HomeEnterpriseServicesFragment target;

    private View ivLeftView;
    private View ivMidView;
    private View ivRightView;

    public HomeEnterpriseServicesFragment_ViewBinding(
            final HomeEnterpriseServicesFragment target, View source) {
        this.target = target;

        // Fails with an error naming mTvTitle if the layout has no tv_title of type TextView.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
                TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'",
                ImageView.class);
        // The raw View is kept apart from the typed field so that unbind can still remove its
        // listener after the field is set to null.
        ivLeftView= view;
        // Debouncing lets one click through and then ignores clicks on all three images until the
        // main thread re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mid, "field 'mIvMid' and method 'onViewClicked'");
        target.mIvMid = Utils.castView(view, R.id.iv_mid, "field 'mIvMid'",
                ImageView.class);
        ivMidView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =  Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'",
                ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeEnterpriseServicesFragment target = this.target;
        // A second unbind throws here, so each binding must be unbound exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mIvLeft = null;
        target.mIvMid = null;
        target.mIvRight = null;

        // Dropping the listeners removes the anonymous classes' hold on the fragment through the
        // image views.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivMidView.setOnClickListener(null);
        ivMidView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
