/*
 * Collects a rejection reason and an optional remark. Tapping the reject row toggles a dropdown of
 * three preset reasons; picking one writes it into the reason text and collapses the dropdown.
 * Confirm refuses an empty reason with a toast and otherwise passes the reason and the remark to
 * onSureClick. Of the buttons, only cancel calls dismiss, and every dismissal is reported to the
 * onDialogFragmentDisMiss listener.
 */
package com.renralia.yq.widget.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;

public class RejectDialog extends BaseDialogFragment {

    protected View mRootView;
    private float def = -1;
    private Context mContext;
    private ImageView mIv_select;
    private RelativeLayout mRl_select;
    private TextView mTv_reson;

    private onSureClick onSureClick;

    public RejectDialog() {
    }

    /**
     * onSureClick may be null; confirm then validates the reason but sends nothing.
     */
    public RejectDialog(Context mContext, onSureClick onSureClick) {
        this.mContext = mContext;
        this.onSureClick = onSureClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dailog_reject, container, false);
        initView(mRootView);
        initData();
        return mRootView;
    }

    private onDialogFragmentDisMiss mOnDialogFragmentDisMiss;

    public interface onDialogFragmentDisMiss {
        void onDialogFragmentDisMiss();
    }

    private void initView(View rootView) {
        mIv_select = (ImageView) rootView.findViewById(R.id.iv_select);
        mTv_reson = (TextView) rootView.findViewById(R.id.tv_reson);
        EditText et_marek = (EditText) rootView.findViewById(R.id.et_input);
        TextView mTv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView mTv_confirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        LinearLayout mLl_reject = (LinearLayout) rootView.findViewById(R.id.ll_reject);
        TextView mTv_one = (TextView) rootView.findViewById(R.id.tv_one);
        TextView mTv_two = (TextView) rootView.findViewById(R.id.tv_two);
        TextView mTv_three = (TextView) rootView.findViewById(R.id.tv_three);
        mRl_select = (RelativeLayout) rootView.findViewById(R.id.rl_select);
        mLl_reject.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // mShow starts false, so the first tap shows the list with the down arrow and the
                // second tap hides it with the up arrow.
                mShow = !mShow;

                mIv_select.setBackgroundResource(mShow ? R.mipmap.icon_arrow_black_down : R.mipmap.icon_arrow_black_up);
                mRl_select.setVisibility(mShow ? View.VISIBLE : View.GONE);
            }
        });
        mTv_one.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                changeTexy("非企业员工");
            }
        });
        mTv_two.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                changeTexy("身份不符");
            }
        });
        mTv_three.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                changeTexy("其他");
            }
        });
        mTv_cancel.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                RejectDialog.this.dismiss();
            }
        });
        mTv_confirm.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // In this file the reason text is set only by changeTexy, so confirming before
                // picking a preset shows the toast and returns.
                if (TextUtils.isEmpty(mTv_reson.getText().toString())) {
                    Toast.makeText(v.getContext(), "请选择驳回原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The remark is passed as typed and may be empty; the dialog stays open after the
                // callback.
                if (onSureClick != null)
                    onSureClick.onSureClick(mTv_reson.getText().toString(), et_marek.getText().toString());


            }
        });
    }

    /**
     * Tracks whether the reason list is open; both the row toggle and changeTexy keep it in step
     * with the list's visibility.
     */
    private boolean mShow = false;

    /**
     * Sets mShow to false before it is read, so the list always hides and the arrow points up,
     * whatever state the toggle left.
     */
    private void changeTexy(String str) {
        mTv_reson.setText(str);
        mIv_select.setBackgroundResource(R.mipmap.icon_arrow_black_up);
        mShow = false;
        mRl_select.setVisibility(mShow ? View.VISIBLE : View.GONE);
    }


    public interface onSureClick {
        void onSureClick(String reason, String remark);
    }

    /**
     * Replaces the constructor's callback; the field is read at confirm time, so a change takes
     * effect on the next tap.
     */
    public void setOnSureClick(onSureClick onSureClick) {
        this.onSureClick = onSureClick;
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
        super.onDismiss(dialog);

        // Runs for every dismissal, including cancel, after the base class has handled it.
        if (mOnDialogFragmentDisMiss != null)
            mOnDialogFragmentDisMiss.onDialogFragmentDisMiss();
    }

    private void initData() {

    }
}
