/*
 * Binds AccessControlBtFragment's view fields from an inflated layout and routes clicks on
 * tv_retry and tv_search to onViewClicked. The constructor looks each id up as a required view, so
 * a missing id or a wrong view type throws at bind time. unbind nulls those fields, detaches both
 * click listeners and throws if called a second time.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class AccessControlBtFragment_ViewBinding implements Unbinder {
  private AccessControlBtFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields are cleared.
   */
  private View tvRetryView;
  private View tvSearchView;

  public AccessControlBtFragment_ViewBinding(final AccessControlBtFragment target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
    target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    tvRetryView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'mLlNonet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccessControlBtFragment target = this.target;
    // A null target means the bindings are already cleared, so a second unbind fails fast instead
    // of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTips = null;
    target.mTvRetry = null;
    target.mLlNonet = null;
    target.mTvSearch = null;
    target.mLlTop = null;
    target.mRcv = null;

    // Detaching the listeners lets the views drop the target that the anonymous listeners hold.
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
