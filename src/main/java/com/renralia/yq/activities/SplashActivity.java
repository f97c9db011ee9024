/*
 * Runs the launch screen. It restores the saved login, park and city into global state, logs a
 * start event, and then forwards to MainActivity, passing on the FROM and PARMAS extras it
 * received. On first use it holds the user on a consent dialog; accepting stores the ALLOW flag
 * and starts the same forwarding. Forwarding goes through the handler's message 100, which waits
 * until at least one second has passed since onCreate.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseActivity;
import com.renralia.yq.bean.LoginBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.web.LocationWebActivity;
import com.renralia.yq.widget.popup.MyAlertDialog;

import java.util.HashMap;

public class SplashActivity extends BaseActivity {
    private String mParmas;
    private int mFrom;
    private long mTime;

    /**
     * Message 100 is the only one handled; other values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                long thisTime = System.currentTimeMillis();
                // mTime is set in onCreate, so this measures the time since launch, including any
                // time spent in the consent dialog.
                if ((thisTime - mTime) >= 1000) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.putExtra("FROM", mFrom);
                    if (mFrom == 1) { //跳转的位置
                        intent.putExtra("PARMAS", mParmas);
                    }
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    // This re-posts for the remaining time. For example, if the message arrives
                    // 300 ms after launch, the delay is 1000 - 300 = 700 ms, and the next delivery
                    // passes the check.
                    mHandler.sendEmptyMessageDelayed(100, 1000 - (thisTime - mTime));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These globals must be loaded before MainActivity starts, because they are only read from
        // storage here.
        Constants.LOGINBEAN = SharePreferenceUtils.getObj(LoginBean.class, this, "USERDATA");
        Constants.PARKID = SharePreferenceUtils.getInt(this, "PARKID");
        Constants.LAST_LOCAL_CITY = SharePreferenceUtils.getString(this, "LASTCITY");
        // If no last city was saved, the current local city value is used instead.
        if (TextUtils.isEmpty(Constants.LAST_LOCAL_CITY)) {
            Constants.LAST_LOCAL_CITY = Constants.LOCAL_CITY;
        }

        boolean agree = SharePreferenceUtils.getBoolean(this, "ALLOW", false);
        // The mobile number and the request token are only set when a saved login exists;
        // otherwise they keep whatever values they already had.
        if (Constants.LOGINBEAN != null) {
            Constants.MOBILE = Constants.LOGINBEAN.getMobile();
            NetConfig.TOKEN = Constants.LOGINBEAN.getToken();
        }
        BuriedPointsUtils.saveOrPush("f_start", new HashMap<>(), this);
        mFrom = getIntent().getIntExtra("FROM", 0);
        mParmas = getIntent().getStringExtra("PARMAS");
        mTime = System.currentTimeMillis();
        // Without stored consent the app only continues once the confirm button is pressed; cancel
        // closes the activity.
        if (!agree) {
            showAllowDailog();
        } else {
            mHandler.sendEmptyMessage(100);
        }
    }

    /**
     * Builds the consent text and makes two fixed character ranges of it tappable. Each range
     * opens a page in LocationWebActivity. The dialog's buttons either close the app's launch or
     * record consent and continue.
     */
    private void showAllowDailog() {
        View viewTips = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null);
        TextView tvTips = viewTips.findViewById(R.id.tv_tips);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("      为了保障您更好的使用我们的产品，请务必仔细阅读了解《用户协议》与《隐私政策》中所有的条款，这将帮助您了解我们如何收集、处理个人信息。\n" +
                "1.我们可能会申请系统设备权限收集设备信息如设备硬件地址、AndroidID、设备SN码用于识别设备进行信息推送，并申请存储权限用于下载及缓存相关文件。\n" +
                "2.我们可能会申请位置权限用于帮助您快速定位到对应的城市及园区。\n" +
                "3.我们所有涉及到的权限如摄像头、麦克风、相册、GPS权限均不会默认或强制开启收集信息，您有权拒绝或接受开启，拒绝授权不会影响APP的基本功能服务。");
        ClickableSpan clickableSpanUser = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, LocationWebActivity.class);
                intent.putExtra("WEB", "https://portal.example/oss/static/default/intro/privacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link text is recoloured and not underlined; the colour comes from the app's
                // colour resources.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color._007cc8));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanSecrect = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, LocationWebActivity.class);
                intent.putExtra("WEB", "https://portal.example/oss/static/default/intro/secrecy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color._007cc8));
                ds.setUnderlineText(false);
            }
        };
        // The span offsets are fixed indices into the text above, so editing that text shifts
        // which characters are tappable unless these numbers are changed to match.
        ssb.setSpan(clickableSpanUser, 31, 37, 0);
        ssb.setSpan(clickableSpanSecrect, 38, 44, 0);
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(ssb, TextView.BufferType.SPANNABLE);
        MyAlertDialog dialog = new MyAlertDialog(this, viewTips, false);
        viewTips.findViewById(R.id.tv_cancel).setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                dialog.dismisswhithNoAnima();
                finish();
            }
        });
        viewTips.findViewById(R.id.tv_confirm).setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // The flag is written before continuing, so later launches skip the dialog and go
                // straight to the one-second wait.
                SharePreferenceUtils.putBoolean(SplashActivity.this, "ALLOW", true);
                dialog.dismisswhithNoAnima();
                mHandler.sendEmptyMessage(100);
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
