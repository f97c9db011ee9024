/*
 * Attaches the WebView with id wv_task to HomeFragmentWeb.mWeb and detaches it on unbind. A
 * missing or wrongly typed view fails at bind time, and unbinding twice throws
 * IllegalStateException.
 */
package com.renralia.yq.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.renralia.yq.R;

public class HomeFragmentWeb_ViewBinding implements Unbinder {
  private HomeFragmentWeb target;

  @UiThread
  public HomeFragmentWeb_ViewBinding(HomeFragmentWeb target, View source) {
    this.target = target;

    target.mWeb = Utils.findRequiredViewAsType(source, R.id.wv_task, "field 'mWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
  }
}
