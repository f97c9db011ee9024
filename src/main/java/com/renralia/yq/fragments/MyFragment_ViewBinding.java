/*
 * Connects MyFragment's annotated fields to views in the inflated layout and routes clicks from
 * seven of those views to MyFragment.onViewClicked. The constructor looks up each id in source,
 * checks its type and stores it in the matching target field. For clickable views it also keeps
 * its own reference and attaches a listener. unbind reverses all of this once: it nulls the
 * fragment's fields and detaches every listener, so the fragment and views stop referencing each
 * other after the view is torn down.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyFragment target;

  /**
   * The clickable views are kept separately from the target's fields, so unbind can still reach
   * them to remove listeners after it has nulled those fields.
   */
  private View ivHeadView;
  private View tvNameView;
  private View llSetView;
  private View llMycomView;
  private View llMyactivityView;
  private View llApplyView;
  private View llMyTaskView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails at bind time with the given description, rather than leaving a null
    // field. castView then rejects a view of the wrong class.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener drops a repeat click that arrives before it has re-enabled itself,
    // so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and top views are bound without a listener, because they are not in the fragment's
    // click list.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'mLlSet' and method 'onViewClicked'");
    target.mLlSet = Utils.castView(view, R.id.ll_set, "field 'mLlSet'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mycom, "field 'mLlMycom' and method 'onViewClicked'");
    target.mLlMycom = Utils.castView(view, R.id.ll_mycom, "field 'mLlMycom'", LinearLayout.class);
    llMycomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myactivity, "field 'mLlMyactivity' and method 'onViewClicked'");
    target.mLlMyactivity = Utils.castView(view, R.id.ll_myactivity, "field 'mLlMyactivity'", LinearLayout.class);
    llMyactivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply, "field 'mLlApply' and method 'onViewClicked'");
    target.mLlApply = Utils.castView(view, R.id.ll_apply, "field 'mLlApply'", LinearLayout.class);
    llApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_task, "field 'mLlMyTask' and method 'onViewClicked'");
    target.mLlMyTask = Utils.castView(view, R.id.ll_my_task, "field 'mLlMyTask'", LinearLayout.class);
    llMyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mLlTop = null;
    target.mLlSet = null;
    target.mLlMycom = null;
    target.mLlMyactivity = null;
    target.mLlApply = null;
    target.mLlMyTask = null;

    // Removing listeners matters because each anonymous listener captures target. A view that
    // outlives the binding would otherwise keep the fragment reachable.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llMycomView.setOnClickListener(null);
    llMycomView = null;
    llMyactivityView.setOnClickListener(null);
    llMyactivityView = null;
    llApplyView.setOnClickListener(null);
    llApplyView = null;
    llMyTaskView.setOnClickListener(null);
    llMyTaskView = null;
  }
}
