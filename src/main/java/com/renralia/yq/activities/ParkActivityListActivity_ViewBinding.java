/*
 * Finds the activity's four required views by id under a root view, assigns them to its annotated
 * fields, and nulls them on unbind. The single-argument constructor takes the window's decor view
 * as root, so it works only after the layout is set.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.renralia.yq.R;

public class ParkActivityListActivity_ViewBinding implements Unbinder {
  private ParkActivityListActivity target;

  @UiThread
  public ParkActivityListActivity_ViewBinding(ParkActivityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkActivityListActivity_ViewBinding(ParkActivityListActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view has another type.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
    target.mFoot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'mFoot'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkActivityListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the target and its view fields stops this object from holding on to the activity's
    // views.
    this.target = null;

    target.mRcv = null;
    target.mRefreshLayout = null;
    target.mLlNodata = null;
    target.mFoot = null;
  }
}
