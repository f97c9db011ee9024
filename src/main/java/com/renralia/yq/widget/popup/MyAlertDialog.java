/*
 * Wraps a platform AlertDialog that uses a caller-supplied view as its whole window content, at
 * full width, optionally at the bottom and optionally at full height. The wrapper holds no dialog
 * until show(), which builds a fresh AlertDialog on each call and applies the stored cancelable
 * flag, dismiss listener and window settings. dismiss, cancale and dismisswhithNoAnima release the
 * dialog again. setAdjust must be called before show to take effect.
 */
package com.renralia.yq.widget.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class MyAlertDialog {
	
	private AlertDialog alertDialog;
	
	private Context context;
	
	private View view;
	
	private boolean cancelable = false;
	
	private boolean IsBot=false;

    public MyAlertDialog(Context context, View view, boolean cancelable) {
		super();
		this.context = context;
		this.view = view;
		this.cancelable = cancelable;
	}
    public MyAlertDialog(Context context, View view, boolean cancelable,boolean isBot) {
        super();
        this.context = context;
        this.view = view;
        this.cancelable = cancelable;
        this.IsBot=isBot;
    }
	
	public void show(){
		alertDialog = new AlertDialog.Builder(context).create();
		// A listener stored before show had no dialog to attach to, so it is attached here to the
		// new one.
		if(mOnDissMiss!=null) setDissMissListener(mOnDissMiss);
		// A new AlertDialog starts out cancelable, so only false needs to be applied.
		if(!cancelable){
			alertDialog.setCancelable(cancelable);
		}
		// This placeholder does not stay: setContentView below swaps in the caller's view after
		// show.
		alertDialog.setView(new EditText(context));
		alertDialog.show();
		// This happens after show(), because showing lets AlertDialog install its own content,
		// which setContentView then replaces.
		mWindow= alertDialog.getWindow();
			mWindow.setContentView(view);
		// 去掉外边框  
		mWindow.getDecorView().setPadding(0, 0, 0, 0);
        if(IsBot) mWindow.setGravity(Gravity.BOTTOM);

        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //设置为透明背景
        if (Build.VERSION.SDK_INT > 20) {
            mWindow.setBackgroundDrawable(new ColorDrawable());
        }
		WindowManager.LayoutParams attributes = mWindow.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
       // setAdjust(true) before show makes the window fill the screen height; otherwise the window
       // wraps the view.
       if(IsAdjust) attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
       else   attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		attributes.alpha = 1f;
		attributes.dimAmount = 0.6f;

        alertDialog.onWindowAttributesChanged(attributes);
        mWindow.setAttributes(attributes);

    }
    private boolean IsAdjust=false;
    public void setAdjust(boolean adjust){
        IsAdjust=adjust;
    }



	/**
	 * Dismissal waits 250 ms on a Timer thread before dismissing and clearing the dialog, so
	 * isShowing can still return true during that gap.
	 */
	public void dismiss(){
		if(alertDialog != null && alertDialog.isShowing()){

            final Timer timer=new Timer();
            TimerTask task=new TimerTask() {
                public void run() {
                    if(alertDialog!=null) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                    // Cancelling the Timer ends its background thread after the single run.
                    timer.cancel();
                }
            };
            timer.schedule(task,250);


		}
	}
	public boolean isShowing(){
		return alertDialog != null && alertDialog.isShowing();
	}
	/**
	 * cancel() also notifies any cancel listener before it dismisses.
	 */
	public void cancale(){
		if(alertDialog != null && alertDialog.isShowing()){
			alertDialog.cancel();
			alertDialog = null;
		}
	}
	public void dismisswhithNoAnima(){
		if(alertDialog != null && alertDialog.isShowing()){
			alertDialog.dismiss();
			alertDialog = null;
		}
	}
	/**
	 * This has no effect before show(), since no dialog exists yet; show applies the constructor's
	 * flag instead.
	 */
	public void setCancelable(boolean _cancelable){
		if(alertDialog!=null) this.alertDialog.setCancelable(_cancelable);
	}


    protected Window mWindow;
    private onDissMiss mOnDissMiss;
    /**
     * The anonymous listener reads the field each time, so a later call changes which callback
     * runs.
     */
    public void setDissMissListener(final onDissMiss mOnDissMiss) {
        this.mOnDissMiss = mOnDissMiss;
        if(alertDialog!=null) alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MyAlertDialog.this.mOnDissMiss.onDailogDissMiss();
            }
        });
    }

    public interface onDissMiss {
        void onDailogDissMiss();

    }
}
