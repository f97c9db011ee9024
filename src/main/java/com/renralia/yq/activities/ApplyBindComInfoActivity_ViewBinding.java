/*
 * Connects the layout's views to ApplyBindComInfoActivity's fields, routes taps on seven views to
 * its onViewClicked, and undoes all of this in unbind. The constructor looks up each required view
 * by id and casts it to the field's type. For each clickable view it also keeps a reference in a
 * private field and installs a debouncing click listener. unbind relies on those kept references
 * to detach the listeners, and clears the activity reference first so a second call fails at once.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class ApplyBindComInfoActivity_ViewBinding implements Unbinder {
  private ApplyBindComInfoActivity target;

  /**
   * Each of these seven fields holds one clickable view found in the constructor. It is kept only
   * so unbind can remove that view's listener.
   */
  private View view2131296592;

  private View view2131296655;

  private View view2131296622;

  private View view2131296601;

  private View view2131296575;

  private View view2131297020;

  private View view2131296623;

  /**
   * Binds against the activity's window decor view, so it must run after the content view is set,
   * or the required lookups fail.
   */
  @UiThread
  public ApplyBindComInfoActivity_ViewBinding(ApplyBindComInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is missing from source or the view has another type,
   * naming the field in the message. A layout change therefore surfaces here rather than as a
   * later null.
   */
  @UiThread
  public ApplyBindComInfoActivity_ViewBinding(final ApplyBindComInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvZone = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'mTvZone'", TextView.class);
    // Clickable rows follow one pattern: find the view, cast it into the field and remember it in
    // a private field. A listener is then attached that forwards the tapped view to onViewClicked,
    // which tells the rows apart by id.
    view = Utils.findRequiredView(source, R.id.ll_zone, "field 'mLlZone' and method 'onViewClicked'");
    target.mLlZone = Utils.castView(view, R.id.ll_zone, "field 'mLlZone'", LinearLayout.class);
    view2131296655 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCom = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'mTvCom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_com, "field 'mLlCom' and method 'onViewClicked'");
    target.mLlCom = Utils.castView(view, R.id.ll_com, "field 'mLlCom'", LinearLayout.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvOrdinaryEmployees = Utils.findRequiredViewAsType(source, R.id.iv_ordinary_employees, "field 'mIvOrdinaryEmployees'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ordinary_employees, "field 'mLlOrdinaryEmployees' and method 'onViewClicked'");
    target.mLlOrdinaryEmployees = Utils.castView(view, R.id.ll_ordinary_employees, "field 'mLlOrdinaryEmployees'", LinearLayout.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvFinacialStaff = Utils.findRequiredViewAsType(source, R.id.iv_finacial_staff, "field 'mIvFinacialStaff'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_finacial_staff, "field 'mLlFinacialStaff' and method 'onViewClicked'");
    target.mLlFinacialStaff = Utils.castView(view, R.id.ll_finacial_staff, "field 'mLlFinacialStaff'", LinearLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAdmin = Utils.findRequiredViewAsType(source, R.id.iv_admin, "field 'mIvAdmin'", ImageView.class);
    // The out row's field is spelled mLlout, with a lower-case o, and must match that spelling in
    // the activity.
    view = Utils.findRequiredView(source, R.id.ll_out, "field 'mLlout' and method 'onViewClicked'");
    target.mLlout = Utils.castView(view, R.id.ll_out, "field 'mLlout'", LinearLayout.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvOut = Utils.findRequiredViewAsType(source, R.id.iv_out, "field 'mIvOut'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_admin, "field 'mLlAdmin' and method 'onViewClicked'");
    target.mLlAdmin = Utils.castView(view, R.id.ll_admin, "field 'mLlAdmin'", LinearLayout.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The submit view is bound like the rows and goes through the same onViewClicked, where its id
    // leads to submit().
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'mEtPost'", EditText.class);
  }

  /**
   * Clears the activity reference before anything else, so a repeated unbind throws instead of
   * running twice. It then nulls every bound field.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyBindComInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvZone = null;
    target.mLlZone = null;
    target.mTvCom = null;
    target.mLlCom = null;
    target.mIvOrdinaryEmployees = null;
    target.mLlOrdinaryEmployees = null;
    target.mIvFinacialStaff = null;
    target.mLlFinacialStaff = null;
    target.mIvAdmin = null;
    target.mLlout = null;
    target.mIvOut = null;
    target.mLlAdmin = null;
    target.mEtName = null;
    target.mTvSubmit = null;
    target.mEtPost = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
  }
}
