/*
 * Binds CockPitFragment's tab layout, pager and root layout fields to views in its layout by id,
 * throwing if any is missing; unbind nulls them and throws if called a second time.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;
import com.renralia.yq.widget.MyViewPager;

public class CockPitFragment_ViewBinding implements Unbinder {
	private CockPitFragment target;

	public CockPitFragment_ViewBinding(CockPitFragment target, View source) {
		this.target = target;

		target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
		// The view with this id must be a MyViewPager, or the typed lookup fails when binding.
		target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyViewPager.class);
		target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		CockPitFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTablayout = null;
		target.mViewpager = null;
		target.mLlRoot = null;
	}
}
