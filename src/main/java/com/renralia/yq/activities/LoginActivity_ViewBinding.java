/*
 * Wires the login screen's views to LoginActivity. The constructor looks up each required view in
 * the source tree and stores it in the activity's fields. Clicks on six of those views go to the
 * activity's single onViewClicked(View) handler. Those six views are also kept in this object's
 * own fields so unbind can detach their listeners. The one-argument constructor searches the
 * window's decor view, so it must run after the content view is set. unbind clears everything and
 * may be called only once.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.MyEditextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind call is detected and
   * rejected.
   */
  private LoginActivity target;

  /**
   * Each of these view fields keeps a clickable view so unbind can remove its listener. The
   * activity's matching field is cleared separately.
   */
  private View view7f0902a3;

  private View view7f09014a;

  private View view7f09027b;

  private View view7f0902f4;

  private View view7f0902fc;

  private View view7f090082;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window hierarchy; before the content view is set none of the ids exist
    // and the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text only names the field in that error message.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", MyEditextView.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", MyEditextView.class);
    // Fetched once as a plain View so the same instance can be cast into the field and also given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view7f0902a3 = view;
    // Every listener here passes the clicked view on, so onViewClicked must tell the six sources
    // apart by view id. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox gets no listener of its own; among these two only ll_check is clickable through
    // this binding.
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'mLlCheck' and method 'onViewClicked'");
    target.mLlCheck = Utils.castView(view, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
    view7f09014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onViewClicked'");
    target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    view7f09027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "field 'mTvServiceAgreement' and method 'onViewClicked'");
    target.mTvServiceAgreement = Utils.castView(view, R.id.tv_service_agreement, "field 'mTvServiceAgreement'", TextView.class);
    view7f0902f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmsk_privacy_policy, "field 'mCmskPrivacyPolicy' and method 'onViewClicked'");
    target.mCmskPrivacyPolicy = Utils.castView(view, R.id.cmsk_privacy_policy, "field 'mCmskPrivacyPolicy'", TextView.class);
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails fast instead of clearing an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from reaching views after the binding is released.
    target.mEtPhone = null;
    target.mEtVerificationCode = null;
    target.mTvGetCode = null;
    target.mCheckbox = null;
    target.mLlCheck = null;
    target.mTvAgree = null;
    target.mTvServiceAgreement = null;
    target.mTvSubmit = null;
    target.mCmskPrivacyPolicy = null;

    // Listeners are removed so the views stop holding anonymous listeners that capture the
    // activity.
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f0902f4.setOnClickListener(null);
    view7f0902f4 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
  }
}
