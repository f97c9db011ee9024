/*
 * Logs a user in with a phone number and an SMS code. Before a code is sent, the user must solve a
 * slide puzzle captcha. getChaptcap fetches the puzzle images, token and key; the dialog reports
 * the slide offset; checkChapt sends the offset AES-encoded with that key; if it passes,
 * getCapture asks for the SMS and starts a 180-second countdown on the code button. check keeps
 * the submit button enabled only while both fields are filled and the agreement box is ticked.
 * doLogIn stores the returned user globally and on disk, registers the push alias, routes to park
 * selection or the main page, and returns an optional URL as the activity result.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.CaptchaBean;
import com.renralia.yq.bean.LoginBean;
import com.renralia.yq.bean.UrlBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.AesUtils;
import com.renralia.yq.utils.AppInfoUtils;
import com.renralia.yq.utils.BitmapUtils;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.GsonManager;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.utils.SixtyTimeClock;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.BlockPuzzleDialog;
import com.renralia.yq.widget.MyEditextView;
import com.renralia.yq.widget.Point;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends BaseTitleActivity {

    @BindView(R.id.et_phone)
    MyEditextView mEtPhone;
    @BindView(R.id.et_verification_code)
    MyEditextView mEtVerificationCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;
    @BindView(R.id.cmsk_privacy_policy)
    TextView mCmskPrivacyPolicy;
    @BindView(R.id.tv_service_agreement)
    TextView mTvServiceAgreement;
    /**
     * Countdown that locks the get-code button after an SMS is sent. It is created in initData and
     * stopped in onDestroy.
     */
    private SixtyTimeClock mClock;
    /**
     * mRul is the URL returned to the caller. It stays empty unless the screen was opened with
     * FROM 1 and a non-empty PARMAS extra.
     */
    private String mRul = "", mParmas;
    /**
     * A value of 1 means the caller wants a URL built from PARMAS in the result; any other value
     * leads to the finishAllExcept path after login.
     */
    private int mFrom;
    private String mLastPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No setContentView call appears here, so the layout from setLayout must already be
        // inflated by the base class before bind runs.
        ButterKnife.bind(this);
        mParmas = getIntent().getStringExtra("PARMAS");

        mFrom = getIntent().getIntExtra("FROM", 0);
        mLastPhone = SharePreferenceUtils.getString(this, "USERPHONE");
        // initView must come first because it fills in the saved phone number, and
        // getServiceAgreement in initData reads that field.
        initView();
        initData();
        initEvent();
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public String setTitle() {
        return null;
    }

    private void initView() {
        // Limits input to 11 characters for the phone number and, further down, 6 for the code.
        // This caps what check and the phone validation ever see.
        mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        if (!TextUtils.isEmpty(mLastPhone)) {
            mEtPhone.setText(mLastPhone);
        }
        mEtVerificationCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

    }

    private void initEvent() {
        mEtPhone.setAddTextChangeListener(new MyEditextView.addTextChangeListener() {
            @Override
            public void onTextChaange(String content) {
                // Every edit in either field re-evaluates whether submit may be enabled.
                check();
            }
        });
        mEtVerificationCode.setAddTextChangeListener(new MyEditextView.addTextChangeListener() {
            @Override
            public void onTextChaange(String content) {
                check();
            }
        });
    }

    private void initData() {
        getServiceAgreement();

        // 180 ticks. doClock shows the remaining seconds on the button and keeps it disabled;
        // doFinish restores its text, colour and clickability.
        mClock = new SixtyTimeClock(180, new SixtyTimeClock.ISixClocl() {
            @Override
            public void doFinish() {
                mTvGetCode.setEnabled(true);
                mTvGetCode.setClickable(true);
                mTvGetCode.setTextColor(getResources().getColor(R.color._007cc8));
                mTvGetCode.setText(getString(R.string.get_verification_code));
            }

            @Override
            public void doClock(int time) {
                mTvGetCode.setEnabled(false);
                mTvGetCode.setClickable(false);
                mTvGetCode.setTextColor(getResources().getColor(R.color._999999));
                mTvGetCode.setText(getString(R.string.surplus) + String.valueOf(time) + "s");
            }
        });


    }

    //从验证码图片库里获取


    private CaptchaBean mCaptchaBean;
    private BlockPuzzleDialog mBlockPuzzleDialog;
    /**
     * token and key come from the latest puzzle fetch. They are overwritten on every successful
     * fetch, so a check always uses the current puzzle's values.
     */
    private String token = "";
    private String key = "";

    /**
     * i is 1 when the user asked for a code, which shows the loading flag and opens the dialog. It
     * is -1 for a refresh, which only swaps the images in an open dialog.
     */
    private void getChaptcap(int i) {
        Map<String, String> map = new HashMap<>();
        map.put("captchaType", "blockPuzzle");
        RequestUtils.postCaptchaGet(this, new MyObserver<CaptchaBean>(this, i == 1 ? true : false) {
            @Override
            public void onSuccess(CaptchaBean bean) {
                if (bean.getRepData() != null) {
                    // If a dialog is open, only its images are replaced. Otherwise the response is
                    // cached and, for i == 1, handed to showChaptcapDailog.
                    if (mBlockPuzzleDialog != null) {
                        Bitmap bg = BitmapUtils.Base64ToBitmap(bean.getRepData().getOriginalImageBase64());
                        Bitmap suspend = BitmapUtils.Base64ToBitmap(bean.getRepData().getJigsawImageBase64());
                        mBlockPuzzleDialog.refreash(bg, suspend);
                    } else {
                        mCaptchaBean = bean;
                        if (i == 1) {
                            showChaptcapDailog();
                        }
                    }
                    token = bean.getRepData().getToken();
                    key = bean.getRepData().getSecretKey();
                } else if (i == 1) {
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setClickable(true);
                }
            }

            @Override
            public void onFailure(Throwable e, String erroMsg) {
                if (i == 1) {
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setClickable(true);
                }
                Toast.makeText(LoginActivity.this, erroMsg, Toast.LENGTH_SHORT).show();
            }
        }, map);
    }

    /**
     * With no cached puzzle this fetches one with i = 1, and that fetch calls back into this
     * method, so the dialog opens only once data exists.
     */
    private void showChaptcapDailog() {
        if (mCaptchaBean != null) {
            Bitmap bg = BitmapUtils.Base64ToBitmap(mCaptchaBean.getRepData().getOriginalImageBase64());
            Bitmap suspend = BitmapUtils.Base64ToBitmap(mCaptchaBean.getRepData().getJigsawImageBase64());
            mBlockPuzzleDialog = new BlockPuzzleDialog(this);
            mBlockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onHandup(double x) {

                    Point point = new Point();
                    // Only the horizontal slide offset is set; the Point is serialized to JSON and
                    // sent for checking.
                    point.setX(x);
                    String pointJson = GsonManager.getGsonInstance().toJson(point);
                    checkChapt(pointJson);
                    //发送短信给用户
                }

                @Override
                public void onDis() {
                    // Closing the dialog without solving it re-enables the get-code button that
                    // was disabled when the click started; the next tap opens a new dialog.
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setClickable(true);
                    mBlockPuzzleDialog = null;
                }

                @Override
                public void onRefreash() {
                    getChaptcap(-1);
                }
            });
            mBlockPuzzleDialog.show();
            mBlockPuzzleDialog.refreash(bg, suspend);

        } else {
            getChaptcap(1);
        }
    }

    private void checkChapt(String json) {
        Map<String, String> map = new HashMap<>();
        map.put("captchaType", "blockPuzzle");
        // The point JSON is AES-encoded with the secret key from the same puzzle fetch, and that
        // fetch's token goes alongside it.
        map.put("pointJson", AesUtils.encode(json, key));
        map.put("token", token);
        RequestUtils.postCaptchaCheck(this, new MyObserver<CaptchaBean>(this) {
            @Override
            public void onSuccess(CaptchaBean bean) {

                // Only repCode "0000" counts as solved. Any other code loads a new puzzle into the
                // still-open dialog and shows the server message.
                if (bean.getRepCode().equals("0000")) {
                    mTvGetCode.setEnabled(false);
                    mTvGetCode.setClickable(false);
                    // The SMS request carries token + "---" + point JSON, AES-encoded with the
                    // same key. For example, token "t" and JSON {"x":12.0} encode t---{"x":12.0}.
                    getCapture(AesUtils.encode(token + "---" + json, key));
                    mBlockPuzzleDialog.dismiss();
                    // Clearing the reference makes the next getChaptcap treat the dialog as closed
                    // instead of refreshing it.
                    mBlockPuzzleDialog = null;
                } else {
                    getChaptcap(-1);
                    Toast.makeText(LoginActivity.this, bean.getRepMsg(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Throwable e, String erroMsg) {

                // A network failure marks the attempt as failed in the dialog and leaves it open
                // for another try.
                mBlockPuzzleDialog.setFail();
                Toast.makeText(LoginActivity.this, erroMsg, Toast.LENGTH_SHORT).show();
            }
        }, map);
    }

    private void getServiceAgreement() {
        Map<String, Object> map = new HashMap<>();
        // Sends whatever phone text is present when initData runs; this may be empty if no number
        // was saved.
        map.put("mobile", mEtPhone.getText());
        RequestUtils.postGserviceAgreement(this, new MyObserver<UrlBean>(this, true) {
            @Override
            public void onSuccess(UrlBean bean) {
                if (bean != null) {
                    // The agreement URL is kept only when a response body arrives; otherwise url
                    // stays empty.
                    url = bean.getUrl();
                }
            }

            @Override
            public void onFailure(Throwable e, String erroMsg) {

                MyToast.show(LoginActivity.this, erroMsg.toString());
            }
        }, map);
    }

    private String url = "";

    //判断输入的手机号和验证码是否不为空，再判断勾选框是否勾选，如果不为空和为勾选，将登陆按钮设置为可点击状态
    private void check() {
        boolean isOk;
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            isOk = false;
        } else if (TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
            isOk = false;
        } else {
            isOk = true;
        }
        // The checkbox overrides the field test, so an unticked box always disables submit even
        // when both fields are filled.
        if (!mCheckbox.isChecked()) {
            isOk = false;
        }

        if (isOk) {
            mTvSubmit.setEnabled(true);
            mTvSubmit.setClickable(true);
            mTvSubmit.setBackgroundResource(R.drawable.shape_conner_007cc8_4);
        } else {
            mTvSubmit.setEnabled(false);
            mTvSubmit.setClickable(false);
            mTvSubmit.setBackgroundResource(R.drawable.shape_conner_d8d9d9_4);
        }
    }

    @OnClick({R.id.ll_check, R.id.tv_get_code, R.id.tv_submit, R.id.tv_service_agreement, R.id.cmsk_privacy_policy,
            R.id.tv_agree})
    public void onViewClicked(View view) {
        // Every click handled here, including the policy links, does nothing without a network
        // connection except the notice.
        if (!NetStateUtils.isNetworkConnectedWithNotice(LoginActivity.this)) {
            return;
        }
        switch (view.getId()) {
            case R.id.cmsk_privacy_policy: //隐私协议
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("WEB", "https://app.example/oss/static/default/intro/secrecy.html");
                startActivity(intent1);
                break;
            case R.id.tv_service_agreement: //服务协议
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("WEB", "https://app.example/oss/static/default/intro/privacy.html");
                startActivity(intent);
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    MyToast.show(this, "手机号不能为空");
                    return;
                }
                if (PhoneUtils.checkIsRightZhPhoneNum(mEtPhone.getText().toString().trim())) {
                    // The button is disabled before the captcha starts to block duplicate
                    // requests. It is re-enabled by dismissing the dialog, by a failed send, or
                    // when the countdown ends.
                    mTvGetCode.setEnabled(false);
                    mTvGetCode.setClickable(false);

                    getChaptcap(1);
                } else {

                    MyToast.show(this, "请输入正确的手机号");
                }
                break;

            case R.id.tv_submit:


                // Submit checks only the phone format. The submit button itself stays disabled by
                // check until both fields and the checkbox are filled in.
                if (PhoneUtils.checkIsRightZhPhoneNum(mEtPhone.getText().toString())) {
                    doLogIn();
                } else {
                    MyToast.show(this, getString(R.string.phone_err_tip));
                }
                break;
            case R.id.ll_check:
            case R.id.tv_agree: //同意
                // Tapping the row or the label toggles the box and re-runs check, since those taps
                // do not go through the field listeners.
                mCheckbox.setChecked(!mCheckbox.isChecked());
                check();
                break;
        }
    }

    private void getCapture(String captureVeritfy) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mEtPhone.getText());
        map.put("captchaVerification", captureVeritfy);
        RequestUtils.postgetSendCode(this, new MyObserver<Object>(this, true) {
            @Override
            public void onSuccess(Object bean) {

                //开启倒计时
                mClock.start();
                MyToast.show(LoginActivity.this, getString(R.string.send_code_success));
            }

            @Override
            public void onFailure(Throwable e, String erroMsg) {
                mTvGetCode.setEnabled(true);
                mTvGetCode.setClickable(true);
                MyToast.show(LoginActivity.this, erroMsg.toString());
            }
        }, map);
    }


    private void doLogIn() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mEtPhone.getText());
        map.put("authCode", mEtVerificationCode.getText());
        map.put("parkId", Constants.PARKID);
        // phoneInfo comes from AppInfoUtils; the map values for mobile and authCode are the
        // fields' current text objects.
        map.put("phoneInfo", AppInfoUtils.getMobileInfo(LoginActivity.this));


        RequestUtils.postLogin(this, new MyObserver<LoginBean>(this, true) {
            @Override
            public void onSuccess(LoginBean bean) {
                if (bean != null) {

                    /* 更新使用的APP */
                    switch (bean.getRoleType()) {
                        // Each known role sets USERROLE and a client code of its lower-cased name
                        // plus "-app", so "CYYQ" becomes "cyyq-app". An unrecognized role leaves
                        // both values as they were before.
                        case "ZSYG":
                            Constants.USERROLE = "ZSYG";
                            Constants.CLIENTCODE = "ZSYG".toLowerCase() + "-app";

                            break;
                        case "CYYQ":
                            Constants.USERROLE = "CYYQ";
                            Constants.CLIENTCODE = "CYYQ".toLowerCase() + "-app";

                            break;
                        case "GSLD":
                            Constants.USERROLE = "GSLD";
                            Constants.CLIENTCODE = "GSLD".toLowerCase() + "-app";

                            break;
                    }

                    // The token, mobile and bean are set globally before the login tracking event
                    // and the push registration run.
                    NetConfig.TOKEN = bean.getToken();
                    Constants.MOBILE = bean.getMobile();
                    Constants.LOGINBEAN = bean;
                    /**
                     * 登录埋点
                     */
                    BuriedPointsUtils.saveOrPush("f_login", new HashMap<>(), LoginActivity.this);

                    if (mFrom == 1) {
                        if (!TextUtils.isEmpty(mParmas)) {
                            // Built only for FROM 1 with non-empty PARMAS; otherwise mRul keeps
                            // its earlier value, which starts as an empty string.
                            mRul = UrlUtils.formateUrlByparmas(mParmas);
                        }
                    }


                    //**********************************************注册极光推送--------------开始***********************************************************************************/
                    /**
                     * 根据Registration ID 与 Alias注册用户
                     */
                    JPushInterface.getRegistrationID(getApplicationContext());
                    // Registers the push alias as the user's mobile number with sequence 1000.
                    JPushInterface.setAlias(getApplicationContext(), 1000, String.valueOf(bean.getMobile()));


                    //**********************************************注册极光推送--------------结束***********************************************************************************/
                    //保存用户信息
                    SharePreferenceUtils.saveObject(bean, LoginActivity.this, "USERDATA");
                    // The saved phone is what initView fills in the next time this screen opens.
                    SharePreferenceUtils.putString(LoginActivity.this, "USERPHONE", mEtPhone.getText());

                    // First login with userFrom 0 goes to park selection with FROM_TYPE 2. Every
                    // other case tells MainActivity to show page 0, which requires a MainActivity
                    // to be registered with ActivityManager.
                    if (bean.isFirstLogin() && bean.getUserFrom() == 0) { //选择园区
                        Intent intent = new Intent(LoginActivity.this, ParkSelectActivity.class);
                        intent.putExtra("FROM_TYPE", 2);
                        startActivity(intent);
                    } else {//主页面
                        MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                        if (mainActivity != null) mainActivity.go(0);//跳首页再finish之前的页面
                    }
                    Intent intent = new Intent();
                    // "CYYQ-APP" lower-cased is "cyyq-app", the same client code set above for the
                    // CYYQ role.
                    if (Constants.CLIENTCODE.equals("CYYQ-APP".toLowerCase())) {
                        // For CYYQ users who are not new or not from source 0, other activities
                        // stay open. With FROM 0 the result carries no URL.
                        if (!bean.isFirstLogin() || bean.getUserFrom() != 0) {
                            if (mFrom == 1) {
                                intent.putExtra("URL", mRul);
                            }
                        } else {
                            if (mFrom != 1) {
                                // A new CYYQ user with userFrom 0 and FROM 0 closes every activity
                                // except MainActivity, and therefore the park-selection page
                                // opened above keeps running.
                                ActivityManager.getInstance().finishAllExcept(MainActivity.class);
                            } else {
                                intent.putExtra("URL", mRul);
                            }
                        }
                    } else {
                        // For every other role, FROM other than 1 closes all activities except
                        // MainActivity, while FROM 1 returns mRul in the result instead.
                        if (mFrom != 1) {
                            ActivityManager.getInstance().finishAllExcept(MainActivity.class);
                        } else {
                            intent.putExtra("URL", mRul);
                        }
                    }


                    MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                    if (mainActivity != null) mainActivity.select(false, false);//设置我的按钮未选中
                    // The result is RESULT_OK even when the intent has no extras, so callers must
                    // check for the URL extra.
                    setResult(RESULT_OK, intent);
                    finish();

                }
            }

            @Override
            public void onFailure(Throwable e, String erroMsg) {

                MyToast.show(LoginActivity.this, erroMsg.toString());
            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the clock after the activity is destroyed keeps later ticks from updating the
        // get-code button.
        mClock.stop();
    }
}
