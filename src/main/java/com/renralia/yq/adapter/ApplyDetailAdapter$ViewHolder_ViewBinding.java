/*
 * Binds the views of one ApplyDetailAdapter row to its ViewHolder fields, and later clears them.
 * The constructor looks up each view by id under the row's root view and casts it to the field's
 * widget type. unbind detaches this binding from its holder and sets every bound field back to
 * null. A binding can be cleared only once.
 */
package com.renralia.yq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class ApplyDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null after unbind, and unbind uses that
   * null as its "already cleared" marker.
   */
  private ApplyDetailAdapter.ViewHolder target;

  @UiThread
  public ApplyDetailAdapter$ViewHolder_ViewBinding(ApplyDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type. The quoted field name only appears in that error message.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDetailAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stays marked as
    // cleared from this point on.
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
  }
}
