/*
 * Binds ContentDetailActivity's three text fields to views found under a source view, and clears
 * them again in unbind.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class ContentDetailActivity_ViewBinding implements Unbinder {
  private ContentDetailActivity target;

  @UiThread
  public ContentDetailActivity_ViewBinding(ContentDetailActivity target) {
    // The one-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentDetailActivity_ViewBinding(ContentDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView.
    target.mTvTitle_ = Utils.findRequiredViewAsType(source, R.id.tv_title_, "field 'mTvTitle_'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentDetailActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle_ = null;
    target.mTvTime = null;
    target.mTvContent = null;
  }
}
