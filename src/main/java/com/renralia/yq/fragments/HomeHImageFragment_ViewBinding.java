/*
 * Connects HomeHImageFragment's four views to its fields and sends clicks on tv_more to
 * onViewClicked(). That handler takes no view argument because only this one view is clickable. A
 * missing id or a wrong view type throws while binding.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class HomeHImageFragment_ViewBinding implements Unbinder {
  private HomeHImageFragment target;

  /**
   * Kept so unbind can remove the listener from the more link after the target's mTvMore field has
   * been nulled.
   */
  private View mTvMoreView;

  @UiThread
  public HomeHImageFragment_ViewBinding(final HomeHImageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    mTvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind fail the null check above with IllegalStateException.
    this.target = null;

    target.mTvMore = null;
    target.mLlTitle = null;
    target.mRcv = null;
    target.mTvTitle = null;

    mTvMoreView.setOnClickListener(null);
    mTvMoreView = null;
  }
}
