/*
 * Shows one enterprise application, passed in the "DATA" extra, with a status picture and a single
 * action button. Tapping the button calls the server's remove-application request. On success, the
 * list screen is refreshed if it is still open and this screen closes. On a false result or a
 * failure, a toast explains the problem. The action label and the failure text both depend on
 * whether the status is "0" or not.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.BooleanBean;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.MyToast;

import java.util.HashMap;
import java.util.Map;

public class MyBusinessStatusActivity extends BaseTitleActivity {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_park)
    TextView mTvPark;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    private MyBusinessBean.EnterprisesBean mBean;

    @Override
    public String setTitle() {
        return getString(R.string.my_com);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Without the extra, mBean stays null and initView leaves the layout's default content.
        mBean = (MyBusinessBean.EnterprisesBean) getIntent().getSerializableExtra("DATA");
        initView();
        initEvents();
    }

    private void initView() {
        if (mBean != null) {
            mTvName.setText(mBean.getName());
            mTvPark.setText(mBean.getParkName());
            // The tips line joins the message and the audit message with no separator.
            mTvTips.setText(mBean.getMsg()+mBean.getAuditMsg());
            mTvRemark.setText(mBean.getRemark());

            // Status "0" shows the pending look with a cancel action. Status "3" shows the
            // rejected look with a delete action, and reveals the remark only when it is
            // non-empty. Any other status keeps the layout defaults.
            if (mBean.getStatus().equals("0")) {
                mTvStatus.setText(getString(R.string.status_audited));
                mIvIcon.setImageResource(R.mipmap.icon_status_audited);
                mTvAction.setText(getString(R.string.cancel_apply));
            } else if (mBean.getStatus().equals("3")) {
                mIvIcon.setImageResource(R.mipmap.icon_status_reject);
                mTvStatus.setText(getString(R.string.status_reject));
                mTvAction.setText(getString(R.string.delete));
                if (!TextUtils.isEmpty(mBean.getRemark())) {
                    mTvRemark.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initEvents() {

    }
    private void doAction() {
        Map<String, Object> params = new HashMap<>();
        // The server identifies the application by park id and by the bean's cust id sent as
        // companyId.
        params.put("parkId", mBean.getParkId());
        params.put("companyId", mBean.getCustId());
        RequestUtils.postRemoveApply(this, new MyObserver<BooleanBean>(this, true) {
            @Override
            public void onSuccess(BooleanBean booleanBean) {

                // A false result means the server refused the removal, so the screen stays open.
                if (booleanBean.isResult()) {

                    // Finds the list screen if it is still in the activity stack; if it is gone,
                    // only this screen closes.
                    MyBusinessListActivity activity = (MyBusinessListActivity) ActivityManager.getInstance().findActivity(MyBusinessListActivity.class);
                    if (activity != null)
                        activity.refreash();
                    finish();

                } else {
                    String err;
                    // Status "0" builds a cancel-failed message; every other status builds a
                    // delete-failed message, matching the button label chosen in initView.
                    if (mBean.getStatus().equals("0")) {
                        err = getString(R.string.cancel_apply) + getString(R.string.fail);
                    } else {
                        err = getString(R.string.delete) + getString(R.string.fail);
                    }
                    MyToast.show(MyBusinessStatusActivity.this, err);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Request failures show the error message from the observer as is.
                MyToast.show(MyBusinessStatusActivity.this, errorMsg);
            }
        }, params);
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_business_status;
    }

    @OnClick(R.id.tv_action)
    public void onViewClicked() {
        doAction();
    }
}
