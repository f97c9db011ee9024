/*
 * Wires HomeBannerFragment's banner, container and backdrop images to the layout by id, and clears
 * them again on unbind. It sets no click handlers. Banner clicks and page changes are attached by
 * the fragment itself.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.renralia.yq.R;

public class HomeBannerFragment_ViewBinding implements Unbinder {
  private HomeBannerFragment target;

  @UiThread
  public HomeBannerFragment_ViewBinding(HomeBannerFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or has the wrong view type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvBgTransparent = Utils.findRequiredViewAsType(source, R.id.iv_bg_transparent, "field 'mIvBgTransparent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerFragment target = this.target;
    // The first unbind nulls the target, so a second unbind throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are dropped; the views and any listeners the fragment set stay as
    // they are.
    target.mBanner = null;
    target.mRlBg = null;
    target.mIvBg = null;
    target.mIvBgTransparent = null;
  }
}
