/*
 * Binds ParkSelectFragment.mRcv to the rcv view, failing when that view is absent or not a
 * RecyclerView. unbind clears the field once and throws if it is called again.
 */
package com.renralia.yq.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class ParkSelectFragment_ViewBinding implements Unbinder {
  private ParkSelectFragment target;

  public ParkSelectFragment_ViewBinding(ParkSelectFragment target, View source) {
    this.target = target;

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParkSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
  }
}
