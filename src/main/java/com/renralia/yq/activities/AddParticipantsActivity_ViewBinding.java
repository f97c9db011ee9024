/*
 * Connects AddParticipantsActivity's view fields and click handling to the layout, and undoes that
 * in unbind. The constructor looks up each required id in the source view, casts it to the field's
 * type and assigns it to the target. tv_add, ll_add_new and tv_retry also get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those three views are kept in fields
 * so unbind can detach their listeners after the target's fields are set to null.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.SlideRecyclerView;

public class AddParticipantsActivity_ViewBinding implements Unbinder {
  private AddParticipantsActivity target;

  private View tvAddView;
  private View llAddNewView;
  private View tvRetryView;

  public AddParticipantsActivity_ViewBinding(AddParticipantsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddParticipantsActivity_ViewBinding(final AddParticipantsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field when the id is missing, rather than
    // leaving the field null.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    tvAddView = view;
    // Debouncing drops a click that arrives right after the previous one, so a quick double tap
    // cannot run onViewClicked twice.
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
    target.mLlAbove = Utils.findRequiredViewAsType(source, R.id.ll_above, "field 'mLlAbove'", LinearLayout.class);
    target.mRlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'mRlData'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
    target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'mLlNonet'", LinearLayout.class);
    target.mTvAddTips = Utils.findRequiredViewAsType(source, R.id.tv_add_tips, "field 'mTvAddTips'", TextView.class);
  }

  @Override
  public void unbind() {
    AddParticipantsActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.mTvAdd = null;
    target.mLlAddNew = null;
    target.mLlAbove = null;
    target.mRlData = null;
    target.mIvIcon = null;
    target.mTvTips = null;
    target.mTvRetry = null;
    target.mLlNonet = null;
    target.mTvAddTips = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    llAddNewView.setOnClickListener(null);
    llAddNewView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
  }
}
