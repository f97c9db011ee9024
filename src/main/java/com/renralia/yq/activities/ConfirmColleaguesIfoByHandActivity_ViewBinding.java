/*
 * Connects the hand-entry activity's fields to their layout views and routes taps on the submit
 * button and the "add new" row to onViewClicked. unbind clears those links again.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.SlideRecyclerView;

public class ConfirmColleaguesIfoByHandActivity_ViewBinding implements Unbinder {
  private ConfirmColleaguesIfoByHandActivity target;

  private View tvAddView;

  private View llAddNewView;

  public ConfirmColleaguesIfoByHandActivity_ViewBinding(
      ConfirmColleaguesIfoByHandActivity target) {
    // Uses the window's decor view as the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmColleaguesIfoByHandActivity_ViewBinding(
      final ConfirmColleaguesIfoByHandActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail at bind time if an id is missing or has the wrong view type,
    // instead of leaving a null field.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    // The clicked views are kept so that unbind can detach their listeners later.
    tvAddView = view;
    // The debouncing listener drops taps that come in quick succession, which helps keep a double
    // tap from posting the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_new, "field 'mLlAddNew' and method 'onViewClicked'");
    target.mLlAddNew = Utils.castView(view, R.id.ll_add_new, "field 'mLlAddNew'", LinearLayout.class);
    llAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mTvAddTips = Utils.findRequiredViewAsType(source, R.id.tv_add_tips, "field 'mTvAddTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmColleaguesIfoByHandActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.mTvAdd = null;
    target.mLlAddNew = null;
    target.mIvAdd = null;
    target.mTvAddTips = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    llAddNewView.setOnClickListener(null);
    llAddNewView = null;
  }
}
