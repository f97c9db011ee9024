/*
 * Binds the activity's icon, tip and action views from a root view, and sends debounced clicks on
 * the action view to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind clears the fields and the listener once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class ApplyResultActivity_ViewBinding implements Unbinder {
  private ApplyResultActivity target;

  private View tvActionView;

  public ApplyResultActivity_ViewBinding(ApplyResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyResultActivity_ViewBinding(final ApplyResultActivity target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    View view;
    // The raw view is kept in tvActionView so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTips = null;
    target.mTvAction = null;

    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
