/*
 * Finds each of ParkSelectActivity's views by id in a root view, assigns it to the matching field,
 * and routes clicks on the back row, the city text and the city icon to onViewClicked. unbind
 * undoes all of this, and it may be called only once.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;

public class ParkSelectActivity_ViewBinding implements Unbinder {
  private ParkSelectActivity target;

  private View rlBackView;

  private View tvCityView;

  private View ivCityView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * view lookups fail.
   */
  public ParkSelectActivity_ViewBinding(ParkSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkSelectActivity_ViewBinding(final ParkSelectActivity target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    View view;
    // The description string names the field and method in the error raised when the id is missing
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_back_, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back_, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_city, "field 'mIvCity' and method 'onViewClicked'");
    target.mIvCity = Utils.castView(view, R.id.iv_city, "field 'mIvCity'", ImageView.class);
    ivCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVGradientBg = Utils.findRequiredViewAsType(source, R.id.v_gradient_bg, "field 'mVGradientBg'", TextView.class);
    target.mLlCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
  }

  /**
   * Clears target first, so a second call fails on the check above. It then nulls the activity's
   * fields and detaches the click listeners so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    ParkSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
    target.mRlBack = null;
    target.mTvCity = null;
    target.mIvCity = null;
    target.mVGradientBg = null;
    target.mLlCity = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivCityView.setOnClickListener(null);
    ivCityView = null;
  }
}
