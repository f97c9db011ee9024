/*
 * Binds HomeAgencyTaskFragment's layout views to its fields and routes clicks on tv_more, the only
 * clickable binding, to onViewClicked. The constructor looks up and type-checks each view in the
 * inflated source; unbind clears the fields once and detaches the tv_more listener, throwing if
 * called twice.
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

public class HomeAgencyTaskFragment_ViewBinding implements Unbinder {
  private HomeAgencyTaskFragment target;

  /**
   * Kept only so unbind can remove the tv_more click listener.
   */
  private View tvMoreView;

  public HomeAgencyTaskFragment_ViewBinding(final HomeAgencyTaskFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    // onViewClicked takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each of these views is required: a missing id or wrong type makes ButterKnife throw, naming
    // the field in the message.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    target.mLlNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'mLlNonet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAgencyTaskFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMore = null;
    target.mRcv = null;
    target.mLlTitle = null;
    target.mTvTitle = null;
    target.mIvArrow = null;
    target.mIvIcon = null;
    target.mTvTips = null;
    target.mTvRetry = null;
    target.mLlNonet = null;

    // Detaching the listener drops the view's reference to the fragment.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
