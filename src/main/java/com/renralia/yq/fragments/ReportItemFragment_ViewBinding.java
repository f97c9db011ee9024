/*
 * Wires ReportItemFragment's views by looking up the tab strip and list by id into its fields and
 * routing clicks on tv_look to onClick. unbind reverses this once, clearing the fields and the
 * click listener; calling it a second time throws IllegalStateException.
 */
package com.renralia.yq.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;

public class ReportItemFragment_ViewBinding implements Unbinder {
  private ReportItemFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view7f0902bc;

  public ReportItemFragment_ViewBinding(final ReportItemFragment target, View source) {
    this.target = target;

    View view;
    target.mTablayoutHolder = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'mTablayoutHolder'", TabLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onClick'");
    view7f0902bc = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onClick does not open the picker
    // several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayoutHolder = null;
    target.mRcv = null;

    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
  }
}
