/*
 * Ties AddColleaguesActivity's five annotated views to their layout ids and routes each click to
 * onViewClicked, which tells them apart by id. The constructor searches the given root, fails on a
 * missing id, casts each view into its field and keeps it for unbind. unbind nulls the fields,
 * detaches each listener and refuses a second call.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class AddColleaguesActivity_ViewBinding implements Unbinder {
  private AddColleaguesActivity target;

  /**
   * Each kept view is one that received a listener; unbind detaches listeners through these
   * because it has already nulled the target's fields.
   */
  private View view7f09018e;

  private View view7f090176;

  private View view7f090172;

  private View view7f090162;

  private View view7f0902bd;

  public AddColleaguesActivity_ViewBinding(AddColleaguesActivity target) {
    // The search starts at the window's decor view, so this works only once the content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public AddColleaguesActivity_ViewBinding(final AddColleaguesActivity target, View source) {
    this.target = target;

    View view;
    // Each view is fetched, cast with the field name in the error text and stored before its
    // listener is set; all five follow the same steps.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'mLlWx' and method 'onViewClicked'");
    target.mLlWx = Utils.castView(view, R.id.ll_wx, "field 'mLlWx'", LinearLayout.class);
    view7f09018e = view;
    // The debouncing listener ignores a click that follows too soon after another, so a quick
    // double tap cannot send two invite requests or open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr, "field 'mLlQr' and method 'onViewClicked'");
    target.mLlQr = Utils.castView(view, R.id.ll_qr, "field 'mLlQr'", LinearLayout.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
    target.mLlPhone = Utils.castView(view, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mail_list, "field 'mLlMailList' and method 'onViewClicked'");
    target.mLlMailList = Utils.castView(view, R.id.ll_mail_list, "field 'mLlMailList'", LinearLayout.class);
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_add_history, "field 'mTvLookAddHistory' and method 'onViewClicked'");
    // The history link is a TextView, unlike the four LinearLayout options, so its cast uses
    // TextView.class.
    target.mTvLookAddHistory = Utils.castView(view, R.id.tv_look_add_history, "field 'mTvLookAddHistory'", TextView.class);
    view7f0902bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddColleaguesActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlWx = null;
    target.mLlQr = null;
    target.mLlPhone = null;
    target.mLlMailList = null;
    target.mTvLookAddHistory = null;

    // Removing the listeners stops these views from holding references back into the activity
    // through the click callbacks.
    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
  }
}
