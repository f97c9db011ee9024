/*
 * Connects a MyBusinessNewAdapter.ViewHolder to its layout by finding the name, status and park
 * TextViews by id in source. unbind nulls them and the stored holder, and a second call throws
 * IllegalStateException.
 */
package com.renralia.yq.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class MyBusinessNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBusinessNewAdapter.ViewHolder target;

  public MyBusinessNewAdapter$ViewHolder_ViewBinding(MyBusinessNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvPark = Utils.findRequiredViewAsType(source, R.id.tv_park, "field 'mTvPark'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBusinessNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvPark = null;
  }
}
