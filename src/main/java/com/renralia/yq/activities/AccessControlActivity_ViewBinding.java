/*
 * Binds the activity's tab layout and view pager by id, failing if either view is missing or has
 * the wrong type, and clears both fields on unbind.
 */
package com.renralia.yq.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;
import com.renralia.yq.widget.popup.MyNewViewPager;

public class AccessControlActivity_ViewBinding implements Unbinder {
  private AccessControlActivity target;

  @UiThread
  public AccessControlActivity_ViewBinding(AccessControlActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessControlActivity_ViewBinding(AccessControlActivity target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyNewViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessControlActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
  }
}
