/*
 * Looks up the home tab's views in the inflated layout, stores them in the fragment's fields and
 * sends clicks on eleven of them to the fragment's single onViewClicked(View) handler. The
 * constructor does all of the binding in one pass over the source view. unbind reverses it and may
 * run at most once. Eleven private View fields keep the clickable views so unbind can remove their
 * listeners after the fragment's own fields are cleared. The quoted description passed to each
 * lookup only feeds the exception message raised when a view is missing or has the wrong type.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renralia.yq.R;
import com.renralia.yq.widget.BadgeView;
import com.renralia.yq.widget.DrawableTextView;
import com.renralia.yq.widget.LockableNestedScrollView;

public class HomeTabFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private HomeTabFragment target;

  /**
   * The clickable views are kept only so unbind can detach their listeners. ll_select has no
   * fragment field, so its entry here is the only reference held to it.
   */
  private View tvZoneView;
  private View ivArrowDownView;
  private View tvIntroductonParkView;
  private View llAddView;
  private View badeviewNoticesView;
  private View tvRetryView;
  private View ivHeadView;
  private View tvNameView;
  private View tvChangeView;
  private View tvCheckDetailsView;
  private View llSelectView;

  public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // the layout, so a renamed or removed id fails here at bind time rather than later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.tv_zone, "field 'mTvZone' and method 'onViewClicked'");
    // castView then checks the view's class and throws if the layout declares a different type.
    // The same lookup result serves both the field and the listener.
    target.mTvZone = Utils.castView(view, R.id.tv_zone, "field 'mTvZone'", TextView.class);
    tvZoneView = view;
    // The debounced listener drops rapid repeat clicks. Every clickable view in this constructor
    // calls the same onViewClicked and passes itself, so the handler can tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_down_, "field 'mIvArrow' and method 'onViewClicked'");
    target.mIvArrow = Utils.castView(view, R.id.iv_arrow_down_, "field 'mIvArrow'", ImageView.class);
    ivArrowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introducton_park, "field 'mTvIntroductonPark' and method 'onViewClicked'");
    target.mTvIntroductonPark = Utils.castView(view, R.id.tv_introducton_park, "field 'mTvIntroductonPark'", TextView.class);
    tvIntroductonParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No private reference is kept for them, because unbind only has to null
    // the fragment field.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content_home, "field 'mLlContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.badeview_notices, "field 'badeviewNotices' and method 'onViewClicked'");
    target.badeviewNotices = Utils.castView(view, R.id.badeview_notices, "field 'badeviewNotices'", BadgeView.class);
    badeviewNoticesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
    target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'mLlNonet'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRlMyTop = Utils.findRequiredViewAsType(source, R.id.rl_my_top, "field 'mRlMyTop'", RelativeLayout.class);
    // mVTopStatus and VBlock are plain View fields, so no type check is applied and a view of any
    // class with that id is accepted.
    target.mVTopStatus = Utils.findRequiredView(source, R.id.V_top_status, "field 'mVTopStatus'");
    target.mTabRoot = Utils.findRequiredViewAsType(source, R.id.tab_root, "field 'mTabRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", DrawableTextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mNs = Utils.findRequiredViewAsType(source, R.id.ns, "field 'mNs'", LockableNestedScrollView.class);
    target.mLlMyFunction = Utils.findRequiredViewAsType(source, R.id.ll_my_function, "field 'mLlMyFunction'", LinearLayout.class);
    target.mLlMyTop = Utils.findRequiredViewAsType(source, R.id.ll_my_top, "field 'mLlMyTop'", LinearLayout.class);
    target.VBlock = Utils.findRequiredView(source, R.id.V_block, "field 'VBlock'");
    target.mLlTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'mLlTopContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_details, "field 'mTvCheckDetails' and method 'onViewClicked'");
    target.mTvCheckDetails = Utils.castView(view, R.id.tv_check_details, "field 'mTvCheckDetails'", TextView.class);
    tvCheckDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvHuidou = Utils.findRequiredViewAsType(source, R.id.tv_huidou, "field 'mTvHuidou'", TextView.class);
    // ll_select is bound for clicks only. The fragment has no field for it, so unbind clears only
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'");
    llSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling this.target lets the lines below still clear the
    // fragment's fields. Any later unbind call then sees null and throws "Bindings already
    // cleared."
    HomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be garbage-collected once the fragment's view is
    // destroyed, even if the fragment instance itself lives on.
    target.mTvZone = null;
    target.mIvArrow = null;
    target.mTvIntroductonPark = null;
    target.mLlContent = null;
    target.mRefreshLayout = null;
    target.mLlTop = null;
    target.mLlAdd = null;
    target.ivNotice = null;
    target.badeviewNotices = null;
    target.mTvRetry = null;
    target.mLlNonet = null;
    target.mTvTitle = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mRlMyTop = null;
    target.mVTopStatus = null;
    target.mTabRoot = null;
    target.mTvChange = null;
    target.mIvIcon = null;
    target.mTvTips = null;
    target.mNs = null;
    target.mLlMyFunction = null;
    target.mLlMyTop = null;
    target.VBlock = null;
    target.mLlTopContent = null;
    target.mTvCheckDetails = null;
    target.mTvHuidou = null;

    // Each anonymous listener captures the fragment, so clearing the listener from its view breaks
    // the path from that view back to the fragment. The stored reference is then dropped as well.
    tvZoneView.setOnClickListener(null);
    tvZoneView = null;
    ivArrowDownView.setOnClickListener(null);
    ivArrowDownView = null;
    tvIntroductonParkView.setOnClickListener(null);
    tvIntroductonParkView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    badeviewNoticesView.setOnClickListener(null);
    badeviewNoticesView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvCheckDetailsView.setOnClickListener(null);
    tvCheckDetailsView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;
  }
}
