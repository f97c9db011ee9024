/*
 * Connects the eight views of one report table row to a ReportTableChildAdapter.ViewHolder.
 * ButterKnife.bind in the holder's constructor creates this binding. It looks up each view by id,
 * verifies its type and assigns it to the matching field. unbind reverses this by nulling all
 * eight fields, and a second call throws.
 */
package com.renralia.yq.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class ReportTableChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards.
   */
  private ReportTableChildAdapter.ViewHolder target;

  public ReportTableChildAdapter$ViewHolder_ViewBinding(ReportTableChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The layout must contain each id with the expected type. The first view that is missing or of
    // the wrong type throws and stops the remaining assignments.
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvLineMid = Utils.findRequiredViewAsType(source, R.id.tv_line_mid, "field 'tvLineMid'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTopLine = Utils.findRequiredViewAsType(source, R.id.tv_top_line, "field 'tvTopLine'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The view with the ll id is the row container whose background setChangedColor tints.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportTableChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used up for any later unbind call.
    this.target = null;

    target.tvLine = null;
    target.tvLineMid = null;
    target.tvTitle = null;
    target.tvTopLine = null;
    target.tvKey = null;
    target.tvValue = null;
    target.llTitle = null;
    target.ll = null;
  }
}
