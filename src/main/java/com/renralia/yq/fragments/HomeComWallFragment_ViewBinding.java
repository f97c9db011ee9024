/*
 * Wires HomeComWallFragment's "more" link, container and list to the layout, and routes taps on
 * the link to onViewClicked. The constructor finds each required view by id and attaches a
 * debouncing listener to the link. unbind drops the field references and that listener. A second
 * call throws because the target is already cleared.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class HomeComWallFragment_ViewBinding implements Unbinder {
  private HomeComWallFragment target;

  /**
   * Holds the clicked view so that unbind can remove the listener it attached.
   */
  private View viewComWallMore;

  @UiThread
  public HomeComWallFragment_ViewBinding(final HomeComWallFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails, naming both the field and the method, if the link is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_com_wall_more, "field 'mTvComWallMore' and method 'onViewClicked'");
    target.mTvComWallMore = Utils.castView(view, R.id.tv_com_wall_more, "field 'mTvComWallMore'", TextView.class);
    viewComWallMore = view;
    // The debouncing wrapper ignores quick repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlWall = Utils.findRequiredViewAsType(source, R.id.ll_wall, "field 'mLlWall'", LinearLayout.class);
    target.mRcvComWall = Utils.findRequiredViewAsType(source, R.id.rcv_com_wall, "field 'mRcvComWall'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeComWallFragment target = this.target;
    // The target is cleared on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvComWallMore = null;
    target.mLlWall = null;
    target.mRcvComWall = null;

    // Removing the listener drops the inner class that holds the fragment, so the view no longer
    // keeps the fragment reachable.
    viewComWallMore.setOnClickListener(null);
    viewComWallMore = null;
  }
}
