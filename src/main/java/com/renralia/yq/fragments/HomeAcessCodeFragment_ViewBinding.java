/*
 * Binds the views of HomeAcessCodeFragment's layout to its fields and routes clicks on five of
 * them to onViewClicked. The constructor looks up each view in the inflated source, checks its
 * type and keeps the clickable ones so unbind can detach their listeners later. unbind clears
 * every field and listener once; a second call throws.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class HomeAcessCodeFragment_ViewBinding implements Unbinder {
  private HomeAcessCodeFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View tvTipsView;
  private View ivIconView;
  private View tvActionView;
  private View tvRefreashView;
  private View ivIconTipsView;

  public HomeAcessCodeFragment_ViewBinding(final HomeAcessCodeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception ButterKnife raises when
    // the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTvTips' and method 'onViewClicked'");
    // castView checks the view is a TextView before it is assigned to the field.
    target.mTvTips = Utils.castView(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    tvTipsView = view;
    // ButterKnife's debouncing listener ignores further debounced clicks until the main thread has
    // handled the current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.mTvTipsArrow = Utils.findRequiredViewAsType(source, R.id.tv_tips_arrow, "field 'mTvTipsArrow'", TextView.class);
    target.mTvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'mTvMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'onViewClicked'");
    target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvIconCover = Utils.findRequiredViewAsType(source, R.id.iv_icon_cover, "field 'mIvIconCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refreash, "field 'mTvRefreash' and method 'onViewClicked'");
    target.mTvRefreash = Utils.castView(view, R.id.tv_refreash, "field 'mTvRefreash'", TextView.class);
    tvRefreashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_tips, "field 'mIvIconTips' and method 'onViewClicked'");
    target.mIvIconTips = Utils.castView(view, R.id.iv_icon_tips, "field 'mIvIconTips'", ImageView.class);
    ivIconTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeAcessCodeFragment target = this.target;
    // target is set to null right after this check, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a destroyed layout.
    target.mTvTips = null;
    target.mTvTipsArrow = null;
    target.mTvMax = null;
    target.mIvIcon = null;
    target.mIvBg = null;
    target.mIvIconCover = null;
    target.mTvAction = null;
    target.mTvRefreash = null;
    target.mIvIconTips = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    tvRefreashView.setOnClickListener(null);
    tvRefreashView = null;
    ivIconTipsView.setOnClickListener(null);
    ivIconTipsView = null;
  }
}
