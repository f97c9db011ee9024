/*
 * Connects the view fields of HomeHItemFragment to a laid-out view and later releases them. The
 * constructor looks up each id in source with the required-view helpers and stores the view in the
 * matching target field, cast where a type is given; mVLine is kept as a plain View. unbind nulls
 * the same fields and the stored target, so each binding can be released only once.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.MyHorizontalScrollView;

public class HomeHItemFragment_ViewBinding implements Unbinder {
  private HomeHItemFragment target;

  public HomeHItemFragment_ViewBinding(HomeHItemFragment target, View source) {
    this.target = target;

    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mHsc = Utils.findRequiredViewAsType(source, R.id.hsc, "field 'mHsc'", MyHorizontalScrollView.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mRlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'mRlLine'", RelativeLayout.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeHItemFragment target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mHsc = null;
    target.mVLine = null;
    target.mRlLine = null;
    target.mLlTitle = null;
    target.mTvTitle = null;
  }
}
