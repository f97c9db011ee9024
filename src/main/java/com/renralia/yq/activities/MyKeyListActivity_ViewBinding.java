/*
 * Butter Knife view binding for MyKeyListActivity: it finds the required rcv and ll_nodata views
 * under a root view and assigns them to the activity's fields. unbind clears those fields and may
 * run only once.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class MyKeyListActivity_ViewBinding implements Unbinder {
  private MyKeyListActivity target;

  public MyKeyListActivity_ViewBinding(MyKeyListActivity target) {
    // The root is the window's decor view, so the layout must already be set when this runs, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyKeyListActivity_ViewBinding(MyKeyListActivity target, View source) {
    this.target = target;

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyKeyListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.mLlNodata = null;
  }
}
