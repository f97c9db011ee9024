/*
 * Binds WebParkActivity's fields to the views under a root view and routes clicks on its four
 * buttons to the activity's onViewClicked. Each click passes the clicked view, so that one handler
 * can switch on its id. The constructor binds everything at once. unbind clears the fields and
 * removes each listener, and it may be called only once.
 */
package com.renralia.yq.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.renralia.yq.R;

public class WebParkActivity_ViewBinding implements Unbinder {
  private WebParkActivity target;

  /**
   * One field per clickable view, kept so that unbind can still remove each listener after the
   * activity's own fields are cleared.
   */
  private View tvSwitchParkView;

  private View tvPhoneView;

  private View tvChangePhoneView;

  private View tvChangeParkView;

  /**
   * Roots the lookups at the window's decor view, so the activity's content must be set before
   * this runs or the required lookups fail.
   */
  public WebParkActivity_ViewBinding(WebParkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field, if the id is missing or
   * the view has another type. The layout must therefore hold all nine ids for the activity to
   * start.
   */
  public WebParkActivity_ViewBinding(final WebParkActivity target, View source) {
    this.target = target;

    View view;
    target.wvTask = Utils.findRequiredViewAsType(source, R.id.wv_task, "field 'wvTask'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    // For each clickable view, the view is found once, cast into the field and remembered here.
    // Its debouncing listener then passes the view through, which lets one method serve all four
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_switch_park, "field 'mTvSwitchPark' and method 'onViewClicked'");
    target.mTvSwitchPark = Utils.castView(view, R.id.tv_switch_park, "field 'mTvSwitchPark'", TextView.class);
    tvSwitchParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPark = Utils.findRequiredViewAsType(source, R.id.ll_park, "field 'mLlPark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_park, "field 'mTvChangePark' and method 'onViewClicked'");
    target.mTvChangePark = Utils.castView(view, R.id.tv_change_park, "field 'mTvChangePark'", TextView.class);
    tvChangeParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'mTvChangePhone' and method 'onViewClicked'");
    target.mTvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'mTvChangePhone'", TextView.class);
    tvChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain views such as the two bars and the no-data panel are only looked up and cast, with no
    // listener to remember.
    target.mLlChangePark = Utils.findRequiredViewAsType(source, R.id.ll_change_park, "field 'mLlChangePark'", LinearLayout.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebParkActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvTask = null;
    target.mProgress = null;
    target.mTvSwitchPark = null;
    target.mTvPhone = null;
    target.mLlPark = null;
    target.mTvChangePark = null;
    target.mTvChangePhone = null;
    target.mLlChangePark = null;
    target.mLlNodata = null;

    // Removing the listeners means the views no longer hold the anonymous listener classes, which
    // keep a reference to the activity.
    tvSwitchParkView.setOnClickListener(null);
    tvSwitchParkView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvChangeParkView.setOnClickListener(null);
    tvChangeParkView = null;
    tvChangePhoneView.setOnClickListener(null);
    tvChangePhoneView = null;
  }
}
