/*
 * Collects what is needed to ask to join a company in a park: the park, the company, the
 * applicant's name, an optional post and one or more roles. It posts these and then moves on to a
 * result screen. Park and company can arrive as intent extras, and two picker screens can replace
 * them; the pickers' results come back in onActivityResult. The role image views hold the role
 * state through their selected flag. check() reads those flags together with the park, company and
 * name texts to enable or disable the submit button. On a successful post the screen opens the
 * result screen with the park id and company id, and closes the picker screens still open.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.ComBean;
import com.renralia.yq.bean.ParkByCityBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyBindComInfoActivity extends BaseTitleActivity {
    @BindView(R.id.tv_zone)
    TextView mTvZone;
    @BindView(R.id.ll_zone)
    LinearLayout mLlZone;
    @BindView(R.id.tv_com)
    TextView mTvCom;
    @BindView(R.id.ll_com)
    LinearLayout mLlCom;
    @BindView(R.id.iv_ordinary_employees)
    ImageView mIvOrdinaryEmployees;
    @BindView(R.id.ll_ordinary_employees)
    LinearLayout mLlOrdinaryEmployees;
    @BindView(R.id.iv_finacial_staff)
    ImageView mIvFinacialStaff;
    @BindView(R.id.ll_finacial_staff)
    LinearLayout mLlFinacialStaff;
    @BindView(R.id.iv_admin)
    ImageView mIvAdmin;
    @BindView(R.id.ll_out)
    LinearLayout mLlout;
    @BindView(R.id.iv_out)
    ImageView mIvOut;
    @BindView(R.id.ll_admin)
    LinearLayout mLlAdmin;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.et_post)
    EditText mEtPost;

    /**
     * Selected company. It is replaced only when the picker returns a company whose custId
     * differs, and its custId is sent as companyId on submit.
     */
    private ComBean mComBean;
    /**
     * Selected park. Its id is sent as parkId, and it is compared with a newly picked park to
     * decide whether the company label and roles must be reset.
     */
    private ParkByCityBean.ParksBean mParksBean;

    /**
     * Read from the CANEDITOR extra, defaulting to true. When false, taps on the zone and company
     * rows open no picker, so the values passed in stay fixed.
     */
    private boolean mCanEditor;

    List<ComBean> mComBeanList = new ArrayList<ComBean>();

    @Override
    public String setTitle() {
        return getString(R.string.apply_join_com);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_apply_bind_com_info;
    }

    @Override
    public Activity setActivity() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Either extra may be absent; initData only fills the labels for those present.
        mComBean = (ComBean) getIntent().getSerializableExtra("DATA");
        mParksBean = (ParkByCityBean.ParksBean) getIntent().getSerializableExtra("PARKDATA");

        mCanEditor = getIntent().getBooleanExtra("CANEDITOR",true);
        // initView runs first so the ordinary-employee role starts selected. initData sets the
        // labels without calling check(), so the submit button keeps its layout state until the
        // name changes, a role is tapped or a picker result arrives.
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        if (mParksBean != null) {
            mTvZone.setText(mParksBean.getParkName());
        }
        if (mComBean != null) {
            mTvCom.setText(mComBean.getName());
        }

    }

    private void initEvent() {
        // Re-evaluates the submit button after every edit of the name, since the name is one of
        // the required fields.
        mEtName.addTextChangedListener(new TextWatcher() {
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
    }

    private void initView() {

        // Each role icon gets the same pair of selector drawables through the theme helper before
        // the default role selection is applied.
        InparkTheamUtils.setImgRes(mIvAdmin, R.drawable.shape_role_selector, R.drawable.shape_role_golden_selector);
        InparkTheamUtils.setImgRes(mIvFinacialStaff, R.drawable.shape_role_selector, R.drawable.shape_role_golden_selector);
        InparkTheamUtils.setImgRes(mIvOrdinaryEmployees, R.drawable.shape_role_selector, R.drawable.shape_role_golden_selector);
        InparkTheamUtils.setImgRes(mIvOut, R.drawable.shape_role_selector, R.drawable.shape_role_golden_selector);
        resetSelect();

    }

    /**
     * Restores the default role set, ordinary employee only. It is used at start and whenever the
     * park or company changes, so roles picked for one company are not carried over to another.
     */
    private void resetSelect() {
        mIvOrdinaryEmployees.setSelected(true);
        mIvFinacialStaff.setSelected(false);
        mIvAdmin.setSelected(false);
        mIvOut.setSelected(false);
    }

    /**
     * Enables submit only when the zone, the company and the trimmed name are all non-empty and at
     * least one role icon is selected. For example, a name of three spaces trims to empty and
     * keeps the button disabled with the grey drawable.
     */
    private void check() {
        boolean b = true;
        if (TextUtils.isEmpty(mTvZone.getText().toString().trim())) {
            b = false;
        }
        if (TextUtils.isEmpty(mTvCom.getText().toString().trim())) {
            b = false;
        }
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            b = false;
        }
        if (!mIvOrdinaryEmployees.isSelected() && !mIvFinacialStaff.isSelected() && !mIvAdmin.isSelected() && !mIvOut.isSelected()) {
            b = false;
        }

        // The enabled path applies the theme button background and then a fixed drawable. The
        // disabled path turns off both enabled and clickable and sets the d8d9d9 drawable.
        if (b) {
            mTvSubmit.setEnabled(true);
            mTvSubmit.setClickable(true);

            InparkTheamUtils.setBtnBackRoundRes(mTvSubmit);
            mTvSubmit.setBackgroundResource(R.drawable.shape_conner_007cc8_4);

        } else {
            mTvSubmit.setEnabled(false);
            mTvSubmit.setClickable(false);
            mTvSubmit.setBackgroundResource(R.drawable.shape_conner_d8d9d9_4);
        }
    }

    @OnClick({R.id.ll_zone, R.id.ll_com, R.id.ll_ordinary_employees, R.id.ll_finacial_staff, R.id.ll_admin, R.id.tv_submit, R.id.ll_out})
    public void onViewClicked(View view) {
        // Every tap is ignored when the network check fails, role toggles included.
        if(!NetStateUtils.isNetworkConnectedWithNotice(this)){
            return;
        }
        switch (view.getId()) {
            // Admin and financial roles toggle independently, both of each other and of the other
            // roles.
            case R.id.ll_admin:
                mIvAdmin.setSelected(!mIvAdmin.isSelected());
                check();
                break;
            case R.id.ll_com:
                // Passes the current park to the company picker; its result comes back with
                // request code 101.
                if(mCanEditor) {
                    Intent intent = new Intent(this, ApplyBindComActivity.class);
                    intent.putExtra("FROM_TYPE", 3);
                    intent.putExtra("DATA", mParksBean);
                    startActivityForResult(intent, 101);
                }
                break;
            // Outside staff and ordinary employee replace each other: choosing one clears the
            // other.
            case R.id.ll_out:
                mIvOrdinaryEmployees.setSelected(false);
                mIvOut.setSelected(true);
                break;
            case R.id.ll_finacial_staff:
                mIvFinacialStaff.setSelected(!mIvFinacialStaff.isSelected());
                check();
                break;
            case R.id.ll_ordinary_employees:
                mIvOrdinaryEmployees.setSelected(true);
                mIvOut.setSelected(false);
                check();
                break;


            case R.id.ll_zone:
                if(mCanEditor) {
                    // The park picker's result comes back with request code 100.
                    Intent intent = new Intent(this, ParkSelectActivity.class);
                    intent.putExtra("FROM_TYPE", 3);
                    startActivityForResult(intent, 100);
                }

                break;


            case R.id.tv_submit:
                submit();
                break;

        }
    }

    /**
     * Reads the id from mParksBean and the custId from mComBean, so both must have been set from
     * extras or picker results before this runs.
     */
    public void submit() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("parkId", mParksBean.getId());
        // The post is sent only when its box is non-empty. Both the post and the name are sent
        // untrimmed.
        if(!TextUtils.isEmpty(mEtPost.getText().toString())){
            maps.put("professional",mEtPost.getText().toString());
        }
        maps.put("name", mEtName.getText().toString());
        maps.put("focus", true);
        maps.put("companyId",mComBean.getCustId());
        // Roles are joined in a fixed order, with a comma added only when something precedes.
        // Ordinary plus admin gives park_company_user,company_admin, and financial alone gives
        // company_financial.
        String str = "";
        if (mIvOrdinaryEmployees.isSelected()) {
            str += "park_company_user";
        }
        if (mIvFinacialStaff.isSelected()) {
            if (!TextUtils.isEmpty(str)) {
                str += ",";
            }
            str += "company_financial";
        }
        if (mIvAdmin.isSelected()) {
            if (!TextUtils.isEmpty(str)) {
                str += ",";
            }
            str += "company_admin";
        }
        if (mIvOut.isSelected()) {
            if (!TextUtils.isEmpty(str)) {
                str += ",";
            }
            str += "outside_staff";
        }
        maps.put("userType", str);
        RequestUtils.postFocus(this, new MyObserver<Object>(this, true) {
            @Override
            public void onSuccess(Object o) {
                // Opens the result screen with the park id and company custId it needs to load its
                // list. It then closes the park and company pickers by name and finishes this
                // screen, leaving the result screen in their place.
                Intent i = new Intent(ApplyBindComInfoActivity.this,ApplyBindComResultActivity.class);
                i.putExtra("PARKID",mParksBean.getId());
                i.putExtra("COMKID",mComBean.getCustId());
                startActivity(i);
                ActivityManager.getInstance().destoryActivityForName("ParkSelectActivity", true);
                ActivityManager.getInstance().destoryActivityForName("ApplyBindComActivity", true);

                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the message is shown and the form stays as it was, so the user can
                // submit again.
                MyToast.show(ApplyBindComInfoActivity.this, errorMsg);
            }
        }, maps);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null) {
                    ParkByCityBean.ParksBean parksBean = (ParkByCityBean.ParksBean) data.getSerializableExtra("DATA");
                    mTvZone.setText(parksBean.getParkName());
                    // A different park id, or no park before, clears the company label and resets
                    // the roles, since the company was chosen within the previous park. Picking
                    // the same park only refreshes the label.
                    if(mParksBean==null||parksBean.getId()!=mParksBean.getId()){
                        mTvCom.setText("");
                        resetSelect();
                        mParksBean = parksBean;
                    }

                    // Runs after both branches because the zone label has changed.
                    check();
                }
                break;


            case 101:
                if (data != null) {
                    ComBean comBean = (ComBean) data.getSerializableExtra("DATA");
                    mTvCom.setText(comBean.getName());
                    // A company is adopted, and the roles reset, only when its custId differs from
                    // the current one. Because custId is compared with equals, re-picking the same
                    // company keeps the chosen roles.
                    if (mComBean==null||!comBean.getCustId().equals(mComBean.getCustId())) {
                        resetSelect();
                        mComBean = comBean;
                    }
                    check();
                }
                break;
        }
    }
}
