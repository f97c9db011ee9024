/*
 * Fills ApplyBindComActivity's annotated view fields with the views found by id under a root view,
 * and sends tv_jump clicks to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the activity's decor view as that root. unbind nulls every bound field and
 * removes the click listener; it may run only once, and a second call throws
 * IllegalStateException.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.RealSearchView;
import com.renralia.yq.widget.pinyin.SideBar;

public class ApplyBindComActivity_ViewBinding implements Unbinder {
  private ApplyBindComActivity target;

  /**
   * Kept so unbind can remove the click listener set on the same view.
   */
  private View viewTvJump;

  public ApplyBindComActivity_ViewBinding(ApplyBindComActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyBindComActivity_ViewBinding(final ApplyBindComActivity target, View source) {
    this.target = target;

    View view;
    target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    target.mSidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSidrbar'", SideBar.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", RealSearchView.class);
    target.mFlList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'mFlList'", FrameLayout.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
    // tv_jump is looked up once and serves as both the bound field and the click target; the
    // findRequired lookups fail when an id is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'mTvJump' and method 'onViewClicked'");
    target.mTvJump = Utils.castView(view, R.id.tv_jump, "field 'mTvJump'", TextView.class);
    viewTvJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplyBindComActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFocus = null;
    target.mSidrbar = null;
    target.mRcv = null;
    target.mSearch = null;
    target.mFlList = null;
    target.mLlNodata = null;
    target.mTvJump = null;
    target.mIvIcon = null;

    viewTvJump.setOnClickListener(null);
    viewTvJump = null;
  }
}
