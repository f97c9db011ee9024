/*
 * Butter Knife view binding for NickNameActivity: it finds the name field, submit button,
 * signature field, counter and signature container under a root view and assigns them to the
 * activity's fields. The submit button is also wired to onViewClicked. unbind clears the fields,
 * detaches that listener, and may run only once.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.MyEditextView;

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  /**
   * Keeps the submit view so unbind can remove its click listener.
   */
  private View view2131297020;

  public NickNameActivity_ViewBinding(NickNameActivity target) {
    // The window's decor view is the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", MyEditextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131297020 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread's next posted
    // task, so a double tap does not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_set_input, "field 'mEtInput'", EditText.class);
    target.mTvCounts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'mTvCounts'", TextView.class);
    target.mLlSignature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'mLlSignature'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NickNameActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickName = null;
    target.mTvSubmit = null;
    target.mEtInput = null;
    target.mTvCounts = null;
    target.mLlSignature = null;

    // Clearing the listener stops the button from holding the activity after the fields are
    // cleared.
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
  }
}
