/*
 * Connects FindFragment's tab layout and view pager fields to views in its inflated layout, and
 * clears them again on unbind.
 */
package com.renralia.yq.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;
import com.renralia.yq.widget.MyViewPager;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw, and the message names the field.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
  }
}
