/*
 * Shows the signed-in mobile number in masked form and, after a confirmation dialog, asks the
 * server to close the account. On success it clears the session from memory, push alias and stored
 * preferences. It then tells MainActivity to refresh as logged out and finishes every other
 * activity. The sure button reaches the dialog through the bound onClick handler.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.widget.popup.DialogManager;

import java.util.HashMap;

public class UnRegistActivity extends BaseTitleActivity {

    @BindView(R.id.logoutPhone)
    TextView logoutPhone;
    @BindView(R.id.sure)
    TextView sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        InparkTheamUtils.setBtnBackRoundRes(sure);
        String mobile = Constants.MOBILE;
        // This needs Constants.MOBILE to be non-null and at least three characters long, otherwise
        // substring throws. For example, 13812345678 becomes 138*****678.
        String pre = mobile.substring(0, 3);
        String sub = mobile.substring(mobile.length() - 3, mobile.length());
        String mobile1 = pre + "*****" + sub;

        logoutPhone.setText(String.format(getString(R.string.out_phone), mobile1));

    }

    private void showDailog() {
        DialogManager mDialogManager = new DialogManager(getString(R.string.tips), getString(R.string.sure), getString(R.string.logout_notice_3), getString(R.string.cancel));
        mDialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                // The logoff request carries an empty parameter map, and its observer is built
                // with true as the second argument.
                RequestUtils.postLogoff(UnRegistActivity.this, new MyObserver<Object>(UnRegistActivity.this, true) {
                    @Override
                    public void onSuccess(Object response) {
                        // These lines reset the globals to logged-out values. The role is set to
                        // CYYQ and the client code becomes cyyq-app.
                        NetConfig.TOKEN = "";
                        Constants.MOBILE = "";
                        Constants.PARKID = 0;
                        Constants.LOGINBEAN = null;
                        Constants.USERROLE = "CYYQ";
                        Constants.CLIENTCODE = "CYYQ".toLowerCase() + "-app";
                        mDialogManager.dismiss();
                        PhoneUtils.clearNotifcation(UnRegistActivity.this);
                        // An empty alias is set for push, with 1000 as the call's sequence number.
                        JPushInterface.setAlias(getApplicationContext(), 1000, "");
                        // These are the keys SplashActivity reads on launch, so removing them
                        // means the next start has no saved login or park.
                        SharePreferenceUtils.remove(UnRegistActivity.this, "USERDATA");
                        SharePreferenceUtils.remove(UnRegistActivity.this, "PARKID");
                        SharePreferenceUtils.remove(UnRegistActivity.this, "PARKNAME");
                        // MainActivity, when ActivityManager still tracks it, reloads logged out.
                        MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                        if (mainActivity != null) mainActivity.refreash(false);
                        // MainActivity is kept, so it is where the user ends up after the account
                        // is closed.
                        ActivityManager.getInstance().finishAllExcept(MainActivity.class);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        MyToast.show(UnRegistActivity.this,errorMsg);
                    }
                }, new HashMap<String, Object>());

            }

        });
        mDialogManager.show(getSupportFragmentManager(), "confirm");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_unregist;
    }

    @Override
    public String setTitle() {
        return "账号注销";
    }

    @Override
    public Activity setActivity() {
        return UnRegistActivity.this;
    }


    @OnClick(R.id.sure)
    public void onClick() {
        showDailog();
    }
}
