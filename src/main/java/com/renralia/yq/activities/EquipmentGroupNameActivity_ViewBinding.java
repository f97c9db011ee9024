/*
 * Looks up the RecyclerView of EquipmentGroupNameActivity by id, assigns it to the activity's
 * field, and clears the field on unbind.
 */
package com.renralia.yq.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class EquipmentGroupNameActivity_ViewBinding implements Unbinder {
  private EquipmentGroupNameActivity target;

  @UiThread
  public EquipmentGroupNameActivity_ViewBinding(EquipmentGroupNameActivity target) {
    // Takes the decor view as the search root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentGroupNameActivity_ViewBinding(EquipmentGroupNameActivity target, View source) {
    this.target = target;

    // Finds the view by id and casts it; a missing view throws, naming the field mRcv.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentGroupNameActivity target = this.target;
    // The target field is cleared before the views, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
  }
}
