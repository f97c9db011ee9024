/*
 * Shows a tip text in a full-width popup over an activity, then after a short delay dims the
 * activity window and reveals the popup's inner layout. One lazily created shared instance holds
 * the popup, the activity and the pending Runnable. Both closing paths cancel the Runnable and
 * clear the shared instance, so the next getInstance call builds a new one.
 */
package com.renralia.yq.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renralia.yq.R;

public class PermissionPop {
    private int selectPosition = -1;//用来记录选中的position;
    private PopupWindow mPop;

    private LinearLayout mLl;
    private Activity mContext;

    private static PermissionPop mPopManager;


    /**
     * Creates the instance on first use, and again after a dismissal has set it back to null.
     */
    public static PermissionPop getInstance() {

        if (mPopManager == null) {
            synchronized (PermissionPop.class) {
                if (mPopManager == null) {
                    mPopManager = new PermissionPop();
                }
            }
        }
        return mPopManager;
    }

    public void showBottomPopWindow(final Activity context, String tips) {
        mContext = context;

        final View view = View.inflate(context, R.layout.dialog_permission, null);

        mLl = (LinearLayout) view.findViewById(R.id.ll);
        TextView tv = (TextView) view.findViewById(R.id.tv_tips);
        tv.setText(tips);
        mPop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable together with setOutsideTouchable lets a touch outside the popup
        // close it.
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The pending dimming is removed and the window restored to full opacity, which
                // covers dismissals both before and after the 200 ms delay.
                handler.removeCallbacks(runnable);
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
                selectPosition = -1;
                mPop = null;
                // Clearing the singleton means the next getInstance returns a fresh object with
                // its own Handler and Runnable.
                mPopManager = null;
            }
        });
        //设置弹出窗体显示时的动画，从底部向上弹出

        mPop.setAnimationStyle(R.style.Bottom_in_out_anim);
        mPop.showAtLocation(context.getWindow().getDecorView(),
                Gravity.TOP, 0, 0);
        // After 200 ms the Runnable dims the activity window to 0.55 alpha and makes mLl visible.
        handler.postDelayed(runnable, 200);

    }

    /**
     * new Handler() binds to the Looper of the thread that creates the instance, so getInstance
     * must first run on a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {

        @Override

        public void run() {
            WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
            params.alpha = 0.55f;
            mContext.getWindow().setAttributes(params);
            mLl.setVisibility(View.VISIBLE);
        }
    };

    /**
     * mPop.dismiss() also triggers the dismiss listener above, which restores the window alpha,
     * resets selectPosition and clears the same fields again.
     */
    public void closePopupWindow() {
        if (mPop != null && mPop.isShowing()) {

            handler.removeCallbacks(runnable);
            mPop.dismiss();
            mPop = null;
            mPopManager = null;
        }
    }

    public interface OnItemClick {
        void onItemClick(int pos);

        void onDismis(int pos);
    }
}
