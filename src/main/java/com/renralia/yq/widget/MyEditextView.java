/*
 * A composite text field: an EditText plus a clear button that shows only while there is non-blank
 * text, with hint, gravity and input type read from XML attributes. Typing updates the button and
 * forwards the trimmed text to an optional listener; tapping the button empties the field, which
 * runs the same text path so the listener also receives an empty string. Other methods pass
 * settings straight through to the inner EditText.
 */
package com.renralia.yq.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;

/**
 * 带删除按钮的edittextview
 *
 */
public class MyEditextView extends LinearLayout {
    private EditText mEt_input;
    private RelativeLayout mRl_close;

    public MyEditextView(Context context) {
        this(context, null);
    }

    public MyEditextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyEditextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true returns this view as the root, so the cast holds and
        // the children are searched in this view's own tree.
        LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.my_edittext_view, this, true);
        mEt_input = viewGroup.findViewById(R.id.et_input);
        mRl_close = viewGroup.findViewById(R.id.rl_close);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEditextView);
        // Attributes are read by position in the styleable array: index 1 as the hint, index 0 as
        // a gravity defaulting to CENTER_VERTICAL, index 2 as an input type defaulting to
        // TYPE_CLASS_TEXT.
        String hint = typedArray.getString(1);
        int aDefault = typedArray.getInt(0, Gravity.CENTER_VERTICAL);
        // setHint writes to mEt_input, so it has to come after the view lookups above.
        this.setHint(hint);
        int am = typedArray.getInt(2, InputType.TYPE_CLASS_TEXT);
        mEt_input.setInputType(am);
        // CENTER_VERTICAL is always ORed in, so the XML value can only add horizontal gravity.
        mEt_input.setGravity(aDefault|Gravity.CENTER_VERTICAL);
        typedArray.recycle();
        mEt_input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // On focus the button shows only if the trimmed text is non-empty; losing focus
                // hides it with GONE, which also frees its space.
                if (hasFocus && !TextUtils.isEmpty(mEt_input.getText().toString().trim())) {
                    mRl_close.setVisibility(VISIBLE);
                } else {
                    mRl_close.setVisibility(GONE);

                }
            }
        });
        mEt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text changes toggle between VISIBLE and INVISIBLE regardless of focus, so the
                // button keeps its space here, unlike the focus path.
                if (!TextUtils.isEmpty(mEt_input.getText().toString().trim())) {
                    mRl_close.setVisibility(VISIBLE);
                } else {
                    mRl_close.setVisibility(INVISIBLE);
                }
                if (mAddTextChangeListener!=null){
                    // The listener receives the trimmed text, so whitespace-only input arrives as
                    // an empty string.
                    mAddTextChangeListener.onTextChaange(mEt_input.getText().toString().trim());
                }
            }
        });
        mRl_close.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // Setting empty text runs afterTextChanged, which also hides the button and tells
                // the listener about the empty text.
                mEt_input.setText("");
                mRl_close.setVisibility(INVISIBLE);
            }
        });
    }

    /**
     * 设置输入框文字变化的监听
     *
     * @param mAddTextChangeListener 文字变化的回调
     */
    public void setAddTextChangeListener(addTextChangeListener mAddTextChangeListener) {
        this.mAddTextChangeListener = mAddTextChangeListener;
    }

    private addTextChangeListener mAddTextChangeListener;

    /**
     * 监听输入框的文字变化
     */
    public interface addTextChangeListener {
        void onTextChaange(String   content);
    }


    public void setHint(String hint) {
        this.mEt_input.setHint(hint);
    }

    public void setText(String text) {
        this.mEt_input.setText(text);
    }

    public String getText() {
        // Returns the untrimmed text, or an empty string when there is none.
        return TextUtils.isEmpty(mEt_input.getText().toString()) ? "" : mEt_input.getText().toString();
    }

    public void setFilters(InputFilter[] filters){
        this.mEt_input.setFilters(filters);
    }

    /**
     * 获取焦点
     * @param activity
     */
    public void requestEFocus(Activity activity){
        mEt_input.setFocusable(true);
        mEt_input.setFocusableInTouchMode(true);
        mEt_input.requestFocus();
    }

    public EditText getEdittext(){
        return mEt_input;
    }
    public void setSingLine(boolean isSingLine){
        mEt_input.setSingleLine(isSingLine);
    }
}
