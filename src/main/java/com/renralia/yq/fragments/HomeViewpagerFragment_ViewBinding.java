/*
 * Binds the pager and indicator row of HomeViewpagerFragment from its layout and releases them in
 * unbind, which throws if called a second time. No click listeners are set, so unbind only has to
 * null the two fields.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class HomeViewpagerFragment_ViewBinding implements Unbinder {
  private HomeViewpagerFragment target;

  public HomeViewpagerFragment_ViewBinding(HomeViewpagerFragment target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeViewpagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mLlIndicator = null;
  }
}
