/*
 * Shows a dialog with a name field and a phone field, prefilled from the constructor, and hands
 * the typed values back through callbacks instead of acting on them itself. Each text change in
 * either field re-runs canCommit, which enables the confirm button only when both fields are
 * filled and PhoneUtils accepts the phone number. The close button, the confirm button and the
 * dismissal each pass control to an optional listener set by the host. The soft keyboard is
 * toggled on show and again on dismiss, using the context from the constructor or, failing that,
 * the one from onAttach.
 */
package com.renralia.yq.widget.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.widget.MyEditextView;

/**
 *
 * 继承自DialogFragment，添加同事
 * 备注：其他定制化弹窗可以根据项目继承的自定义DialogFragment
 */

public class AddColleaguesDialog extends BaseDialogFragment {
    /**
     * Set by the argument constructors; onAttach fills it only while it is still null, so show(),
     * which runs before attachment, depends on a constructor having supplied it.
     */
    private Context mContext;
    /**
     * Optional; when null or empty, the title text from the layout stays.
     */
    private String title;
    //必填项
    private String name,phone;
    /**
     * -1 equals MATCH_PARENT in BaseDialogFragment, so setPosition stretches the dialog to the
     * full screen width.
     */
    private float def = -1;
    protected View mRootView;
    private onSureClick onSureClick;
    private onCloseClick onCloseClick;
    private MyEditextView mEt_name;

    /**
     * Leaves name, phone, title and mContext null; the fields then start empty and mContext is
     * taken in onAttach.
     */
    public AddColleaguesDialog() {
    }

    public AddColleaguesDialog(Context context, String name, String phone) {
        mContext = context;
        this.name=name;
        this.phone=phone;

    }
    public AddColleaguesDialog(Context context, String name,String phone,String title) {
        mContext = context;
        this.name=name;
        this.phone=phone;
        this.title=title;
    }
    /**
     * Keeps a context supplied by a constructor and falls back to the attaching one only when none
     * was given.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dailog_add_colleagues, container,false);
        initView(mRootView);
        initData();
        return mRootView;
    }

    private void initView(View v) {
        TextView tv_title=(TextView)v.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        RelativeLayout rl_close=(RelativeLayout)v.findViewById(R.id.rl_close);
        mEt_name = (MyEditextView)v.findViewById(R.id.et_name);

        mEt_name.setText(name);
        MyEditextView et_phone=(MyEditextView)v.findViewById(R.id.et_phone);
        et_phone.setText(phone);
        // Caps phone input at 11 characters, the same length at which canCommit starts warning
        // about a wrong format.
        et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        TextView  tv_sure=(TextView)v.findViewById(R.id.tv_sure);
        // A registered onCloseClick replaces the default behaviour, so the dialog is then not
        // dismissed here and the listener has to dismiss it itself.
        rl_close.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (onCloseClick!=null){
                    onCloseClick.onCloseClick();
                }else {
                    dismiss();
                }
            }
        });

        mEt_name.setAddTextChangeListener(new MyEditextView.addTextChangeListener() {
            @Override
            public void onTextChaange(String s) {
                canCommit(mEt_name,et_phone,tv_sure);
            }
        });

        et_phone.setAddTextChangeListener(new MyEditextView.addTextChangeListener() {
            @Override
            public void onTextChaange(String s) {
                canCommit(mEt_name,et_phone,tv_sure);
            }
        });
        // Passes the current texts as typed; the dialog does not dismiss itself here, and the
        // button can only be tapped while canCommit has enabled it.
        tv_sure.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (onSureClick!=null){
                    onSureClick.onSureClick(mEt_name.getText().toString(),et_phone.getText().toString());
                }
            }
        });
        // The change listeners are registered after the prefill, so this explicit call sets the
        // button state for the prefilled name and phone.
        canCommit(mEt_name,et_phone,tv_sure);
        mEt_name.requestEFocus(getActivity());

    }

    /**
     * Three outcomes, all applied to tv_sure. Either field empty gives the grey disabled look;
     * both filled with a valid phone gives the themed enabled look; both filled with an invalid
     * phone stays disabled and shows a toast only at exactly 11 characters. For example, "1381234"
     * disables silently, while an 11-digit number that PhoneUtils rejects shows the toast again on
     * every change to either field.
     */
    private void canCommit(MyEditextView et_name, MyEditextView et_phone, TextView tv_sure) {
        if (TextUtils.isEmpty(et_name.getText().toString())||TextUtils.isEmpty(et_phone.getText().toString())){
            //未输入的只能显示no框
            tv_sure.setBackgroundResource(R.drawable.shape_conner_d8d9d9_4);
            tv_sure.setEnabled(false);
            tv_sure.setClickable(false);
        }else {
            if (PhoneUtils.checkIsRightZhPhoneNum(et_phone.getText().toString())){
                InparkTheamUtils.setBtnBackRoundRes(tv_sure);
                tv_sure.setEnabled(true);
                tv_sure.setClickable(true);
            }else {
                tv_sure.setBackgroundResource(R.drawable.shape_conner_d8d9d9_4);
                tv_sure.setEnabled(false);
                tv_sure.setClickable(false);
                // Shorter input is treated as still being typed, so the warning waits until the
                // length filter's maximum is reached.
                if (et_phone.getText().toString().length()==11){//11位提醒手机号格式错误
                    MyToast.show(mContext,mContext.getString(R.string.please_input_right_num));
                }
            }
        }

    }
    /**
     * The callback receives raw text; any dismissal is left to it.
     */
    public void setOnSureClick(onSureClick onSureClick) {
        this.onSureClick = onSureClick;
    }
    public void setOnCloseClick(onCloseClick onCloseClick) {
        this.onCloseClick = onCloseClick;
    }
    /**
     *  回调定义
     */
    public interface onSureClick{
        void onSureClick(String name, String phone);
    }

    /**
     *  dailog关闭按钮点击监听
     */
    public interface onCloseClick{
        void onCloseClick();
    }

    /**
     * Called from onDismiss after the base class has handled the dismissal.
     */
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
        // The WRAP_CONTENT height is resolved later in BaseDialogFragment.onResume from the
        // window's own attributes.
        setPosition(def, WRAP_CONTENT, DEFAULT_GRAVITY);
    }

    private void initData() {


    }

    /**
     *  调用dailog的方法
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // show only commits a fragment transaction, so on a first show the view does not exist yet
        // and mEt_name is null; the focus request then acts only on a later show of the same
        // instance.
        super.show(manager, tag);
        if (mEt_name!=null){
            mEt_name.requestEFocus(getActivity());
        }
        // toggleSoftInput flips the keyboard state rather than forcing it open, which is why the
        // same call in onDismiss toggles it back.
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS,0);

    }

    /**
     * 当show dialog的时候，编辑框会自动弹出小键盘的调用
     */
    public void showKeyboard() {
        // Does nothing before onCreateView has run; otherwise it makes the name field focusable,
        // focuses it and asks for the keyboard with an implicit request.
        if (mEt_name != null) {
            mEt_name.setFocusable(true);
            mEt_name.setFocusableInTouchMode(true);
            mEt_name.requestFocus();
            InputMethodManager imm = (InputMethodManager) mEt_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEt_name, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is notified before the keyboard is toggled.
        if (mOnDialogFragmentDisMiss!=null){
            mOnDialogFragmentDisMiss.onDialogFragmentDisMiss();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS,0);
    }
}
