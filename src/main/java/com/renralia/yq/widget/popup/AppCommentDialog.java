/*
 * Offers the user a choice between rating the app in a store and leaving feedback inside the app.
 * The store button builds a market: link for this app's package and opens it when some activity
 * can handle it; otherwise it falls back to the same comment callback as the feedback button. The
 * close button only dismisses, and every dismissal notifies an optional listener.
 */
package com.renralia.yq.widget.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.InparkTheamUtils;

/**
 *
 * app评论dailog
 * 备注：其他定制化弹窗可以根据项目继承的自定义DialogFragment
 */

public class AppCommentDialog extends BaseDialogFragment {
    private Context mContext;
    private onCommentListener mOnCommentListener;
    /**
     * -1 matches MATCH_PARENT, so setPosition makes the dialog as wide as the screen.
     */
    private float def = -1;
    protected View mRootView;

    public AppCommentDialog() {
    }

    public AppCommentDialog(Context context, onCommentListener onCommentListener) {
        mContext = context;
        this.mOnCommentListener=onCommentListener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An instance made with the no-argument constructor has no context yet, so the inflater's
        // context is used; the store button below needs it.
        if (mContext == null) mContext = inflater.getContext();
        mRootView = inflater.inflate(R.layout.dailog_app_comment, container,false);
        initView(mRootView);
        initData();
        return mRootView;
    }

    private void initView(View v) {
        ImageView iv_close=(ImageView)v.findViewById(R.id.iv_close);
        TextView tv_tomarket=(TextView) v.findViewById(R.id.tv_tomarket);
        TextView tv_tocomment=(TextView)v.findViewById(R.id.tv_tocomment);
        iv_close.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                dismiss();
            }
        });

        // Only notifies; the dialog stays open unless the listener dismisses it.
        tv_tocomment.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mOnCommentListener!=null){
                    mOnCommentListener.onCommentListener();
                }
            }
        });
        tv_tomarket.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // Uses the runtime package name, so the link points at whatever application id
                // this build has.
                Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // resolveActivity returns null when no installed app handles market: URIs. In that
                // case the dialog stays open and the comment path is taken instead, and with no
                // listener the tap does nothing.
                if (goToMarket.resolveActivity(mContext.getPackageManager()) != null) {
                    startActivity(goToMarket);
                    dismiss();
                } else if(mOnCommentListener!=null){ //如果手机上不存在market商店的apk
                    mOnCommentListener.onCommentListener();
                }
            }
        });
        InparkTheamUtils.setImgBackRoundRes(tv_tomarket, R.drawable.shape_conner_007cc8_8, R.drawable.shape_conner_ac8c40_8);
    }

    public void setonCommentListener(onCommentListener onCommentListener) {
        this.mOnCommentListener = onCommentListener;

    }
    /**
     *  回调定义
     */
    public interface onCommentListener{
        void onCommentListener();
    }




    private onDialogFragmentDisMiss mOnDialogFragmentDisMiss;
    public interface onDialogFragmentDisMiss{
        void onDialogFragmentDisMiss();
    }
    public void setOnDialogFragmentDisMiss(onDialogFragmentDisMiss onDialogFragmentDisMiss1){
        mOnDialogFragmentDisMiss=onDialogFragmentDisMiss1;
    }

    @Override
    protected void onSetPosition() {
        super.onSetPosition();
        setPosition(def, WRAP_CONTENT, DEFAULT_GRAVITY);
    }
    private void initData() { }

    @Override
    public void onDismiss(DialogInterface dbi) {
        super.onDismiss(dbi);
        // Runs after the base dismissal, whether it came from the close button, a successful store
        // launch or any other route.
        if (mOnDialogFragmentDisMiss!=null) mOnDialogFragmentDisMiss.onDialogFragmentDisMiss();
    }

}
