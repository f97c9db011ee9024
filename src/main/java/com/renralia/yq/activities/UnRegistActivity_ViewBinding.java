/*
 * Links UnRegistActivity's logoutPhone and sure views to its fields and sends taps on sure to the
 * activity's onClick. unbind reverses this by clearing the fields and removing the listener. Views
 * are found under the given root, or under the window's decor view for the one-argument
 * constructor.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class UnRegistActivity_ViewBinding implements Unbinder {
  private UnRegistActivity target;

  /**
   * Holds the sure view so unbind can remove its click listener after the activity's field has
   * been nulled.
   */
  private View view7f09023f;

  public UnRegistActivity_ViewBinding(UnRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnRegistActivity_ViewBinding(final UnRegistActivity target, View source) {
    this.target = target;

    View view;
    target.logoutPhone = Utils.findRequiredViewAsType(source, R.id.logoutPhone, "field 'logoutPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view7f09023f = view;
    // The debouncing listener is there to stop a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UnRegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutPhone = null;
    target.sure = null;

    // Removing the listener stops the anonymous class from keeping the old target reachable after
    // unbind.
    view7f09023f.setOnClickListener(null);
    view7f09023f = null;
  }
}
