/*
 * Wires AccessControlQrFragment's fields to the views of its inflated layout in ButterKnife's
 * generated-binding form. The constructor finds each required view by id, casts it to the field's
 * type and stores it on the target. The three clickable views also get a debouncing listener that
 * forwards to target.onViewClicked and are kept in private fields. unbind undoes both steps and
 * may run only once.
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
import com.renralia.yq.widget.DrawableTextView;

public class AccessControlQrFragment_ViewBinding implements Unbinder {
	private AccessControlQrFragment target;

	private View ivQrClickView;
	private View tvRefreashClickView;
	private View tvRetryClickView;

	public AccessControlQrFragment_ViewBinding(final AccessControlQrFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws an IllegalStateException quoting this description if the id is
		// absent from source, so a layout lacking any of these views fails at bind time.
		view = Utils.findRequiredView(source, R.id.iv_qr, "field 'mIvQr' and method 'onViewClicked'");
		target.mIvQr = Utils.castView(view, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
		ivQrClickView = view;
		// DebouncingOnClickListener drops clicks that arrive while an earlier click is still
		// pending, so a quick double tap gives one refresh or one dialog.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_refreash, "field 'mTvRefreash' and method 'onViewClicked'");
		target.mTvRefreash = Utils.castView(view, R.id.tv_refreash, "field 'mTvRefreash'", DrawableTextView.class);
		tvRefreashClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
		target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
		target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
		target.mLlNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'mLlNonet'", LinearLayout.class);
		target.mIvQrCover = Utils.findRequiredViewAsType(source, R.id.iv_qr_cover, "field 'mIvQrCover'", ImageView.class);
		target.mTvQrTip = Utils.findRequiredViewAsType(source, R.id.tv_qr_tip, "field 'mTvQrTip'", TextView.class);
		target.mTvQrTips = Utils.findRequiredViewAsType(source, R.id.tv_qr_tips, "field 'mTvQrTips'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
		target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
		tvRetryClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		AccessControlQrFragment target = this.target;
		// A second call finds target already null and throws rather than doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvQr = null;
		target.mTvRefreash = null;
		target.mLlData = null;
		target.mIvIcon = null;
		target.mTvTips = null;
		target.mLlNonet = null;
		target.mIvQrCover = null;
		target.mTvQrTip = null;
		target.mTvQrTips = null;
		target.mTvRetry = null;

		// Listeners are detached from the remembered views so the views no longer reach the
		// fragment after its fields are cleared.
		ivQrClickView.setOnClickListener(null);
		ivQrClickView = null;
		tvRefreashClickView.setOnClickListener(null);
		tvRefreashClickView = null;
		tvRetryClickView.setOnClickListener(null);
		tvRetryClickView = null;
	}
}
