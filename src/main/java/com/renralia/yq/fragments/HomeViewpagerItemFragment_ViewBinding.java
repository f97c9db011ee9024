/*
 * Binds HomeViewpagerItemFragment's four image slots and its bottom row, and sends clicks on each
 * image to the fragment's onViewClicked(View). unbind nulls the fragment fields and detaches the
 * four listeners. A second unbind call throws IllegalStateException because target is already
 * null.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class HomeViewpagerItemFragment_ViewBinding implements Unbinder {
  private HomeViewpagerItemFragment target;

  /**
   * Kept so unbind can detach the listeners. Each anonymous listener holds the fragment, so
   * leaving them on the views would keep the fragment reachable.
   */
  private View ivFirstView;
  private View ivTwoView;
  private View ivThirdView;
  private View ivFourthView;

  public HomeViewpagerItemFragment_ViewBinding(HomeViewpagerItemFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws at bind time with the quoted description in
    // the message.
    view = Utils.findRequiredView(source, R.id.iv_first, "field 'mIvFirst' and method 'onViewClicked'");
    target.mIvFirst = Utils.castView(view, R.id.iv_first, "field 'mIvFirst'", ImageView.class);
    ivFirstView = view;
    // All four images share one debounced handler that drops rapid repeat clicks. It passes the
    // clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'mIvTwo' and method 'onViewClicked'");
    target.mIvTwo = Utils.castView(view, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
    ivTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third, "field 'mIvThird' and method 'onViewClicked'");
    target.mIvThird = Utils.castView(view, R.id.iv_third, "field 'mIvThird'", ImageView.class);
    ivThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fourth, "field 'mIvFourth' and method 'onViewClicked'");
    target.mIvFourth = Utils.castView(view, R.id.iv_fourth, "field 'mIvFourth'", ImageView.class);
    ivFourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mLlBot is display-only, so it is found and type-checked in one call and no extra reference
    // is kept.
    target.mLlBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'mLlBot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and that null marks
    // the binding as released.
    HomeViewpagerItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFirst = null;
    target.mIvTwo = null;
    target.mIvThird = null;
    target.mIvFourth = null;
    target.mLlBot = null;

    ivFirstView.setOnClickListener(null);
    ivFirstView = null;
    ivTwoView.setOnClickListener(null);
    ivTwoView = null;
    ivThirdView.setOnClickListener(null);
    ivThirdView = null;
    ivFourthView.setOnClickListener(null);
    ivFourthView = null;
  }
}
