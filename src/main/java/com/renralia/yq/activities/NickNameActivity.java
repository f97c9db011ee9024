/*
 * Edits one profile attribute chosen by the "TYPE" extra, which is "nickname", "professional" or
 * "signature", starting from the "CONTENT" extra. The first two use the single-line field, and
 * signature uses the multi-line field with a live character counter. Submit stays disabled while
 * both fields are empty. On submit the text is posted with its attribute name, and on success the
 * cached login bean is updated and saved under "USERDATA". The text is then returned to the caller
 * with RESULT_OK.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.widget.MyEditextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 姓名和签名
 */

public class NickNameActivity extends BaseTitleActivity {

    @BindView(R.id.et_nick_name)
    MyEditextView mEtNickName;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * This must not be null, because every branch calls equals on it. A missing "TYPE" extra
     * throws in initView.
     */
    private String mType;
    private String mContent;
    @BindView(R.id.et_set_input)
    EditText mEtInput;
    @BindView(R.id.tv_counts)
    TextView mTvCounts;
    @BindView(R.id.ll_signature)
    LinearLayout mLlSignature;
    /**
     * This is the maximum length for the length filters and the counter: 12 by default and 40 for
     * a signature.
     */
    int limitNum=12;
    @Override
    public String setTitle() {
        return getString(R.string.nick_name);
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("TYPE");
        mContent = getIntent().getStringExtra("CONTENT");
        initView();
        initEvent();
    }

    private void initView() {
        if (mType.equals("nickname")) {
            limitNum=12;
            mEtNickName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitNum)});
            mEtNickName.setHint(getString(R.string.please_input_nick_name));
            changeTitle(getString(R.string.nick_name));
            mEtNickName.setVisibility(View.VISIBLE);
            mLlSignature.setVisibility(View.GONE);
            mEtNickName.setText(mContent);

        } else if (mType.equals("professional")) {
            mEtNickName.setHint(getString(R.string.please_input_profession));
            changeTitle(getString(R.string.profession));
            // limitNum is not reassigned here, so the profession uses the default of 12.
            mEtNickName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitNum)});
            mEtNickName.setVisibility(View.VISIBLE);
            mLlSignature.setVisibility(View.GONE);
            mEtNickName.setText(mContent);
        } else if (mType.equals("signature")) {
            limitNum=40;
            changeTitle(getString(R.string.signature));
            mEtInput.setText(mContent);
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitNum)});
            // The counter shows the current length against the limit. For example, 5 characters of
            // prefilled text shows "5/40".
            mTvCounts.setText(String.format("%d/%d", mEtInput.length(), limitNum));
            mEtNickName.setVisibility(View.GONE);
            mLlSignature.setVisibility(View.VISIBLE);
        }
        // This sets the submit button's first state from the prefilled text.
        canCommit();
    }

    private void initEvent() {
        mEtNickName.setAddTextChangeListener(new MyEditextView.addTextChangeListener() {
            @Override
            public void onTextChaange(String text) {
                canCommit();
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is refreshed on every edit of the signature field.
                mTvCounts.setText(String.format("%d/%d", mEtInput.length(), limitNum));
                if (mEtInput.length() > limitNum) {
                    MyToast.show(NickNameActivity.this,
                            String.format(getString(R.string.counts_limit),limitNum));
                }
                canCommit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void canCommit() {
        // Both fields are checked whatever the type. Only the visible field is ever filled here,
        // so in practice this tests that field.
        if (TextUtils.isEmpty(mEtInput.getText().toString()) && TextUtils.isEmpty(mEtNickName.getText().toString())) {
            mTvSubmit.setEnabled(false);
            mTvSubmit.setClickable(false);
            mTvSubmit.setBackgroundResource(R.drawable.shape_conner_d8d9d9_4);
        } else {
            mTvSubmit.setEnabled(true);
            mTvSubmit.setClickable(true);
            InparkTheamUtils.setBtnBackRoundRes(mTvSubmit);
        }
    }

    /**
     * Holds the text that was sent, so onSuccess stores exactly the submitted value rather than
     * rereading the field.
     */
    private String content = "";

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (!NetStateUtils.isNetworkConnectedWithNotice(NickNameActivity.this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("attribute", mType);
        // A signature comes from the multi-line field, and every other type comes from the
        // single-line field.
        if (mType.equals("signature")) {
            content = mEtInput.getText().toString();
        } else {
            content = mEtNickName.getText().toString();
        }
        params.put("content", content);
        RequestUtils.postUpdateUser(NickNameActivity.this, new MyObserver<Object>(NickNameActivity.this, true) {
            @Override
            public void onSuccess(Object response) {
                Intent intent = new Intent();
                // Only the bean field that matches the attribute changes, but the whole bean is
                // saved afterwards.
                if (mType.equals("nickname")) {
                    Constants.LOGINBEAN.setNickname(content);
                } else if (mType.equals("professional")) {
                    Constants.LOGINBEAN.setProfessional(content);
                } else if (mType.equals("signature")) {
                    Constants.LOGINBEAN.setSignature(content);
                }
                SharePreferenceUtils.saveObject(Constants.LOGINBEAN, NickNameActivity.this, "USERDATA");
                // The caller reads the new value from the "CONTENT" extra.
                intent.putExtra("CONTENT", content);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure a toast is shown and the screen stays open so the user can submit
                // again.
                MyToast.show(NickNameActivity.this, errorMsg.toString());
            }
        }, params);

    }
}
