/*
 * Binds ContactListActivity's annotated view fields to views found under a source view and sends
 * clicks on the confirm button to onViewClicked. unbind reverses this by clearing the fields and
 * the listener.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.RealSearchView;
import com.renralia.yq.widget.pinyin.SideBar;

public class ContactListActivity_ViewBinding implements Unbinder {
  private ContactListActivity target;

  private View sureView;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target) {
    // The one-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivity_ViewBinding(final ContactListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every bound id.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", RealSearchView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mSidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSidrbar'", SideBar.class);
    target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelectCount'", TextView.class);
    // The confirm view is looked up once and kept in sureView, so unbind can detach its listener
    // after the field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    // The debouncing listener ignores taps that arrive in quick succession, which limits repeat
    // calls to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'mLlBot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mRcv = null;
    target.mSidrbar = null;
    target.mTvSelectCount = null;
    target.mTvSure = null;
    target.mLlBot = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
