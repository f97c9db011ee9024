/*
 * Connects FragmentWeb's WebView and text view fields to its layout, and clears them on unbind.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralia.yq.R;

public class FragmentWeb_ViewBinding implements Unbinder {
  private FragmentWeb target;

  public FragmentWeb_ViewBinding(FragmentWeb target, View source) {
    this.target = target;

    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentWeb target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.mTvContent = null;
  }
}
