/*
 * Shows a bottom sheet with two share choices and a cancel button, dimming the activity window
 * while it is open. One SharePop serves the whole process, but each showPopWindow call builds a
 * new PopupWindow. Each choice calls its OnItemClick method first and then closes the popup.
 * Dismissal restores the window alpha and drops the popup reference, while the shared instance
 * stays.
 */
package com.renralia.yq.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;

public class SharePop {


    private PopupWindow mPop;


    private SharePop() {
    }

    /**
     * Created lazily by getInstance with double-checked locking and never cleared.
     */
    private static SharePop mSharePop;

    public static SharePop getInstance() {
        if (mSharePop == null) {
            synchronized (SharePop.class) {
                if (mSharePop == null) {
                    mSharePop = new SharePop();
                }
            }
        }
        return mSharePop;
    }

    /**
     * onItemClick may be null; the two choices then only close the popup.
     */
    public void showPopWindow(final Activity context, OnItemClick onItemClick) {
        final View rootView = View.inflate(context, R.layout.layout_share_pop, null);
        LinearLayout ll_wx = (LinearLayout) rootView.findViewById(R.id.ll_wx);
        LinearLayout ll_friend = (LinearLayout) rootView.findViewById(R.id.ll_friend);
        TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        mPop = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        // The window is dimmed to 0.55 here and restored to 1.0 in the dismiss listener, whichever
        // way the popup closes.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.55f;
        context.getWindow().setAttributes(params);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1.0f;
                context.getWindow().setAttributes(params);
                mPop = null;
            }
        });
        ll_wx.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // The callback runs before closePopupWindow, so the popup and the dimming are
                // still in place while it runs.
                if (onItemClick != null)
                    onItemClick.setWxIitemClick();
                closePopupWindow();
            }
        });
        ll_friend.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (onItemClick != null)
                    onItemClick.setFriendIitemClick();
                closePopupWindow();
            }
        });
        tv_cancel.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                closePopupWindow();
            }
        });
        mPop.setAnimationStyle(R.style.Bottom_in_out_anim);
        mPop.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing when no popup is showing, so a second call after dismissal has no effect.
     */
    public void closePopupWindow() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            mPop = null;
        }
    }

    public interface OnItemClick {
        void setWxIitemClick();

        void setFriendIitemClick();
    }
}
