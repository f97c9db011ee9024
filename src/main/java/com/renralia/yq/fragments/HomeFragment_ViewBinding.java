/*
 * Wires HomeFragment's views to its fields and click handling. Six views get debounced click
 * listeners that all call target.onViewClicked with the clicked view, so HomeFragment tells them
 * apart by id. Each of these views is also kept in a private field here so unbind can remove its
 * listener. The other views are only assigned to fields. unbind clears the target's fields, then
 * detaches the listeners, and may run only once.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renralia.yq.R;
import com.renralia.yq.widget.BadgeView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These six references exist only so unbind can still reach the clickable views after the
   * target's fields have been cleared.
   */
  private View mTvZoneView;

  private View mIvArrowView;

  private View mTvIntroductonParkView;

  private View mLlAddView;

  private View mBadgeNoticesView;

  private View mTvRetryView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout. castView then checks
    // the view against the field's type, so a changed id or view type fails here rather than
    // later.
    view = Utils.findRequiredView(source, R.id.tv_zone, "field 'mTvZone' and method 'onViewClicked'");
    target.mTvZone = Utils.castView(view, R.id.tv_zone, "field 'mTvZone'", TextView.class);
    mTvZoneView = view;
    // The debouncing listener drops repeat clicks until the main thread runs the reset it posts
    // after the first click, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_down_, "field 'mIvArrow' and method 'onViewClicked'");
    target.mIvArrow = Utils.castView(view, R.id.iv_arrow_down_, "field 'mIvArrow'", ImageView.class);
    mIvArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introducton_park, "field 'mTvIntroductonPark' and method 'onViewClicked'");
    target.mTvIntroductonPark = Utils.castView(view, R.id.tv_introducton_park, "field 'mTvIntroductonPark'", TextView.class);
    mTvIntroductonParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are fetched and type-checked in one step and need no stored
    // reference.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content_home, "field 'mLlContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    mLlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.badeview_notices, "field 'badeviewNotices' and method 'onViewClicked'");
    target.badeviewNotices = Utils.castView(view, R.id.badeview_notices, "field 'badeviewNotices'", BadgeView.class);
    mBadgeNoticesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
    target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    mTvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'mLlNonet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets the fields below be cleared, while
    // a repeat call still fails the null check.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvZone = null;
    target.mIvArrow = null;
    target.mTvIntroductonPark = null;
    target.mLlContent = null;
    target.mRefreshLayout = null;
    target.mLlTop = null;
    target.mLlAdd = null;
    target.ivNotice = null;
    target.badeviewNotices = null;
    target.mTvRetry = null;
    target.mLlNonet = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener holds the
    // target, so leaving one on a view would keep the fragment reachable through that view.
    mTvZoneView.setOnClickListener(null);
    mTvZoneView = null;
    mIvArrowView.setOnClickListener(null);
    mIvArrowView = null;
    mTvIntroductonParkView.setOnClickListener(null);
    mTvIntroductonParkView = null;
    mLlAddView.setOnClickListener(null);
    mLlAddView = null;
    mBadgeNoticesView.setOnClickListener(null);
    mBadgeNoticesView = null;
    mTvRetryView.setOnClickListener(null);
    mTvRetryView = null;
  }
}
