/*
 * Wires SelectCityActivity's annotated fields to the views in its layout and sends clicks on both
 * text views to onViewClicked through debouncing listeners. The view references are kept so that
 * unbind can detach those listeners and clear the activity's fields.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
    private SelectCityActivity target;

    private View tvCityView;
    private View tvRelocateView;

    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the activity's
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
        target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
        // Kept only so that unbind can remove this click listener later.
        tvCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_relocate, "field 'mTvRelocate' and method 'onViewClicked'");
        target.mTvRelocate = Utils.castView(view, R.id.tv_relocate, "field 'mTvRelocate'", TextView.class);
        tvRelocateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectCityActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCity = null;
        target.mTvRelocate = null;
        target.mRcv = null;

        // Detaching the listeners stops a click that arrives after unbind from calling into the
        // activity.
        tvCityView.setOnClickListener(null);
        tvCityView = null;
        tvRelocateView.setOnClickListener(null);
        tvRelocateView = null;
    }
}
