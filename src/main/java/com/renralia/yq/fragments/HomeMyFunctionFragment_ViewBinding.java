/*
 * Looks up the RecyclerView with id rcv in the fragment's root view and stores it in
 * HomeMyFunctionFragment's mRcv field. unbind nulls that field, and a second unbind call throws
 * IllegalStateException because target is cleared on the first call.
 */
package com.renralia.yq.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class HomeMyFunctionFragment_ViewBinding implements Unbinder {
    private HomeMyFunctionFragment target;

    @UiThread
    public HomeMyFunctionFragment_ViewBinding(HomeMyFunctionFragment target, View source) {
        this.target = target;

        // A required lookup fails when the view is missing or has another type, so the layout and
        // the field must agree.
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMyFunctionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcv = null;
    }
}
