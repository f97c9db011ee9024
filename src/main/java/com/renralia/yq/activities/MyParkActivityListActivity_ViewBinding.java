/*
 * Butter Knife view binding for MyParkActivityListActivity: it finds the list, refresh layout,
 * sign-up button, no-data view and footer under a root view and assigns them to the activity's
 * fields. The sign-up button also gets a click listener that calls onViewClicked. unbind clears
 * the fields, detaches that listener, and may run only once.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.renralia.yq.R;

public class MyParkActivityListActivity_ViewBinding implements Unbinder {
  private MyParkActivityListActivity target;

  /**
   * Keeps the sign-up view so unbind can remove its click listener.
   */
  private View view2131297015;

  public MyParkActivityListActivity_ViewBinding(MyParkActivityListActivity target) {
    // The window's decor view is the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyParkActivityListActivity_ViewBinding(final MyParkActivityListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and the method so that an error about a missing view
    // can point to both.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'mTvSignUp' and method 'onViewClicked'");
    target.mTvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'mTvSignUp'", TextView.class);
    view2131297015 = view;
    // Butter Knife's debouncing listener ignores clicks that follow one another before the main
    // thread's next posted task, which keeps a double tap from opening the sign-up list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
    target.mFoot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'mFoot'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    MyParkActivityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.mRefreshLayout = null;
    target.mTvSignUp = null;
    target.mLlNodata = null;
    target.mFoot = null;

    // Detaching the listener stops the view from holding the cleared activity through the
    // anonymous listener.
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
  }
}
