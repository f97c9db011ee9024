/*
 * Binds the seven view fields of a ViewInfoHolder to views in an inflated item layout, and clears
 * them again on unbind. The constructor stores the holder and fills each field by looking up its
 * resource id in the source view, requiring the view to exist and to have the declared widget
 * type. unbind may run only once, because the first call nulls the stored target and any later
 * call throws.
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

public class ReportItemType1Adapter$ViewInfoHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private ReportItemType1Adapter.ViewInfoHolder target;

  public ReportItemType1Adapter$ViewInfoHolder_ViewBinding(ReportItemType1Adapter.ViewInfoHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llInfoTop = Utils.findRequiredViewAsType(source, R.id.ll_info_top, "field 'llInfoTop'", LinearLayout.class);
    target.llUpDown = Utils.findRequiredViewAsType(source, R.id.ll_up_down, "field 'llUpDown'", LinearLayout.class);
    target.rcvInfo = Utils.findRequiredViewAsType(source, R.id.rcv_info, "field 'rcvInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportItemType1Adapter.ViewInfoHolder target = this.target;
    // The target is cleared just below, so a repeated unbind fails loudly here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTip = null;
    target.tvUp = null;
    target.ivArrow = null;
    target.llInfoTop = null;
    target.llUpDown = null;
    target.rcvInfo = null;
  }
}
