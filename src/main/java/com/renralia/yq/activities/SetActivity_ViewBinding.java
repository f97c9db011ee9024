/*
 * Wires SetActivity to its layout by finding each bound view by id, casting it and assigning it to
 * the matching field. For the nine clickable views it also installs a debouncing listener that
 * forwards to SetActivity.onViewClicked, and keeps each view in its own field. unbind reverses all
 * of this once, nulling the activity fields and removing the listeners, and it throws if called a
 * second time.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SetActivity target;

  /**
   * Each of the nine view fields is kept only so unbind can detach its click listener.
   */
  private View aboutUsView;

  private View checkUpdataView;

  private View clearCacheView;

  private View appCommentView;

  private View logoutView;

  private View serviceView;

  private View privacyPolicyView;

  private View unregistView;

  private View beianView;

  public SetActivity_ViewBinding(SetActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that is raised if the id is missing or has the
    // wrong type.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // Each clickable view follows the same sequence: look up, cast into the target field, keep a
    // reference, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'mLlAboutUs' and method 'onViewClicked'");
    target.mLlAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'mLlAboutUs'", LinearLayout.class);
    aboutUsView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to onViewClicked,
    // which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_updata, "field 'mLlCheckUpdata' and method 'onViewClicked'");
    target.mLlCheckUpdata = Utils.castView(view, R.id.ll_check_updata, "field 'mLlCheckUpdata'", LinearLayout.class);
    checkUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_cache and tv_version get no listener, so no View reference is kept for them.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'mLlClearCache' and method 'onViewClicked'");
    target.mLlClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'mLlClearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_comment, "field 'mLlAppComment' and method 'onViewClicked'");
    target.mLlAppComment = Utils.castView(view, R.id.ll_app_comment, "field 'mLlAppComment'", LinearLayout.class);
    appCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy' and method 'onViewClicked'");
    target.llPrivacyPolicy = Utils.castView(view, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unregist, "field 'llUnregist' and method 'onViewClicked'");
    target.llUnregist = Utils.castView(view, R.id.ll_unregist, "field 'llUnregist'", LinearLayout.class);
    unregistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beian, "field 'mTvBeian' and method 'onViewClicked'");
    target.mTvBeian = Utils.castView(view, R.id.tv_beian, "field 'mTvBeian'", TextView.class);
    beianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even a partly failed unbind counts as done.
    this.target = null;

    target.mTvVersion = null;
    target.mLlAboutUs = null;
    target.mLlCheckUpdata = null;
    target.mTvCache = null;
    target.mLlClearCache = null;
    target.mLlAppComment = null;
    target.mTvLogout = null;
    target.llService = null;
    target.llPrivacyPolicy = null;
    target.llUnregist = null;
    target.mTvBeian = null;

    // Removing the listeners drops the anonymous classes that hold the target activity.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    checkUpdataView.setOnClickListener(null);
    checkUpdataView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    appCommentView.setOnClickListener(null);
    appCommentView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    unregistView.setOnClickListener(null);
    unregistView = null;
    beianView.setOnClickListener(null);
    beianView = null;
  }
}
