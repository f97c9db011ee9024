/*
 * Shows the signed-in user's avatar, nickname and phone, or a login prompt when no login bean is
 * held, and turns taps on the header and menu rows into screen changes. refeash reads the shared
 * static Constants.LOGINBEAN and runs from initData and again on every onResume, so coming back
 * from login or profile editing updates the header. onViewClicked acts only when a network
 * connection is present; most rows then send a user with an empty NetConfig.TOKEN to
 * LoginActivity. The view fields are filled by ButterKnife.bind in onBindView, and refeash
 * dereferences them, so it needs that binding in place.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.MyBusinessListActivity;
import com.renralia.yq.activities.MyParkActivityListActivity;
import com.renralia.yq.activities.PersonSetActivity;
import com.renralia.yq.activities.SetActivity;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.web.WebActivity;

/**
 * 我的
 */
public class MyFragment extends BottomItemFragment {


    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.ll_set)
    LinearLayout mLlSet;
    @BindView(R.id.ll_mycom)
    LinearLayout mLlMycom;
    @BindView(R.id.ll_myactivity)
    LinearLayout mLlMyactivity;
    @BindView(R.id.ll_apply)
    LinearLayout mLlApply;
    @BindView(R.id.ll_my_task)
    LinearLayout mLlMyTask;

    @Override
    public Object setLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {
        refeash();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        mUnbinder = ButterKnife.bind(this, view);
    }


    /**
     * One handler serves all seven clickable views and switches on the view id. The header avatar
     * and name test LOGINBEAN, while the menu rows test TOKEN. The settings row needs no login.
     */
    @OnClick({R.id.iv_head, R.id.ll_my_task, R.id.tv_name, R.id.ll_apply, R.id.ll_myactivity, R.id.ll_mycom, R.id.ll_set})
    public void onViewClicked(View view) {
        // When there is no connection nothing opens, whatever was tapped; the helper is expected
        // to show the user a notice itself.
        if (NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
            switch (view.getId()) {
                case R.id.ll_my_task:
                    if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                        startActivity(LoginActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        // The page URL is the token, then Constants.URL_MARKET, then the park id
                        // only when it is non-zero, then the redirect path. For example, PARKID 12
                        // appends "12", while PARKID 0 appends nothing, so the park value is left
                        // empty.
                        intent.putExtra("WEB", "https://park-portal.example/mini/#/?token=" + NetConfig.TOKEN + Constants.URL_MARKET + (Constants.PARKID != 0 ? Constants.PARKID + "" : "") + "&redirect=/task/list");
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_head:
                case R.id.tv_name:
                    if (Constants.LOGINBEAN == null) {
                        startActivity(LoginActivity.class);
                    } else {
                        startActivity(PersonSetActivity.class);
                    }
                    break;
                case R.id.ll_apply:
                    if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                        startActivity(LoginActivity.class);
                    } else {
                        Intent intent1 = new Intent(getActivity(), WebActivity.class);
                        // This is built the same way as the task link, and only the redirect path
                        // differs.
                        intent1.putExtra("WEB", "https://park-portal.example/mini/#/?token=" + NetConfig.TOKEN + Constants.URL_MARKET + (Constants.PARKID != 0 ? Constants.PARKID + "" : "") + "&redirect=/residence/index");
                        startActivity(intent1);
                    }
                    break;
                case R.id.ll_myactivity:
                    if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                        startActivity(LoginActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(), MyParkActivityListActivity.class);
                        intent.putExtra("MYACTIVITY", true);
                        startActivity(intent);
                    }

                    break;
                case R.id.ll_mycom:
                    if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                        startActivity(LoginActivity.class);
                    } else {
                        startActivity(MyBusinessListActivity.class);
                    }

                    break;
                case R.id.ll_set:
                    startActivity(SetActivity.class);
                    break;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refeash();
    }

    /**
     * The phone view must be made visible again on the logged-in path, because an earlier
     * logged-out refresh may have set it to GONE.
     */
    public void refeash() {
        if (Constants.LOGINBEAN != null) {
            GlideUtils.disPlayWithCircleDefautBg(Constants.LOGINBEAN.getHeadImgUrl(), mIvHead, getActivity(), R.mipmap.icon_head);
            mTvName.setText(Constants.LOGINBEAN.getNickname());
            mTvPhone.setText(Constants.LOGINBEAN.getMobile());
            mTvPhone.setVisibility(View.VISIBLE);
        } else {
            mTvPhone.setVisibility(View.GONE);
            // The avatar is still loaded with an empty url rather than skipped. This gives the
            // image view a fresh load with icon_head as the fallback, instead of leaving the last
            // user's picture on screen.
            GlideUtils.disPlayWithCircleDefautBg("", mIvHead, getActivity(), R.mipmap.icon_head);
            mTvName.setText(getString(R.string.login_register));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
