/*
 * Attaches the twelve views of a KPI report row to a ReportItemType1Adapter.ViewKpiHolder and
 * clears them again. The constructor looks up each view in the row by resource id, checks its type
 * and assigns it to the matching holder field. unbind nulls exactly the fields the constructor
 * set. Among them are a NumberProgressBar and two separate RecyclerViews, so the row layout must
 * contain every one of these ids.
 */
package com.renralia.yq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.NumberProgressBar;

public class ReportItemType1Adapter$ViewKpiHolder_ViewBinding implements Unbinder {
  /**
   * The holder is kept only so unbind can reach its fields; null means unbind has already run.
   */
  private ReportItemType1Adapter.ViewKpiHolder target;

  public ReportItemType1Adapter$ViewKpiHolder_ViewBinding(ReportItemType1Adapter.ViewKpiHolder target,
      View source) {
    this.target = target;

    // If any of these twelve lookups fails, the constructor throws before later fields are
    // assigned, so the holder is left only partly bound.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llInfoTop = Utils.findRequiredViewAsType(source, R.id.ll_info_top, "field 'llInfoTop'", LinearLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.rcvInfo = Utils.findRequiredViewAsType(source, R.id.rcv_info, "field 'rcvInfo'", RecyclerView.class);
    // The view with the np id must be a NumberProgressBar or a subclass of it; a plain ProgressBar
    // in the layout fails the type check.
    target.np = Utils.findRequiredViewAsType(source, R.id.np, "field 'np'", NumberProgressBar.class);
    target.rcvInfoTable = Utils.findRequiredViewAsType(source, R.id.rcv_info_table, "field 'rcvInfoTable'", RecyclerView.class);
    target.llUpDown = Utils.findRequiredViewAsType(source, R.id.ll_up_down, "field 'llUpDown'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local first, so this.target can be cleared before the fields are
    // nulled.
    ReportItemType1Adapter.ViewKpiHolder target = this.target;
    // A second unbind on the same instance is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvUp = null;
    target.tvBg = null;
    target.tvProgress = null;
    target.tvPoint = null;
    target.ivArrow = null;
    target.llInfoTop = null;
    target.llProgress = null;
    target.rcvInfo = null;
    target.np = null;
    target.rcvInfoTable = null;
    target.llUpDown = null;
  }
}
