/*
 * Binds ConfirmColleaguesIfoActivity's list and submit button from the decor view and sends
 * debounced clicks on the button to onViewClicked. unbind clears both fields and the listener, and
 * it throws if called a second time.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.SlideRecyclerView;

public class ConfirmColleaguesIfoActivity_ViewBinding implements Unbinder {
  private ConfirmColleaguesIfoActivity target;

  /**
   * Held separately so unbind can detach the click listener after the activity's field has been
   * nulled.
   */
  private View tvAddView;

  public ConfirmColleaguesIfoActivity_ViewBinding(ConfirmColleaguesIfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmColleaguesIfoActivity_ViewBinding(final ConfirmColleaguesIfoActivity target,
      View source) {
    this.target = target;

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", SlideRecyclerView.class);
    // Looked up once for both the mTvAdd field and the onViewClicked handler, so both refer to the
    // same view.
    View view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmColleaguesIfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.mTvAdd = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
