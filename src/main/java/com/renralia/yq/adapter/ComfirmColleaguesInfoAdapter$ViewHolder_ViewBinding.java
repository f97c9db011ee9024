/*
 * Wires the name, phone and delete views of ComfirmColleaguesInfoAdapter.ViewHolder from the
 * inflated row by id. It fails with a message naming the field if a view is missing or has the
 * wrong type. unbind clears those fields and the held holder, and may run only once; a second call
 * throws IllegalStateException.
 */
package com.renralia.yq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class ComfirmColleaguesInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComfirmColleaguesInfoAdapter.ViewHolder target;

  public ComfirmColleaguesInfoAdapter$ViewHolder_ViewBinding(ComfirmColleaguesInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComfirmColleaguesInfoAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPhone = null;
    target.mIvDelete = null;
  }
}
