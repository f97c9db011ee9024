/*
 * Looks up the ticker view and the ll_item row in the fragment's root and stores them in
 * HomeNoticeFragment's fields. unbind nulls both fields and marks the binding as cleared, so
 * calling it twice throws IllegalStateException.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.VerticalLampView;

public class HomeNoticeFragment_ViewBinding implements Unbinder {
    private HomeNoticeFragment target;

    @UiThread
    public HomeNoticeFragment_ViewBinding(HomeNoticeFragment target, View source) {
        this.target = target;

        target.mVerticallampview = Utils.findRequiredViewAsType(source, R.id.verticallampview, "field 'mVerticallampview'", VerticalLampView.class);
        target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a repeated call fails at the check above and
        // does not touch the fragment again.
        this.target = null;

        target.mVerticallampview = null;
        target.mLlItem = null;
    }
}
