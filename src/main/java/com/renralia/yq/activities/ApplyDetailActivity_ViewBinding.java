/*
 * Links the ApplyDetailActivity view fields to views in its layout and later releases them. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under source, casts the view to the field's type and stores it, so every field is set
 * once it returns. unbind nulls those fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
  private ApplyDetailActivity target;

  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that includes the quoted field description if the id is
    // absent under source or the view is of a different type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvCom = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'mTvCom'", TextView.class);
    target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mTvNamePhone'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvMarks = Utils.findRequiredViewAsType(source, R.id.tv_marks, "field 'mTvMarks'", TextView.class);
    target.mTvMarkTime = Utils.findRequiredViewAsType(source, R.id.tv_mark_time, "field 'mTvMarkTime'", TextView.class);
    target.mLlMarks = Utils.findRequiredViewAsType(source, R.id.ll_marks, "field 'mLlMarks'", LinearLayout.class);
    target.mTvReplay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'mTvReplay'", TextView.class);
    target.mTvReplayTime = Utils.findRequiredViewAsType(source, R.id.tv_replay_time, "field 'mTvReplayTime'", TextView.class);
    target.mLlReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'mLlReplay'", LinearLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyDetailActivity target = this.target;
    // Clearing target right after the check makes unbind one-shot: a repeated call finds null and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvCom = null;
    target.mTvNamePhone = null;
    target.mTvType = null;
    target.mTvMarks = null;
    target.mTvMarkTime = null;
    target.mLlMarks = null;
    target.mTvReplay = null;
    target.mTvReplayTime = null;
    target.mLlReplay = null;
    target.mRcv = null;
    target.mLlNodata = null;
  }
}
