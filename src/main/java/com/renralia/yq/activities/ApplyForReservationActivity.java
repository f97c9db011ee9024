/*
 * Collects the details for a space reservation request and submits them. onCreate takes the
 * preselected item from the "DATA_CURRENT" extra, the selectable items from "DATA" and the park id
 * from "PARKID". It then limits the phone length, attaches text watchers and fills the type
 * picker's names. The watchers and the picker call check, which enables submit only while company,
 * user name, phone and type are non-blank. Submitting validates the phone, posts the form with the
 * currently selected space id and type, and opens ApplyResultActivity in a success or failure
 * mode.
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
import com.renralia.yq.bean.CheckInBean;
import com.renralia.yq.bean.SpaceReserveBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.widget.popup.WheelViewPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请预约输入信息
 */
public class ApplyForReservationActivity extends BaseTitleActivity {

    @BindView(R.id.et_com_name)
    EditText mEtComName;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ll_resource_type)
    LinearLayout mLlResourceType;
    @BindView(R.id.et_marks)
    EditText mEtMarks;
    @BindView(R.id.tv_counts)
    TextView mTvCounts;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_type)
    TextView mTvType;
    /**
     * Item passed in as "DATA_CURRENT"; it supplies the initial space id, type, contact phone and
     * type label, and must be present or onCreate fails on getId.
     */
    private CheckInBean mCheckInBean;
    /**
     * Type names copied from mList in the same order and shown by the wheel picker; a picked
     * position is mapped back to an item by name, not by index.
     */
    private List<String> mTypeList = new ArrayList<>();
    private List<CheckInBean> mList;
    /**
     * Numeric type sent as reservationResourceType; it is set from the current item in onCreate
     * and replaced when another type is picked.
     */
    private int reservationResourceType = 1;
    /**
     * mSpaceid follows the selected item, while mParkid comes from the "PARKID" extra and is 0 if
     * that extra is absent.
     */
    private int mSpaceid, mParkid;//工位ID
    /**
     * Contact number of the selected item, not the number typed by the user; it is passed to the
     * result screen only when the request fails.
     */
    private String phone = "";

    @Override
    public String setTitle() {
        return getString(R.string.apply_for_reservation);
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_apply_for_reservation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The extras are read before initView, initEvents and initData because the field setup and
        // picker list depend on them.
        mCheckInBean = (CheckInBean) getIntent().getSerializableExtra("DATA_CURRENT");
        mSpaceid = mCheckInBean.getId();
        reservationResourceType = Integer.valueOf(mCheckInBean.getType());
        phone = mCheckInBean.getUserTel();
        mList = (List<CheckInBean>) getIntent().getSerializableExtra("DATA");
        mParkid = getIntent().getIntExtra("PARKID", 0);
        initView();
        initEvents();
        initData();
    }

    private void initView() {
        // Caps the phone input at 11 characters; a 12th typed character is rejected, so the field
        // never holds more than 11.
        mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    private void initData() {
        // mList from the "DATA" extra must be non-null; each entry adds one picker name,
        // duplicates included.
        for (int i = 0; i < mList.size(); i++) {
            mTypeList.add(mList.get(i).getTypeName());
        }
        // check is not called here, so until the first edit or selection the submit button keeps
        // the state set by the layout.
        mTvType.setText(mCheckInBean.getTypeName());
    }

    /**
     * Three fields re-validate on every change; the remarks field only updates its counter and is
     * not part of check, so it may stay empty.
     */
    private void initEvents() {
        mEtComName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        mEtMarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 200; for example, 57 characters gives
                // "57/200".
                mTvCounts.setText(String.format("%d/200", mEtMarks.length()));
                // The limit toast appears on every change while the length is 200 or more; for
                // example, typing the 200th character triggers it.
                if (mEtMarks.length() > 199) {
                    String s1 = getString(R.string.counts_limit);
                    String format = String.format(s1, 200);
                    MyToast.show(ApplyForReservationActivity.this, format);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Enables submit only when all four required values are non-blank after trimming; for example,
     * a company name of only spaces keeps the button disabled and grey. The phone is only checked
     * for presence here, and its format is checked on submit.
     */
    private void check() {
        boolean a = true;
        if (TextUtils.isEmpty(mEtComName.getText().toString().trim())) {
            a = false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            a = false;
        }
        if (TextUtils.isEmpty(mEtUserName.getText().toString().trim())) {
            a = false;
        }
        if (TextUtils.isEmpty(mTvType.getText().toString().trim())) {
            a = false;
        }
        if (a) {
            mTvSubmit.setEnabled(true);
            mTvSubmit.setClickable(true);
            mTvSubmit.setBackgroundResource(R.drawable.shape_conner_007cc8_4);
        } else {
            mTvSubmit.setEnabled(false);
            mTvSubmit.setClickable(false);
            mTvSubmit.setBackgroundResource(R.drawable.shape_conner_d8d9d9_4);
        }
    }

    @OnClick({R.id.ll_resource_type, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_resource_type:
                WheelViewPop.getInstance(this)
                        .addContent(getString(R.string.pleasese_select_resorce_type), mTypeList)
                        .setOnItemSelect(new WheelViewPop.OnItemSelect() {
                            @Override
                            public void setOnItemSelect(int position) {
                                mTvType.setText(mTypeList.get(position));
                                // The loop scans all of mList without stopping, so if two items
                                // share the picked name, the last one sets the type, phone and
                                // space id.
                                for (int j = 0; j < mList.size(); j++) {
                                    if (mList.get(j).getTypeName().equals(mTypeList.get(position))) {
                                        reservationResourceType = Integer.valueOf(mList.get(j).getType());
                                        phone = mList.get(j).getUserTel();
                                        mSpaceid = mList.get(j).getId();
                                    }
                                }
                                // Re-run after a pick because the type label is one of the
                                // required values.
                                check();
                            }
                        }).init();
                break;
            case R.id.tv_submit:
                // The button can be enabled while the phone is malformed, so the number is
                // validated again here and no request is sent if the check fails.
                String mPhone = mEtPhone.getText().toString();
                if (!PhoneUtils.checkIsRightZhPhoneNum(mPhone)) {
                    MyToast.show(this, getString(R.string.phone_err_tip));
                } else {
                    //预约
                    Map<String, Object> data = new HashMap<>();
                    // The remark is sent even when empty; the space id, park id and type come from
                    // the last selection and the extras, not from text fields.
                    data.put("enterpriseName", mEtComName.getText().toString());
                    data.put("userPhone", mEtPhone.getText().toString());
                    data.put("userName", mEtUserName.getText().toString());
                    data.put("notes", mEtMarks.getText().toString());
                    data.put("spaceId", mSpaceid);
                    data.put("parkId", mParkid);
                    data.put("reservationResourceType", reservationResourceType);
                    RequestUtils.postAddSpaceReserve(this, new MyObserver<SpaceReserveBean>(this, true) {
                        @Override
                        public void onSuccess(SpaceReserveBean bean) {
                            Intent intent = new Intent(ApplyForReservationActivity.this, ApplyResultActivity.class);
                            intent.putExtra("ID", bean.getSpaceReserveId());
                            intent.putExtra("TLTLETYPE",1);
                            startActivity(intent);
                            finish();
                            // Mode 1 marks success for the result screen, and this form is
                            // finished so it is not left beneath the result.
                            ActivityManager.getInstance().destoryActivityForName("CheckInActivity",true);
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            LogUtil.d("err", msg);
                            // On failure the result screen opens in mode 2 with the selected
                            // item's phone; this form is not finished, so the entered values
                            // remain for another attempt.
                            Intent intent = new Intent(ApplyForReservationActivity.this, ApplyResultActivity.class);
                            intent.putExtra("TLTLETYPE",2);
                            intent.putExtra("PHONE",phone);
                            startActivity(intent);
                        }
                    }, data);
                }

                break;
        }
    }
}
