/*
 * Looks up the application status screen's views by id, stores them in its fields and sends taps
 * on the action label to onViewClicked. The constructor performs all lookups at once. unbind nulls
 * the fields and detaches the listener, and it may run only once.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class MyBusinessStatusActivity_ViewBinding implements Unbinder {
  private MyBusinessStatusActivity target;

  /**
   * Holds the action label so that unbind can remove its listener.
   */
  private View view7f090276;

  @UiThread
  public MyBusinessStatusActivity_ViewBinding(MyBusinessStatusActivity target) {
    // Searches the ids under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBusinessStatusActivity_ViewBinding(final MyBusinessStatusActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPark = Utils.findRequiredViewAsType(source, R.id.tv_park, "field 'mTvPark'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // The action label is looked up as a plain View because it needs both a typed field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing wrapper keeps a quick double tap from sending two remove requests.
        target.onViewClicked();
      }
    });
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBusinessStatusActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPark = null;
    target.mIvIcon = null;
    target.mTvStatus = null;
    target.mTvTips = null;
    target.mTvAction = null;
    target.mTvRemark = null;

    // Detaching the listener releases the view's reference to the activity.
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
  }
}
