/*
 * Binds the fragment's view fields: the constructor looks up each view by id and writes it into
 * the fragment, and unbind sets those fields back to null. The fields it writes are
 * package-private, which is why this class sits in the same package.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.renralia.yq.R;

public class CockPitItemFragment_ViewBinding implements Unbinder {
    private CockPitItemFragment target;

    /**
     * Each lookup throws if the id is missing or the view has another type; the quoted field name
     * is used in that error message.
     */
    public CockPitItemFragment_ViewBinding(CockPitItemFragment target, View source) {
        this.target = target;

        target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
        target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        target.wvTask = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wvTask'", WebView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mTvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
        target.mLlNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'mLlNonet'", LinearLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", LinearLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    }

    /**
     * The target is cleared first, so a second unbind throws instead of running twice.
     */
    @Override
    public void unbind() {
        CockPitItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled fields are what changeCom tests for before touching mTvSelect and wvTask.
        target.mLlSelect = null;
        target.mTvSelect = null;
        target.wvTask = null;
        target.mRefreshLayout = null;
        target.mIvIcon = null;
        target.mTvTips = null;
        target.mTvRetry = null;
        target.mLlNonet = null;
        target.mProgress = null;
        target.mLlWeb = null;
        target.mClRoot = null;
        target.mRcv = null;
    }
}
