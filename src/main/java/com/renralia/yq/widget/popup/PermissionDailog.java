/*
 * Shows a dialog fragment built from DialogManager's dailog_manager layout with its tips line
 * hidden. It is sized through the base class's setPosition and reports every dismissal to an
 * optional listener.
 */
package com.renralia.yq.widget.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.renralia.yq.R;

public class PermissionDailog extends BaseDialogFragment {
    private float def = 0.78f;
    protected View mRootView;
    private TextView tv_tips;
    private String tips = "";



    public PermissionDailog(Context context, int tips_id) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This reuses DialogManager's layout, but nothing here sets the title or button text or
        // attaches click listeners.
        mRootView = inflater.inflate(R.layout.dailog_manager, container,
                false);
        initView(mRootView);
        initData();
        return mRootView;
    }

    private void initView(View view) {
        tv_tips = (TextView) view.findViewById(R.id.tv_tips);

    }


    private void initData() {
        // Only the tips view is touched here, and it is hidden rather than filled.
        tv_tips.setVisibility(View.GONE);
    }


    private onDialogFragmentDisMiss mOnDialogFragmentDisMiss;

    public void setOnDialogFragmentDisMiss(onDialogFragmentDisMiss mOnDialogFragmentDisMiss) {
        this.mOnDialogFragmentDisMiss = mOnDialogFragmentDisMiss;
    }

    public interface onDialogFragmentDisMiss {
        void onDialogFragmentDisMiss();
    }

    @Override
    protected void onSetPosition() {//dialog显示的宽高 通过这个函数调整
        super.onSetPosition();
        // def (0.78), wrap-content height and -100 are passed to the base setPosition, matching
        // DialogManager.
        setPosition(def, WindowManager.LayoutParams.WRAP_CONTENT, -100);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDialogFragmentDisMiss != null) mOnDialogFragmentDisMiss.onDialogFragmentDisMiss();
    }
}
