/*
 * Binds the main screen's retry text, no-network panel and main frame to MainActivity. Retry
 * clicks call the activity's no-argument onViewClicked(). Only the retry view is clickable, so
 * only it is kept here for listener removal. unbind nulls the three activity fields and detaches
 * that listener, and it throws if called twice.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0902e8;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
    target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    view7f0902e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on because only this one view routes to the handler.
        target.onViewClicked();
      }
    });
    target.mLlNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'mLlNonet'", LinearLayout.class);
    target.mFlMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'mFlMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRetry = null;
    target.mLlNonet = null;
    target.mFlMain = null;

    view7f0902e8.setOnClickListener(null);
    view7f0902e8 = null;
  }
}
