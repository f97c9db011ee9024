/*
 * A borderless loading dialog with an animated image and an optional caption, shared through a
 * static weak reference so that repeat requests from the same Context reuse one dialog.
 * getInstance returns the cached dialog when it exists and was built for the identical Context,
 * otherwise it builds and caches a new one; dismiss clears the cache so the next request builds a
 * fresh dialog. show hides the caption whenever its text is empty.
 */
package com.renralia.yq.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.widget.popup.BotomPopManager;

import java.lang.ref.WeakReference;

/**
 * 自定义loading 弹出框
 *
 */
public class ProgressbarLoadingDialog extends Dialog {
    private Context context;
    private ImageView loading_dialog_iv;
    private TextView progressbar_loading_dialog_tv;
    private LinearLayout layout_loading;
    private String title = "";//设置的标题
    private RotateAnimation mrotate;

    //弱引用，执行gc,对象会回收掉
    private static WeakReference<ProgressbarLoadingDialog> mLodingDialog;

    /**
     * A null or empty title leaves the field at its empty default, which show later treats as no
     * caption.
     */
    public ProgressbarLoadingDialog(Context context, int theme, String title) {
        super(context, theme);
        this.context = context;
        if (title != null && !"".equals(title)) {
            this.title = title;
        }
        init();
    }

    public ProgressbarLoadingDialog(Context context, String title) {
        this(context, R.style.progress_dialog, title);
    }

    public ProgressbarLoadingDialog(Context context) {
        this(context, R.style.progress_dialog, "");
    }


    private void init() {
        View layout = LayoutInflater.from(context).inflate(R.layout.progressbar_loading_dialog, null);
        // The content view must be set before the dialog-level findViewById below, which searches
        // the window's content.
        this.setContentView(layout);
        // A ColorDrawable of 0 gives the window a fully transparent background, so only the
        // layout's own drawing shows.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        layout_loading = layout.findViewById(R.id.layout_loading);
        progressbar_loading_dialog_tv = findViewById(R.id.progressbar_loading_dialog_tv);
        progressbar_loading_dialog_tv.setText(title);
        loading_dialog_iv = layout.findViewById(R.id.loading_dialog_iv);
        GlideUtils.displayGif(R.mipmap.loading,loading_dialog_iv,context);
    }


    public static ProgressbarLoadingDialog getInstance(Context context) {
        ProgressbarLoadingDialog mProgressbarLoadingDialog = mLodingDialog == null ? null : mLodingDialog.get();
        // Context is compared by identity, so a different Activity, even of the same class, gets
        // its own dialog.
        if (mProgressbarLoadingDialog==null || mProgressbarLoadingDialog.context != context){
            // The null-or-different check is repeated under the lock so two callers cannot both
            // build and cache a dialog; the lock object is the class object of BotomPopManager.
            synchronized (BotomPopManager.class){
                mProgressbarLoadingDialog = mLodingDialog == null ? null : mLodingDialog.get();
                if (mProgressbarLoadingDialog==null || mProgressbarLoadingDialog.context != context){
                    mProgressbarLoadingDialog=new ProgressbarLoadingDialog(context);
                    mLodingDialog=new WeakReference<>(mProgressbarLoadingDialog);
                }
            }
        }
        return mProgressbarLoadingDialog;
    }
    public void showDialog(){
        // Shows whichever dialog is currently cached, which need not be the instance this is
        // called on; after a dismiss the cache is null and nothing is shown.
        ProgressbarLoadingDialog dialog = mLodingDialog == null ? null : mLodingDialog.get();
        if (dialog!=null){
            dialog.show();
        }
    }
    public void showLoading() {
        // Only the view with id layout_loading is made invisible; the dialog itself stays as it
        // is.
        layout_loading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dismiss() {
        // Clearing the shared reference before dismissing makes the next getInstance call create a
        // new dialog rather than reuse this one.
        mLodingDialog = null;
        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void show() {
        //判断 是否需要显示文本
        progressbar_loading_dialog_tv.setVisibility(TextUtils.isEmpty(progressbar_loading_dialog_tv.getText()) ? View.GONE : View.VISIBLE);
        // The caption check runs on every show, so text changed after construction is taken into
        // account.
        super.show();
    }
}
