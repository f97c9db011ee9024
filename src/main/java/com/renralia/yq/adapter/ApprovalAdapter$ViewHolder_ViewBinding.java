/*
 * Binds the widgets of one ApprovalAdapter row to its ViewHolder fields, and clears them again on
 * unbind. The constructor fills every field by looking up its id under the row root and casting it
 * to the declared type. That covers the park and company labels, the inviter, invitee and
 * applicant blocks, the four action buttons, and the message and remark blocks. unbind drops the
 * holder reference first and then nulls each field, so calling it twice throws.
 */
package com.renralia.yq.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class ApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Null after unbind, which is how a repeated unbind is detected.
   */
  private ApprovalAdapter.ViewHolder target;

  @UiThread
  public ApprovalAdapter$ViewHolder_ViewBinding(ApprovalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not of the requested class. The
    // quoted name is used only in that exception text.
    target.mTvPark = Utils.findRequiredViewAsType(source, R.id.tv_park, "field 'mTvPark'", TextView.class);
    target.mTvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'mTvParkName'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'mTvComName'", TextView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mTvInviteName = Utils.findRequiredViewAsType(source, R.id.tv_invite_name, "field 'mTvInviteName'", TextView.class);
    target.mLlInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'mLlInvite'", LinearLayout.class);
    target.mTvBeInvite = Utils.findRequiredViewAsType(source, R.id.tv_be_invite, "field 'mTvBeInvite'", TextView.class);
    target.mTvBeInviteName = Utils.findRequiredViewAsType(source, R.id.tv_be_invite_name, "field 'mTvBeInviteName'", TextView.class);
    target.mLlBeInvite = Utils.findRequiredViewAsType(source, R.id.ll_be_invite, "field 'mLlBeInvite'", LinearLayout.class);
    target.mTvApplicant = Utils.findRequiredViewAsType(source, R.id.tv_applicant, "field 'mTvApplicant'", TextView.class);
    target.mTvApplicantName = Utils.findRequiredViewAsType(source, R.id.tv_applicant_name, "field 'mTvApplicantName'", TextView.class);
    target.mLlApplicant = Utils.findRequiredViewAsType(source, R.id.ll_applicant, "field 'mLlApplicant'", LinearLayout.class);
    target.mTvApplicantIdentify = Utils.findRequiredViewAsType(source, R.id.tv_applicant_identify, "field 'mTvApplicantIdentify'", TextView.class);
    target.mTvApplicantIdentifyName = Utils.findRequiredViewAsType(source, R.id.tv_applicant_identify_name, "field 'mTvApplicantIdentifyName'", TextView.class);
    // The reject, pass, delete and re-edit buttons bound here get their click listeners and
    // visibility in ApprovalAdapter.onBindViewHolder.
    target.mTvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'mTvReject'", TextView.class);
    target.mTvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'mTvPass'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvReEditor = Utils.findRequiredViewAsType(source, R.id.tv_re_editor, "field 'mTvReEditor'", TextView.class);
    // mLlMsg and mLlRemark are the container rows that the adapter hides when the message or
    // remark is empty; mTvMsg and mTvRemark hold the text.
    target.mLlMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'mLlMsg'", LinearLayout.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalAdapter.ViewHolder target = this.target;
    // Fails fast on a second unbind instead of touching a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is released before the fields are nulled, so it is marked as cleared from here
    // on.
    this.target = null;

    // Nulling the fields lets the row's views be garbage collected even if the holder object stays
    // reachable.
    target.mTvPark = null;
    target.mTvParkName = null;
    target.mTvState = null;
    target.mTvComName = null;
    target.mTvInvite = null;
    target.mTvInviteName = null;
    target.mLlInvite = null;
    target.mTvBeInvite = null;
    target.mTvBeInviteName = null;
    target.mLlBeInvite = null;
    target.mTvApplicant = null;
    target.mTvApplicantName = null;
    target.mLlApplicant = null;
    target.mTvApplicantIdentify = null;
    target.mTvApplicantIdentifyName = null;
    target.mTvReject = null;
    target.mTvPass = null;
    target.mTvDelete = null;
    target.mTvReEditor = null;
    target.mLlMsg = null;
    target.mTvMsg = null;
    target.mLlRemark = null;
    target.mTvRemark = null;
  }
}
