/*
 * Shows the outcome of an application, chosen by the integer extra "TLTLETYPE": 1 is success, 2 is
 * failure, and 3 is a submit result whose icon follows "STATUS" and whose text is "MSG". onCreate
 * reads every extra into fields before ButterKnife binds the views, and initData then fills the
 * icon, tip and action label from those fields. The one action button either opens the application
 * detail for the "ID" extra and closes this screen, or dials the "PHONE" number.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.utils.PhoneUtils;

/**
 * 申请结果
 */
public class ApplyResultActivity extends BaseTitleActivity {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    private int mId;
    private String mPhone;
    /**
     * Defaults to 1 (success) when the intent has no "TLTLETYPE" extra; a value other than 1, 2 or
     * 3 sets no icon, tip or title.
     */
    int type = 1;
    private int mStatus;

    @Override
    public String setTitle() {
        return title;
    }

    /**
     * Returned by setTitle; type 3 never assigns it, so for that case it stays empty.
     */
    private String title = "";

    private String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("TLTLETYPE", 1);
        mId = getIntent().getIntExtra("ID", 0);
        msg = getIntent().getStringExtra("MSG");
        if (type == 2) {
            title = getString(R.string.apply_fail);
            mPhone = getIntent().getStringExtra("PHONE");
        } else if (type == 1) {
            title = getString(R.string.apply_success);
        } else if (type == 3) {
            mStatus = getIntent().getIntExtra("STATUS", 0);
        }
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        if (type == 2) {
            mIvIcon.setImageResource(R.mipmap.apply_result_fail);
            mTvTips.setText(getString(R.string.apply_fail));
            mTvAction.setText(getString(R.string.phone_connect));
        } else if (type == 1) {
            mIvIcon.setImageResource(R.mipmap.apply_result_success);
            mTvTips.setText(getString(R.string.apply_success_notices));
            mTvAction.setText(getString(R.string.look_my_apply));
        } else if (type == 3) {//提交结果
            // Type 3 hides the action, so its taps never reach onViewClicked; mPhone is only read
            // for type 2.
            mTvAction.setVisibility(View.GONE);
            // A STATUS of 0, which is also the default when the extra is missing, counts as
            // success; any other value shows the failure icon.
            if (mStatus == 0) {
                mIvIcon.setImageResource(R.mipmap.apply_result_success);
            } else {
                mIvIcon.setImageResource(R.mipmap.apply_result_fail);
            }
            mTvTips.setText(msg);
        }
    }

    @OnClick(R.id.tv_action)
    public void onViewClicked() {
        if (type == 1) {
            Intent intent = new Intent(ApplyResultActivity.this, ApplyDetailActivity.class);
            intent.putExtra("ID", mId);
            startActivity(intent);
            finish();
        } else {
            PhoneUtils.call(ApplyResultActivity.this, mPhone, true);
        }
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_apply_result;
    }
}
