/*
 * Wires HomeApprovalFragment's views to the layout and routes taps on the approval link to its
 * onViewClicked. The constructor looks up each required view by id. unbind later releases those
 * references and the click listener. The target is cleared on the first unbind, so a second call
 * throws.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class HomeApprovalFragment_ViewBinding implements Unbinder {
  private HomeApprovalFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View viewToapproval;

  @UiThread
  public HomeApprovalFragment_ViewBinding(final HomeApprovalFragment target, View source) {
    this.target = target;

    View view;
    target.mTvApprovalNum = Utils.findRequiredViewAsType(source, R.id.tv_approval_num, "field 'mTvApprovalNum'", TextView.class);
    // One lookup serves both the field and the click handler. The description names both so that a
    // missing view reports where it was needed.
    view = Utils.findRequiredView(source, R.id.tv_toapproval, "field 'mTvToapproval' and method 'onViewClicked'");
    target.mTvToapproval = Utils.castView(view, R.id.tv_toapproval, "field 'mTvToapproval'", TextView.class);
    viewToapproval = view;
    // The debouncing listener drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeApprovalFragment target = this.target;
    // Guards against unbinding twice. The target is nulled first, so any second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvApprovalNum = null;
    target.mTvToapproval = null;
    target.mLlItem = null;

    // Detaching the listener stops its inner class, which holds the fragment, from outliving the
    // binding.
    viewToapproval.setOnClickListener(null);
    viewToapproval = null;
  }
}
