/*
 * Displays an image loaded from a URL in a dialog sized from the screen width, and closes when the
 * QR image, the close icon or the root layout is tapped. Callers pass the URL and two callbacks
 * through the constructor or the setters. onCreateView inflates the layout and initView wires up
 * the views. Every dismissal ends in onDismiss, which forwards to the onDialogFragmentDisMiss
 * listener if one is set.
 */
package com.renralia.yq.widget.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.widget.DrawableTextView;

public class QrCodeDialog extends BaseDialogFragment {

    protected View mRootView;
    /**
     * Never reassigned, so onSetPosition always passes -1 as the first setPosition argument.
     */
    private float def = -1;
    private Context mContext;
    private String url;


    public QrCodeDialog() {
    }

    /**
     * Either callback may be null; the dismiss listener is null-checked before it is called.
     */
    public QrCodeDialog(Context mContext, String url, onRefreash mOnRefreash, onDialogFragmentDisMiss mOnDialogFragmentDisMiss) {
        this.mContext = mContext;
        this.url = url;
        this.mOnRefreash = mOnRefreash;
        this.mOnDialogFragmentDisMiss = mOnDialogFragmentDisMiss;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-argument constructor leaves mContext null, so the inflater's context is used for
        // image loading and the size calculation.
        if (mContext == null) mContext = inflater.getContext();
        mRootView = inflater.inflate(R.layout.dailog_qrcode, container, false);
        initView(mRootView);
        return mRootView;
    }

    private ImageView iv_qr_cover;

    private void initView(View rootView) {
        iv_qr_cover = (ImageView) rootView.findViewById(R.id.iv_qr_cover);
        ImageView mIv_qr = (ImageView) rootView.findViewById(R.id.iv_qr);
        RelativeLayout mRl_root = (RelativeLayout) rootView.findViewById(R.id.rl_root);
        ImageView mIv_full = (ImageView) rootView.findViewById(R.id.iv_full);
        ImageView mIv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        DrawableTextView mTv_refreash = (DrawableTextView) rootView.findViewById(R.id.tv_refreash);

        GlideUtils.disPlay(url, mIv_full, mContext);
        // The height is the screen width minus ScreenUtils.dp2px(mContext, 48); if those calls
        // return 1080 and 144, the height is 936. The params object read from the QR image is then
        // set on the full image.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIv_qr.getLayoutParams();
        params.height = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 48);
        mIv_full.setLayoutParams(params);

        mIv_qr.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                QrCodeDialog.this.dismiss();
            }
        });
        mIv_close.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                QrCodeDialog.this.dismiss();
            }
        });
        mRl_root.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                QrCodeDialog.this.dismiss();
            }
        });
        mTv_refreash.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                onRefreash refreash = mOnRefreash;
            }
        });
    }


    /**
     * iv_qr_cover is only assigned in initView, so calling this before onCreateView throws
     * NullPointerException.
     */
    public void setCover(int visibility) {
        iv_qr_cover.setVisibility(visibility);
    }

    private onRefreash mOnRefreash;

    public interface onRefreash {
        void onRefreash(ImageView mIv_qr);
    }

    public void setOnRefreash(onRefreash mOnRefreash) {
        this.mOnRefreash = mOnRefreash;
    }

    private onDialogFragmentDisMiss mOnDialogFragmentDisMiss;

    public interface onDialogFragmentDisMiss {
        void onDialogFragmentDisMiss();
    }

    public void setOnDialogFragmentDisMiss(onDialogFragmentDisMiss mOnDialogFragmentDisMiss) {
        this.mOnDialogFragmentDisMiss = mOnDialogFragmentDisMiss;
    }

    @Override
    protected void onSetPosition() {
        super.onSetPosition();
        setPosition(def, -2, -100);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including the three tap handlers above and the back key, after
        // the base class has handled it.
        super.onDismiss(dialog);

        if (mOnDialogFragmentDisMiss != null)
            mOnDialogFragmentDisMiss.onDialogFragmentDisMiss();
    }

}
