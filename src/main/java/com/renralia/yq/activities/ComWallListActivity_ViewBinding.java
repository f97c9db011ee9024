/*
 * Finds the list, refresh layout and footer of a ComWallListActivity under a root view and stores
 * them in the activity's fields. No click listeners are set, so unbind only nulls those three
 * fields after marking the binding released.
 */
package com.renralia.yq.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.renralia.yq.R;

public class ComWallListActivity_ViewBinding implements Unbinder {
  private ComWallListActivity target;

  public ComWallListActivity_ViewBinding(ComWallListActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ComWallListActivity_ViewBinding(ComWallListActivity target, View source) {
    this.target = target;

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFoot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'mFoot'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    ComWallListActivity target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.mRefreshLayout = null;
    target.mFoot = null;
  }
}
