/*
 * Builds a confirm/cancel dialog fragment from four strings: a title, a confirm label, a tips text
 * and a cancel label, given either as resource ids or as text. It can also hide the cancel button
 * or show a checkbox row. onCreateView inflates the layout, initView wires the views and click
 * listeners, and initData fills in the text, so a constructor must set the strings before the
 * fragment is shown. Confirm reports through one of two callbacks, cancel reports and then
 * dismisses, and every dismissal reaches the dismiss callback.
 */
package com.renralia.yq.widget.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.InparkTheamUtils;

public class DialogManager extends BaseDialogFragment {
    private float def = 0.78f;
    protected View mRootView;
    private TextView tv_title, tv_confirm, tv_cancel, tv_tips;
    private LinearLayout ll_check;
    private CheckBox checkbox;
    /**
     * An empty string keeps the layout's own text for that view. For tips it hides the view
     * instead, as initData shows.
     */
    private String title = "", confirm = "", tips = "", cancel = "";
    private boolean hideCancel = false;
    /**
     * When true, the checkbox row is shown and its state is what onSureArgsClick receives.
     */
    private boolean checked = false;

    public DialogManager() {
    }


    public DialogManager(Context context, int title_id, int confirm_id,
                         int tips_id, int cancel_id) {
        this.title = context.getString(title_id);
        this.confirm = context.getString(confirm_id);
        this.tips = context.getString(tips_id);
        this.cancel = context.getString(cancel_id);
    }

    /**
     * The confirm and cancel labels fall back to R.string.confirm and R.string.cancel.
     */
    public DialogManager(Context context, int title_id, int tips_id) {
        this.title = context.getString(title_id);
        this.confirm = context.getString(R.string.confirm);
        this.tips = context.getString(tips_id);
        this.cancel = context.getString(R.string.cancel);
    }

    public DialogManager(Context context, String title, String tips) {
        this.title = title;
        this.confirm = context.getString(R.string.confirm);
        this.tips = tips;
        this.cancel = context.getString(R.string.cancel);
    }

    public DialogManager(String title, String confirm, String tips,
                         String cancel) {
        this.title = title;
        this.confirm = confirm;
        this.tips = tips;
        this.cancel = cancel;
    }

    public DialogManager(String title, String confirm, String tips,
                         String cancel, boolean hideCancel) {
        this.title = title;
        this.confirm = confirm;
        this.tips = tips;
        this.cancel = cancel;
        this.hideCancel = hideCancel;
    }

    /**
     * The boolean comes first so this signature differs from the hideCancel constructor, which
     * takes the same four strings followed by a boolean.
     */
    public DialogManager(boolean checked, String title, String confirm, String tips,
                         String cancel) {
        this.title = title;
        this.confirm = confirm;
        this.tips = tips;
        this.cancel = cancel;
        this.checked = checked;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dailog_manager, container,
                false);
        // initView must run before initData, because initData writes into the views that initView
        // finds.
        initView(mRootView);
        initData();
        return mRootView;
    }

    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        ll_check=(LinearLayout)view.findViewById(R.id.ll_check);
        checkbox=(CheckBox)view.findViewById(R.id.checkbox);
        InparkTheamUtils.setBtnBackRoundRes(tv_confirm);
        // The row is only revealed here. A click anywhere on it flips the checkbox, so the whole
        // row works as one toggle target.
        if(checked){
            ll_check.setVisibility(View.VISIBLE);
            ll_check.setOnClickListener(new OnDelayClickListener() {
                @Override
                protected void onDelayClick(View v) {
                    checkbox.setChecked(!checkbox.isChecked());
                }
            });
        }

        // Confirm does not dismiss the dialog, so the callback's owner must do that. If both
        // callbacks are set, only onSureClick runs, and the checkbox state is reported only when
        // onSureClick is null.
        tv_confirm.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (onSureClick != null) onSureClick.onSureClick();
                else if (onSureArgsClick != null) {
                    onSureArgsClick.onSureArgsClick(checkbox.isChecked());
                }
            }
        });

        if (hideCancel) tv_cancel.setVisibility(View.GONE);
        else tv_cancel.setVisibility(View.VISIBLE);

        // The cancel callback runs before dismiss(), so it fires ahead of the dismiss callback
        // sent from onDismiss.
        tv_cancel.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (onCancelClick != null) onCancelClick.onCancelClick();
                dismiss();
            }
        });
    }

    private onSureClick onSureClick;
    private onSureArgsClick onSureArgsClick;

    /**
     * The setters only store the listener, and the click handlers read these fields on each click,
     * so the setters may be called before or after the view is created.
     */
    public void setOnSureClick(onSureClick onSureClick) {
        this.onSureClick = onSureClick;
    }

    public void setOnSureArgsClick(onSureArgsClick onSureArgsClick) {
        this.onSureArgsClick =onSureArgsClick;
    }

    private onCancelClick onCancelClick;

    public void setOnCancelClick(onCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    private void initData() {
        // A null or empty string skips setText. For example, a title of "" leaves the layout's
        // default title in place.
        if (!TextUtils.isEmpty(title)) tv_title.setText(title);
        if (!TextUtils.isEmpty(confirm)) tv_confirm.setText(confirm);
        if (!TextUtils.isEmpty(cancel)) tv_cancel.setText(cancel);
        // Tips work differently: an empty value makes the view GONE, so it takes no space in the
        // dialog.
        if (TextUtils.isEmpty(tips)) tv_tips.setVisibility(View.GONE);
        else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(tips);
        }
    }

    public interface onSureClick {
        void onSureClick();
    }

    public interface onSureArgsClick {
        void onSureArgsClick(boolean isChecked);
    }

    public interface onCancelClick {
        void onCancelClick();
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
        // def (0.78), wrap-content height and -100 are passed on unchanged to the base class,
        // which decides how to apply them.
        setPosition(def, WindowManager.LayoutParams.WRAP_CONTENT, -100);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs first and then the listener, so the listener hears about
        // cancel-button and other dismissals alike.
        super.onDismiss(dialog);
        if (mOnDialogFragmentDisMiss != null) mOnDialogFragmentDisMiss.onDialogFragmentDisMiss();
    }
}
