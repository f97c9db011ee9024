/*
 * Binds MsgSetActivity's switch and clean row from a root view and routes clicks on that row to
 * onViewClicked. The row view is kept in llCleanView so that unbind() can detach its listener and
 * null both target fields. Calling unbind() twice throws.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.SwitchButton;

public class MsgSetActivity_ViewBinding implements Unbinder {
  private MsgSetActivity target;

  private View llCleanView;

  @UiThread
  public MsgSetActivity_ViewBinding(MsgSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgSetActivity_ViewBinding(final MsgSetActivity target, View source) {
    this.target = target;

    View view;
    target.swBt = Utils.findRequiredViewAsType(source, R.id.sw_bt, "field 'swBt'", SwitchButton.class);
    // The row is looked up once as a plain View and then cast, so the same instance receives both
    // the field and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'llClean' and method 'onViewClicked'");
    target.llClean = Utils.castView(view, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
    llCleanView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has handled, so a quick
    // double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swBt = null;
    target.llClean = null;

    llCleanView.setOnClickListener(null);
    llCleanView = null;
  }
}
