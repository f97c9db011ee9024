/*
 * Assigns QrInviateActivity's three views to its fields and clears them again in unbind. No click
 * listeners are set.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class QrInviateActivity_ViewBinding implements Unbinder {
  private QrInviateActivity target;

  /**
   * Looks the views up in the window's decor view, so the layout must already be set.
   */
  public QrInviateActivity_ViewBinding(QrInviateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrInviateActivity_ViewBinding(QrInviateActivity target, View source) {
    this.target = target;

    target.mTvCom = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'mTvCom'", TextView.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    QrInviateActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCom = null;
    target.mIvQr = null;
    target.mTvTips = null;
  }
}
