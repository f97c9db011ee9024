/*
 * Looks up the enterprise list screen's views by id and gives three of them a shared click
 * handler. The constructor fills every annotated field of MyBusinessListActivity and attaches one
 * listener each to the approval label, the add-company row and the add-company button. All three
 * listeners forward the tapped view to onViewClicked, which tells them apart by id. unbind clears
 * the fields and all three listeners, and it is allowed only once.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class MyBusinessListActivity_ViewBinding implements Unbinder {
  private MyBusinessListActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener.
   */
  private View view7f090280;

  private View view7f09013d;

  private View view7f090278;

  @UiThread
  public MyBusinessListActivity_ViewBinding(MyBusinessListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the full activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBusinessListActivity_ViewBinding(final MyBusinessListActivity target, View source) {
    this.target = target;

    View view;
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    // Each clickable view is found once, cast into its field, remembered and given a listener. The
    // listener passes the tapped view p0 so the single onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_approval, "field 'mTvApproval' and method 'onViewClicked'");
    target.mTvApproval = Utils.castView(view, R.id.tv_approval, "field 'mTvApproval'", TextView.class);
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A debouncing listener, so a burst of quick taps reaches onViewClicked only once.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_com, "field 'mLlAddCom' and method 'onViewClicked'");
    target.mLlAddCom = Utils.castView(view, R.id.ll_add_com, "field 'mLlAddCom'", LinearLayout.class);
    view7f09013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only need field assignment, so the typed lookup is enough.
    target.mLlBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'mLlBot'", LinearLayout.class);
    target.mSc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'mSc'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_company, "field 'mTvAddCompany' and method 'onViewClicked'");
    target.mTvAddCompany = Utils.castView(view, R.id.tv_add_company, "field 'mTvAddCompany'", TextView.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBusinessListActivity target = this.target;
    // Throws on a second unbind because the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.mTvApproval = null;
    target.mLlAddCom = null;
    target.mLlBot = null;
    target.mSc = null;
    target.mTvAddCompany = null;
    target.mLlNodata = null;
    target.mIvIcon = null;
    target.mIvAdd = null;
    target.mTvAdd = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into the
    // destroyed activity.
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
