/*
 * Finds HWebActivity's four views by id, stores them in its fields and sends clicks on iv_back to
 * onViewClicked. unbind later clears those fields and the listener. Construction fails if any view
 * is missing or has the wrong type.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.renralia.yq.R;

public class HWebActivity_ViewBinding implements Unbinder {
  private HWebActivity target;

  private View ivBackView;

  public HWebActivity_ViewBinding(HWebActivity target) {
    // This form looks the views up under the window's decor view, so the activity's content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HWebActivity_ViewBinding(HWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", TextView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so finish is not triggered twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mWvTask = Utils.findRequiredViewAsType(source, R.id.wv_task, "field 'mWvTask'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HWebActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mWvTask = null;
    target.mProgress = null;
    target.mLlRoot = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
