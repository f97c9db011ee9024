/*
 * Finds the tab layout, pager and two text buttons of a CheckInActivity under a root view and
 * stores them in the activity's fields. The two buttons send their clicks to the activity's
 * onViewClicked. unbind nulls those fields and removes both listeners, and it may run only once.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;
import com.renralia.yq.widget.popup.MyNewViewPager;

public class CheckInActivity_ViewBinding implements Unbinder {
  private CheckInActivity target;

  private View view2131296997;

  private View view2131296907;

  public CheckInActivity_ViewBinding(CheckInActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
    this.target = target;

    View view;
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyNewViewPager.class);
    // The button is found once and used both for the field and for the click listener, so the view
    // is looked up only once.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    view2131296997 = view;
    // Debounced, so a quick double tap on the call button opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reservation, "field 'mTvReservation' and method 'onViewClicked'");
    target.mTvReservation = Utils.castView(view, R.id.tv_reservation, "field 'mTvReservation'", TextView.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckInActivity target = this.target;
    // A second unbind throws instead of touching listeners on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
    target.mTvCall = null;
    target.mTvReservation = null;

    // The stored view references are used because the target's fields have already been cleared.
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
