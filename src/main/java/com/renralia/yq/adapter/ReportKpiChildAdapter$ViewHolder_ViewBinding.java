/*
 * Links the six views of one KPI child row to a ReportKpiChildAdapter.ViewHolder. ButterKnife.bind
 * in that holder's constructor creates this binding, which finds each view by id, checks its type
 * and assigns it. unbind later releases all six fields, and it may run only once.
 */
package com.renralia.yq.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.ChartView;

public class ReportKpiChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind.
   */
  private ReportKpiChildAdapter.ViewHolder target;

  public ReportKpiChildAdapter$ViewHolder_ViewBinding(ReportKpiChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // cv_progress must be a ChartView, because onBindViewHolder calls refreash on it.
    target.cvProgress = Utils.findRequiredViewAsType(source, R.id.cv_progress, "field 'cvProgress'", ChartView.class);
    target.tvCompte = Utils.findRequiredViewAsType(source, R.id.tv_compte, "field 'tvCompte'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportKpiChildAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUnit = null;
    target.cvProgress = null;
    target.tvCompte = null;
    target.tvTarget = null;
    target.llBg = null;
  }
}
