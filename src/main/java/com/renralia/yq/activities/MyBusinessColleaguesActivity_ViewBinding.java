/*
 * Looks up the colleagues screen's views by id, stores them in the activity's fields and sends
 * taps on the add label to the activity's onViewClicked. The constructors do all the lookups and
 * the wiring at once. unbind undoes them: it nulls the fields and detaches the listener, and it
 * may run only once per binding.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.renralia.yq.R;
import com.renralia.yq.widget.RealSearchView;

public class MyBusinessColleaguesActivity_ViewBinding implements Unbinder {
  private MyBusinessColleaguesActivity target;

  /**
   * Holds the add label so that unbind can remove its click listener later.
   */
  private View view7f090277;

  @UiThread
  public MyBusinessColleaguesActivity_ViewBinding(MyBusinessColleaguesActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBusinessColleaguesActivity_ViewBinding(final MyBusinessColleaguesActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The add label is found as a plain View first because the same view needs both a field cast
    // and a click listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    view7f090277 = view;
    // The debouncing wrapper drops rapid repeat taps, so the activity's handler is not called
    // several times by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mFoot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'mFoot'", ClassicsFooter.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", RealSearchView.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBusinessColleaguesActivity target = this.target;
    // A second call fails loudly instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.mRefreshLayout = null;
    target.mTvAdd = null;
    target.mFoot = null;
    target.mSearch = null;
    target.mLlNodata = null;

    // Removing the listener stops the view from keeping a reference to the detached activity.
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
  }
}
