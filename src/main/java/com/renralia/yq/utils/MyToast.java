/*
 * Shows centered custom-view toasts, keeping at most one on screen through the shared static toast
 * field. Each show variant first cancels the stored toast, inflates a layout, fills its text and
 * icon, then stores and shows a new Toast. Only the two-argument text variant skips blank text or
 * a null context.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renralia.yq.R;

/**
 * 安卓默认的toast类的封装
 */
public class MyToast {
    /**
     * Latest toast shown, null before the first show; cancel uses it so a new toast replaces the
     * previous one instead of queueing behind it.
     */
    protected static Toast toast;

    /**
     * Shows the caller's layout as-is for LENGTH_SHORT.
     */
    public static void show(int layout, Context context){
        cancel();
        View toastView = LayoutInflater.from(context)
                .inflate(layout, null);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);


        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    public static void show(Context context, String s){

        // Empty or null text or a null context returns before cancel, so a toast already showing
        // stays up.
        if (TextUtils.isEmpty(s) || context == null) {
            return;
        }
        cancel();

        View toastView = LayoutInflater.from(context)
                .inflate(R.layout.simple_toast, null);
        TextView tv = (TextView) toastView.findViewById(R.id.toast_tv);
        ImageView iv = toastView.findViewById(R.id.toast_iv);
        iv.setVisibility(View.GONE);

        tv.setText(s);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);


        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    //自定义时长
    public static void show(Context context, int duration, String s){
        // Like the text variant, but with the caller's duration and no empty-text or null-context
        // check.
        cancel();
        View toastView = LayoutInflater.from(context)
                .inflate(R.layout.simple_toast, null);

        TextView tv = (TextView) toastView.findViewById(R.id.toast_tv);
        ImageView iv = toastView.findViewById(R.id.toast_iv);
        iv.setVisibility(View.GONE);
        tv.setText(s);
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);


        toast.setDuration(duration);
        toast.setView(toastView);
        toast.show();
    }

    //帶圖片
    public static void show(Context context, String s, int ivResId){
        cancel();
        View toastView = LayoutInflater.from(context)
                .inflate(R.layout.simple_toast, null);

        TextView tv = (TextView) toastView.findViewById(R.id.toast_tv);
        ImageView iv = toastView.findViewById(R.id.toast_iv);
        // Makes the icon visible with the given drawable next to the text.
        iv.setImageResource(ivResId);
        iv.setVisibility(View.VISIBLE);
        tv.setText(s);
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);


        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    //黑色前景
    public static void showBlack(Context context, String s){
        cancel();
        View toastView = LayoutInflater.from(context)
                .inflate(R.layout.simple_toast, null);

        // simple_toast holds two containers; this variant hides toast and shows toast2, then fills
        // toast2's text and hides its icon.
        RelativeLayout rl1 = (RelativeLayout) toastView.findViewById(R.id.toast);
        RelativeLayout rl2 = (RelativeLayout) toastView.findViewById(R.id.toast2);
        rl1.setVisibility(View.GONE);
        rl2.setVisibility(View.VISIBLE);
        rl1.setBackgroundResource(R.drawable.shape_simple_toast_bg);
        TextView tv = (TextView) toastView.findViewById(R.id.toast_tv2);
        ImageView iv = toastView.findViewById(R.id.toast_iv2);
        iv.setVisibility(View.GONE);
        tv.setText(s);
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);


        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * The field is not cleared, so each later call cancels the same Toast again until a new one is
     * stored.
     */
    public static void cancel(){
        if (toast != null){
            toast.cancel();
        }
    }
}
