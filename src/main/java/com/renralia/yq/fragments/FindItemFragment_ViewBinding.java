/*
 * Connects FindItemFragment's list, refresh layout, footer and empty-state views to its inflated
 * layout by id. On unbind it releases them, so the fragment no longer holds the views.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.renralia.yq.R;

public class FindItemFragment_ViewBinding implements Unbinder {
  private FindItemFragment target;

  public FindItemFragment_ViewBinding(FindItemFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type, so the layout must contain
    // all seven ids.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFoot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'mFoot'", ClassicsFooter.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    target.mLlNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'mLlNonet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindItemFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so the fragment must not touch these views after unbind.
    target.mRcv = null;
    target.mRefreshLayout = null;
    target.mFoot = null;
    target.mIvIcon = null;
    target.mTvTips = null;
    target.mTvRetry = null;
    target.mLlNonet = null;
  }
}
