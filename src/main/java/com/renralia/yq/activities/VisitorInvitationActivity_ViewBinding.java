/*
 * Connects VisitorInvitationActivity's annotated fields and click handler to the views in its
 * layout. The constructor finds each required view under the given root, casts it and stores it in
 * the activity. For the five clickable views it installs debouncing listeners that call
 * onViewClicked. Those views are also kept so that unbind can detach the listeners; unbind then
 * clears every field and marks the binding as cleared.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class VisitorInvitationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  private VisitorInvitationActivity target;

  /**
   * These view references exist only so unbind can remove their click listeners.
   */
  private View visitorHistoryView;
  private View commitView;
  private View comView;
  private View timeView;

  private View addView;

  public VisitorInvitationActivity_ViewBinding(VisitorInvitationActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorInvitationActivity_ViewBinding(final VisitorInvitationActivity target, View source) {
    this.target = target;
    View view;
    // The description string names the field and method for the error raised if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_visitor_history, "field 'mTvVisitorHistory' and method 'onViewClicked'");
    target.mTvVisitorHistory = Utils.castView(view, R.id.tv_visitor_history, "field 'mTvVisitorHistory'", TextView.class);
    visitorHistoryView = view;
    // The listener captures target and forwards each debounced click to onViewClicked, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_com, "field 'mTvCom' and method 'onViewClicked'");
    target.mTvCom = Utils.castView(view, R.id.tv_com, "field 'mTvCom'", TextView.class);
    comView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", LinearLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views have no click handler, so they are only looked up and cast.
    target.mSc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'mSc'", NestedScrollView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRcvVisitorReason = Utils.findRequiredViewAsType(source, R.id.rcv_visitor_reason, "field 'mRcvVisitorReason'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitorInvitationActivity target = this.target;
    // Calling unbind a second time fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVisitorHistory = null;
    target.mTvCommit = null;
    target.mTvCom = null;
    target.mTvTime = null;
    target.mTvAdd = null;
    target.mSc = null;
    target.mRcv = null;
    target.mRcvVisitorReason = null;

    // Removing the listeners drops their captured reference to the activity.
    visitorHistoryView.setOnClickListener(null);
    visitorHistoryView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    comView.setOnClickListener(null);
    comView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
