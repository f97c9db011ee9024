/*
 * Builds a search bar entirely in code: a rounded box holding a search icon, a single-line text
 * field and a clear icon, with a cancel label to its right. initView creates the children and
 * initEvent wires their listeners. Typing, the keyboard search key and cancel are reported through
 * the nested onClickListener. The clear icon follows the text length, and the cancel label appears
 * when the field gains focus. After setUnfocus the field no longer takes focus, and taps on the
 * bar or the field go to onAreaClickListener instead.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索栏：圆角输入框（搜索图标、输入框、清除按钮）+ 右侧“取消”。
 * 子 View 在代码中创建；提示文字取布局里的 android:hint
 */
public class RealSearchView extends LinearLayout {

    /**
     * The hint is read straight from the android namespace in attrs, because no custom styleable
     * is used.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private EditText mEtSearch;
    private ImageView mIvClear;
    private TextView mTvCancel;
    private onClickListener mOnClickListener;
    private onAreaClickListener mOnAreaClickListener;
    /**
     * Set only by setUnfocus. It stops the cancel label from appearing on focus and enables the
     * area-click callback.
     */
    private boolean mUnfocus;

    public RealSearchView(Context context) {
        this(context, null);
    }

    public RealSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView has to run first, because initEvent attaches listeners to the views it creates.
        initView(context, attrs);
        initEvent();
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp4 = dp(4);
        setPadding(dp(16), dp(8), dp(16), dp(8));

        // 圆角输入框
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(dp(12), 0, dp(8), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F5F5F5"));
        bg.setCornerRadius(dp(18));
        box.setBackground(bg);
        // A width of 0 with weight 1 lets the box take all the space left after the cancel label.
        addView(box, new LayoutParams(0, dp(36), 1));

        ImageView ivSearch = new ImageView(context);
        ivSearch.setImageResource(android.R.drawable.ic_menu_search);
        box.addView(ivSearch, new LayoutParams(dp(18), dp(18)));

        mEtSearch = new EditText(context);
        mEtSearch.setBackground(null);
        mEtSearch.setPadding(dp4 * 2, 0, dp4, 0);
        mEtSearch.setSingleLine(true);
        mEtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEtSearch.setTextColor(Color.parseColor("#333333"));
        mEtSearch.setHintTextColor(Color.parseColor("#999999"));
        mEtSearch.setHint(readHint(context, attrs));
        box.addView(mEtSearch, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        mIvClear = new ImageView(context);
        mIvClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mIvClear.setVisibility(GONE);
        box.addView(mIvClear, new LayoutParams(dp(18), dp(18)));

        mTvCancel = new TextView(context);
        mTvCancel.setText("取消");
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvCancel.setTextColor(Color.parseColor("#333333"));
        mTvCancel.setPadding(dp(12), dp4, 0, dp4);
        mTvCancel.setVisibility(GONE);
        addView(mTvCancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void initEvent() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every change, including the setText("") done by the clear icon and
                // by cancel, so dosearch also receives the emptied field.
                mIvClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (mOnClickListener != null) {
                    mOnClickListener.dosearch(mEtSearch);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (true); any other action returns false and
                // gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    if (mOnClickListener != null) {
                        mOnClickListener.dosearchAction(mEtSearch);
                    }
                    return true;
                }
                return false;
            }
        });
        mEtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows cancel unless setUnfocus was called. Losing focus does not
                // hide it; only a cancel tap or setUnfocus does.
                if (hasFocus && !mUnfocus) {
                    mTvCancel.setVisibility(VISIBLE);
                }
            }
        });
        mIvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setText("");
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text first means dosearch runs with an empty field before
                // cancelClick is called.
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                hideKeyboard();
                mTvCancel.setVisibility(GONE);
                if (mOnClickListener != null) {
                    mOnClickListener.cancelClick();
                }
            }
        });
        // The same listener is set on the bar and on the field, so a tap on the field, which
        // handles its own clicks, also reaches onAreaClick. It acts only in unfocus mode.
        OnClickListener areaClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUnfocus && mOnAreaClickListener != null) {
                    mOnAreaClickListener.onAreaClick();
                }
            }
        };
        // areaClick is a View.OnClickListener, so this call resolves to View's method, not the
        // overload below that takes the nested onClickListener.
        setOnClickListener(areaClick);
        mEtSearch.setOnClickListener(areaClick);
    }

    /**
     * 输入框不可输入，点击整个搜索栏回调 onAreaClick
     */
    public void setUnfocus() {
        mUnfocus = true;
        // Without focus the keyboard never opens and the focus listener never shows cancel.
        mEtSearch.setFocusable(false);
        mEtSearch.setFocusableInTouchMode(false);
        mEtSearch.setCursorVisible(false);
        mTvCancel.setVisibility(GONE);
    }

    /**
     * Overload for the nested callback type; it is separate from View.setOnClickListener.
     */
    public void setOnClickListener(onClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnAreaClickListener(onAreaClickListener listener) {
        mOnAreaClickListener = listener;
    }

    private void hideKeyboard() {
        // getSystemService may return null, hence the check before hiding the keyboard.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    private String readHint(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int resId = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
            if (resId != 0) {
                return context.getString(resId);
            }
            String hint = attrs.getAttributeValue(ANDROID_NS, "hint");
            if (!TextUtils.isEmpty(hint)) {
                return hint;
            }
        }
        return "搜索";
    }

    private int dp(float dp) {
        // Rounds dp to the nearest pixel: 3dp at density 2.625 gives 7.875 + 0.5, which becomes 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 输入回调：dosearch 文字变化时，dosearchAction 点键盘搜索时，cancelClick 点取消时
     */
    public interface onClickListener {
        void dosearch(EditText editText);

        void dosearchAction(EditText editText);

        void cancelClick();
    }

    /**
     * setUnfocus 后点击搜索栏
     */
    public interface onAreaClickListener {
        void onAreaClick();
    }
}
