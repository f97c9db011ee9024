/*
 * Binds HomeEcologicalFragment's views by ID and fails at construction if any of them is missing.
 * Clicks on the "more" text go to onViewClicked through a debouncing listener. unbind clears the
 * fields and the listener once, and throws IllegalStateException if called again.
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

public class HomeEcologicalFragment_ViewBinding implements Unbinder {
    private HomeEcologicalFragment target;
    /**
     * Held so that unbind can detach the listener set on this view.
     */
    private View tvEcologicalServiceMoreView;

    public HomeEcologicalFragment_ViewBinding(final HomeEcologicalFragment target, View source) {
        this.target = target;

        View view;
        // The "more" view is found once and kept both as the typed field and as the raw view whose
        // listener is set and later removed.
        view = Utils.findRequiredView(source, R.id.tv_ecological_service_more, "field 'mTvEcologicalServiceMore' and method 'onViewClicked'");
        target.mTvEcologicalServiceMore = Utils.castView(view, R.id.tv_ecological_service_more, "field 'mTvEcologicalServiceMore'", TextView.class);
        tvEcologicalServiceMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLlEcological = Utils.findRequiredViewAsType(source, R.id.ll_ecological, "field 'mLlEcological'", LinearLayout.class);
        target.mRcvEcologicalService = Utils.findRequiredViewAsType(source, R.id.rcv_ecological_service, "field 'mRcvEcologicalService'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        HomeEcologicalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets the check above detect a second unbind.
        this.target = null;

        target.mTvEcologicalServiceMore = null;
        target.mLlEcological = null;
        target.mRcvEcologicalService = null;
        // Removing the listener keeps a late click from reaching a fragment whose view fields are
        // already null.
        tvEcologicalServiceMoreView.setOnClickListener(null);
        tvEcologicalServiceMoreView = null;

    }
}
