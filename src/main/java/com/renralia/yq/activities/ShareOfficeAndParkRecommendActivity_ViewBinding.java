/*
 * Looks up the activity's recycler view and its no-data layout by id under a root view, and stores
 * them in the activity's fields. unbind later clears them. The one-argument constructor uses the
 * window's decor view as that root. A missing view or a view of the wrong type fails at
 * construction time.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class ShareOfficeAndParkRecommendActivity_ViewBinding implements Unbinder {
  private ShareOfficeAndParkRecommendActivity target;

  public ShareOfficeAndParkRecommendActivity_ViewBinding(
      ShareOfficeAndParkRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareOfficeAndParkRecommendActivity_ViewBinding(ShareOfficeAndParkRecommendActivity target,
      View source) {
    this.target = target;

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareOfficeAndParkRecommendActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call always throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.mLlNodata = null;
  }
}
