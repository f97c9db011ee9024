/*
 * Looks up the message list's RecyclerView and no-data panel and stores them into MsgActivity,
 * throwing if either id is missing or of another type. No listeners are attached, so unbind only
 * nulls the two fields. A second unbind throws.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.mLlNodata = null;
  }
}
