/*
 * Runs the settings screen, showing the app version, cache size and a logout button that appears
 * only when NetConfig.TOKEN is non-empty, and routing every row tap through onViewClicked to web
 * pages, login or unregister screens, cache clearing, the feedback dialog or logout. The update
 * path is checkVersion, then DownLoadHelper's tips dialog, then checkWritermission, which on
 * Android 11 and later may first leave for the all-files-access settings page and resume from
 * onActivityResult. The fields url, isMust, mDownloadTipsDialog and isgo carry that flow across
 * the trip to settings. Logout resets the static session values in NetConfig and Constants and
 * closes the screen.
 */
package com.renralia.yq.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.AboutUsBean;
import com.renralia.yq.bean.VersionBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.AppInfoUtils;
import com.renralia.yq.utils.DataCleanManager;
import com.renralia.yq.utils.DownLoadHelper;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.popup.AppCommentDialog;
import com.renralia.yq.widget.popup.DialogManager;
import com.renralia.yq.widget.popup.MyAlertDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseTitleActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.ll_about_us)
    LinearLayout mLlAboutUs;
    @BindView(R.id.ll_check_updata)
    LinearLayout mLlCheckUpdata;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @BindView(R.id.ll_app_comment)
    LinearLayout mLlAppComment;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.ll_unregist)
    LinearLayout llUnregist;
    @BindView(R.id.tv_beian)
    TextView mTvBeian;
    /**
     * Held as a field so the comment listener, which runs later, can dismiss the dialog it belongs
     * to.
     */
    private AppCommentDialog appCommentDialog;
    /**
     * Created in onCreate and used only by checkWritermission for the storage permission request.
     */
    private RxPermissions mRxPermissions;
    /**
     * Stays empty until getData succeeds, and while it is empty a tap on the about-us row does
     * nothing.
     */
    private String aboutUsUrl = "";

    @Override
    public String setTitle() {
        return getString(R.string.set);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mRxPermissions = new RxPermissions(this);
        InparkTheamUtils.setBtnBackRoundRes(mTvLogout);
        // Must run after ButterKnife.bind, because it writes to the bound TextViews.
        initDada();
    }

    private void initDada() {
        // The request is asynchronous, so aboutUsUrl is filled some time after the screen is
        // shown.
        getData();
        String cache = "";
        // If the size lookup throws, cache stays "" and the cache label is shown blank.
        try {
            cache = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
        }
        mTvLogout.setVisibility(TextUtils.isEmpty(NetConfig.TOKEN) ? View.GONE : View.VISIBLE);
        mTvCache.setText(cache);
        mTvVersion.setText(getString(R.string.version_name) + AppInfoUtils.getVersionName(this));
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        // On failure aboutUsUrl is left unchanged, so the about-us row stays inert.
        RequestUtils.postGetAboutUs(this, new MyObserver<AboutUsBean>(this, true) {
            @Override
            public void onSuccess(AboutUsBean result) {
                if (result != null) {
                    aboutUsUrl = result.getUrl();
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        }, params);
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_set;
    }


    /**
     * Download URL from the last version response, kept so onActivityResult can restart the
     * permission flow.
     */
    private String url;

    /**
     * Force-update flag from the last version response, kept for the same restart.
     */
    private boolean isMust = false;

    /**
     * A single handler serves all nine bound ids, and view.getId() selects the branch.
     */
    @OnClick({R.id.ll_check_updata, R.id.ll_clear_cache, R.id.ll_app_comment, R.id.tv_logout, R.id.ll_about_us, R.id.tv_beian, R.id.ll_privacy_policy, R.id.ll_service, R.id.ll_unregist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_privacy_policy:
                Intent intentPolicy = new Intent(this, WebActivity.class);
                intentPolicy.putExtra("WEB", "https://portal.example/oss/static/default/intro/secrecy.html");
                startActivity(intentPolicy);
                break;
            case R.id.ll_service:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("WEB", "https://portal.example/oss/static/default/intro/privacy.html");
                startActivity(intent);
                break;
            case R.id.tv_beian:
                Intent beianIntent = new Intent(this, WebActivity.class);
                beianIntent.putExtra("WEB", "https://beian.miit.gov.cn");
                startActivity(beianIntent);
                break;
            case R.id.ll_unregist:
                // Unregistering needs a session, so an empty token sends the user to the login
                // screen.
                if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(UnRegistActivity.class);
                }
                break;
            case R.id.ll_check_updata:
                // The update request is sent only when the connectivity check returns true.
                if (NetStateUtils.isNetworkConnectedWithNotice(this))
                    checkVersion();
                break;
            case R.id.ll_clear_cache:
                showDailog();
                break;
            case R.id.ll_about_us:
                // Both conditions must hold, so with no network or before the about-us URL arrives
                // the tap is ignored.
                if (NetStateUtils.isNetworkConnectedWithNotice(this) && !TextUtils.isEmpty(aboutUsUrl)) {
                    Intent intent1 = new Intent(this, WebActivity.class);
                    intent1.putExtra("WEB", aboutUsUrl);
                    intent1.putExtra("TITLE", getString(R.string.about_us));
                    startActivity(intent1);
                }
                break;
            case R.id.ll_app_comment:
                // A new dialog is built on each tap and replaces the previous one in
                // appCommentDialog.
                appCommentDialog = new AppCommentDialog(this, new AppCommentDialog.onCommentListener() {
                    @Override
                    public void onCommentListener() {
                        if (!TextUtils.isEmpty(NetConfig.TOKEN)) {
                            Intent intent = new Intent(SetActivity.this, WebActivity.class);
                            // The feedback address is the host from UrlUtils plus the feedback
                            // path, the current token as a query value and the
                            // Constants.URL_MARKET_ACTIVITY suffix.
                            intent.putExtra("WEB", UrlUtils.getUrlHost("https://portal.example/park-gateway/")+"h5/opinionFeedback/#/feedBack?token="+NetConfig.TOKEN+Constants.URL_MARKET_ACTIVITY);
                            startActivity(intent);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                        // Dismissed on both branches, so the dialog closes whether the user is
                        // logged in or not.
                        appCommentDialog.dismiss();
                    }
                });
                appCommentDialog.show(getSupportFragmentManager(), "AppCommentDialog");
                break;
            case R.id.tv_logout:
                // Logout is offered only when the connectivity check passes.
                if (NetStateUtils.isNetworkConnectedWithNotice(this)) {
                    showLogOutDailog();
                }
                break;
        }
    }

    private void checkVersion() {
        Map<String, Object> params = new HashMap<>();
        // Captured by the callback below and compared against the server's version code.
        int versionCode = AppInfoUtils.getVersionCode(this);
        params.put("versionName", AppInfoUtils.getVersionName(this));
        params.put("versionCode", versionCode);
        //客户端类型: 2-Android
        params.put("clientType", 2);
        RequestUtils.postCheckVersion(this, new MyObserver<VersionBean>(this, true) {
            @Override
            public void onSuccess(VersionBean result) {
                if (result != null) {
                    // Stored before the comparison, so these fields are refreshed even when no
                    // update is offered.
                    url = result.getDownloadUrl();
                    isMust = result.isForceUpdate();
                    // For example, a local code of 5 and a server code of 6 show the update tips;
                    // a server code of 5 or less shows the up-to-date toast instead.
                    if (versionCode < result.getVersionCode()) {
                        DownLoadHelper.showUpdateTips(SetActivity.this, result.isForceUpdate(), result.getVersionName(), result.getUpdateDesc(), result.getDownloadUrl(), new DownLoadHelper.checkPermission() {
                            @Override
                            public void checkPermission(MyAlertDialog mDownloadTipsDialog) {
                                // Kept in a field so that, after a trip to the settings page,
                                // onActivityResult can pass the same dialog back in.
                                SetActivity.this.mDownloadTipsDialog = mDownloadTipsDialog;
                                checkWritermission(result.getDownloadUrl(), result.isForceUpdate(), SetActivity.this.mDownloadTipsDialog);
                            }
                        });
                    } else {
                        MyToast.show(SetActivity.this, getString(R.string.the_new_version));
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        }, params);
    }

    private void checkWritermission(String url, boolean isMust, MyAlertDialog mDownloadTipsDialog) {
        // On Android 11 and later without all-files access, the settings page is opened only once,
        // and isgo blocks further trips. When onActivityResult calls back, isgo is already true,
        // so the flow goes on to the runtime request whether or not access was granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() && !isgo) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            startActivityForResult(intent, 1001);
            isgo = true;
            return;
        }
        // RxPermissions emits one Boolean, which is true only when both storage permissions are
        // granted.
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // The tips dialog is closed before the download progress is shown.
                    mDownloadTipsDialog.dismisswhithNoAnima();
                    DownLoadHelper.showProgress(SetActivity.this, url, isMust);
                } else {
                    // On denial, control passes to toSet instead of starting the download.
                    toSet(SetActivity.this);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    MyAlertDialog mDownloadTipsDialog;
    /**
     * Set when the all-files-access page has been opened, so checkWritermission does not send the
     * user there again.
     */
    boolean isgo = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001, the all-files-access page, restarts the flow. The resultCode is
        // ignored and the stored url, isMust and dialog are reused.
        if (requestCode == 1001) {
            checkWritermission(url, isMust, mDownloadTipsDialog);
        }
    }

    /**
     * 清除缓存
     */
    private void showDailog() {
        DialogManager mDialogManager = new DialogManager(
                getString(R.string.tips), getString(R.string.sure), getString(R.string.clear_cache_tips), getString(R.string.cancel));
        mDialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                // The label becomes "0K" only when clearAllCache returns true; otherwise the old
                // size stays shown, and the dialog is dismissed either way.
                if (DataCleanManager.clearAllCache(SetActivity.this)) {
                    mTvCache.setText("0K");
                }
                mDialogManager.dismiss();
            }
        });
        mDialogManager.show(getSupportFragmentManager(), "confirm");
    }

    /**
     * 退出登录
     */
    private void showLogOutDailog() {
        DialogManager mDialogManager = new DialogManager(getString(R.string.tips), getString(R.string.sure_logout), getString(R.string.logout_tips), getString(R.string.cancel));
        mDialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                // Clears the static session state read elsewhere, such as NetConfig.TOKEN, which
                // onViewClicked checks for login.
                NetConfig.TOKEN = "";
                Constants.MOBILE = "";
                Constants.LOGINBEAN = null;
                Constants.USERROLE = "CYYQ";

                // Evaluates to "cyyq-app".
                Constants.CLIENTCODE = "CYYQ".toLowerCase() + "-app";
                mDialogManager.dismiss();
                PhoneUtils.clearNotifcation(SetActivity.this);
                // Clears the push alias by setting it to an empty string.
                JPushInterface.setAlias(getApplicationContext(), 1000, "");
                // Removes the stored user and park-name entries, so they are gone the next time
                // preferences are read.
                SharePreferenceUtils.remove(SetActivity.this, "USERDATA");
                SharePreferenceUtils.remove(SetActivity.this, "PARKNAME");
                // MainActivity is refreshed only if ActivityManager still tracks an instance of
                // it.
                MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                if (mainActivity != null) mainActivity.refreash(false);
                MyToast.show(SetActivity.this, "退出成功");
                finish();
            }
        });
        mDialogManager.show(getSupportFragmentManager(), "confirm");
    }
}
