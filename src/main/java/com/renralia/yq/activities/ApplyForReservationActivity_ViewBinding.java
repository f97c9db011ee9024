/*
 * Links ApplyForReservationActivity's fields to its layout views and routes clicks on the
 * resource-type row and the submit button to onViewClicked, which tells them apart by view id. The
 * constructor keeps references to the two clickable views so unbind can remove their listeners.
 * unbind also nulls every bound field and the target, and it throws if called twice.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class ApplyForReservationActivity_ViewBinding implements Unbinder {
  private ApplyForReservationActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View llResourceTypeView;

  private View tvSubmitView;

  public ApplyForReservationActivity_ViewBinding(ApplyForReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyForReservationActivity_ViewBinding(final ApplyForReservationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtComName = Utils.findRequiredViewAsType(source, R.id.et_com_name, "field 'mEtComName'", EditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The untyped lookup is used here because the same view is kept as a plain View for the
    // listener and also cast to the field's type.
    view = Utils.findRequiredView(source, R.id.ll_resource_type, "field 'mLlResourceType' and method 'onViewClicked'");
    target.mLlResourceType = Utils.castView(view, R.id.ll_resource_type, "field 'mLlResourceType'", LinearLayout.class);
    llResourceTypeView = view;
    // DebouncingOnClickListener drops clicks that come too soon after a previous one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtMarks = Utils.findRequiredViewAsType(source, R.id.et_marks, "field 'mEtMarks'", EditText.class);
    target.mTvCounts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'mTvCounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyForReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComName = null;
    target.mEtUserName = null;
    target.mEtPhone = null;
    target.mLlResourceType = null;
    target.mEtMarks = null;
    target.mTvCounts = null;
    target.mTvSubmit = null;
    target.mTvType = null;

    // Removing the listeners stops later clicks from calling onViewClicked on a target whose
    // fields are now null.
    llResourceTypeView.setOnClickListener(null);
    llResourceTypeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
