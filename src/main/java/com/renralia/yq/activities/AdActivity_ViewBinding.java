/*
 * Connects AdActivity's annotated fields to the views in its layout and sends clicks on the
 * picture, video and skip label to onViewClicked. The constructor looks up each view by id under
 * the source view, casts it into the activity field and keeps the clickable ones so unbind can
 * later drop their listeners. unbind clears fields and listeners and may run only once.
 */
package com.renralia.yq.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renralia.yq.R;
import com.renralia.yq.widget.FullScreenVeido;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  /**
   * Views that carry click listeners are kept here, so unbind can detach them after the target's
   * fields are nulled.
   */
  private View view7f090117;

  private View view7f090304;

  private View view7f09032f;

  public AdActivity_ViewBinding(AdActivity target) {
    // The search starts at the window's decor view, so the layout must already be set; AdActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, so every bound view must exist in the layout;
    // the message names the field and method for that failure.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
    target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    view7f090117 = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap cannot start two jumps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'mVideo' and method 'onViewClicked'");
    target.mVideo = Utils.castView(view, R.id.video, "field 'mVideo'", FullScreenVeido.class);
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mAd gets no click handler, so it is looked up and cast in one step and is not kept for
    // unbind.
    target.mAd = Utils.findRequiredViewAsType(source, R.id.ad, "field 'mAd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mVideo = null;
    target.mTvTime = null;
    target.mAd = null;

    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
  }
}
