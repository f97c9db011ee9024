/*
 * Connects the QR-flow activity's fields to their layout views. Only the submit button gets a
 * click listener, which forwards to onViewClicked, and unbind clears the fields and that listener.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.SlideRecyclerView;

public class ConfirmColleaguesIfoByQrActivity_ViewBinding implements Unbinder {
  private ConfirmColleaguesIfoByQrActivity target;

  private View tvAddView;

  public ConfirmColleaguesIfoByQrActivity_ViewBinding(
      ConfirmColleaguesIfoByQrActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmColleaguesIfoByQrActivity_ViewBinding(
      final ConfirmColleaguesIfoByQrActivity target, View source) {
    this.target = target;

    View view;
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "add new" row is bound only as a field; it gets no listener, because only tv_add is
    // routed to onViewClicked.
    target.mLlAddNew = Utils.findRequiredViewAsType(source, R.id.ll_add_new, "field 'mLlAddNew'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmColleaguesIfoByQrActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.mTvAdd = null;
    target.mLlAddNew = null;

    // Clearing the listener drops the anonymous class that still references the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
