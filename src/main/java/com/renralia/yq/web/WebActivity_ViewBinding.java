/*
 * Binds a WebActivity's view fields to the views with matching ids under a root view, and sends
 * clicks on the phone row to the activity. The constructor fills every field in one pass. unbind
 * reverses this: it nulls the fields and removes the one listener it set, and it throws if it is
 * called a second time.
 */
package com.renralia.yq.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.tencent.smtt.sdk.WebView;
import com.renralia.yq.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept so that unbind can still reach the phone row and remove its click listener after the
   * activity's own field has been cleared.
   */
  private View llPhoneView;

  /**
   * Roots the lookups at the window's decor view, so the activity's content must already be set or
   * every required lookup below fails.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field, when the id is absent or
   * the view has another type. A layout missing any of these ids therefore fails here rather than
   * at first use.
   */
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
    target.mLlPhone = Utils.castView(view, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    llPhoneView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending,
    // and it calls the no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wvTask = Utils.findRequiredViewAsType(source, R.id.wv_task, "field 'wvTask'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mIvVoiceLevel = Utils.findRequiredViewAsType(source, R.id.iv_voice_level, "field 'mIvVoiceLevel'", ImageView.class);
    target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    target.mLlNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'mLlNonet'", LinearLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Guards against a second unbind, because target is nulled just below and the phone row
    // reference is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPhone = null;
    target.mLlPhone = null;
    target.wvTask = null;
    target.mProgress = null;
    target.mIvVoiceLevel = null;
    target.mLlVoice = null;
    target.mPdfView = null;
    target.mIvIcon = null;
    target.mTvTips = null;
    target.mTvRetry = null;
    target.mLlNonet = null;
    target.mRlRoot = null;

    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
  }
}
