/*
 * Looks up the RecyclerView of EquipmentGroupAuthorizeDetailActivity by id, assigns it to the
 * activity's field, and clears the field on unbind.
 */
package com.renralia.yq.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class EquipmentGroupAuthorizeDetailActivity_ViewBinding implements Unbinder {
  private EquipmentGroupAuthorizeDetailActivity target;

  @UiThread
  public EquipmentGroupAuthorizeDetailActivity_ViewBinding(
      EquipmentGroupAuthorizeDetailActivity target) {
    // The decor view serves as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentGroupAuthorizeDetailActivity_ViewBinding(
      EquipmentGroupAuthorizeDetailActivity target, View source) {
    this.target = target;

    // If no view with this id exists, the lookup throws, and the quoted field name appears in the
    // message.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentGroupAuthorizeDetailActivity target = this.target;
    // Nulling the target before clearing means a repeated unbind throws instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
  }
}
