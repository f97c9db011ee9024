/*
 * Shows a park's introduction page in a WebView, with a bottom bar for calling the park's hotline
 * and for either switching to another park or making this park the current one. Intent extras
 * supply the URL, phone, name, source and park id. When no URL arrives, getData asks the server
 * for them by park id, and init and initWeb run only after that reply, so both always see the
 * final URL and phone. init chooses which bar is shown and hides the phone button when there is no
 * number; initWeb loads the page and drives the progress bar from the client callbacks. Clicks go
 * through onViewClicked, which can change the app-wide current park through Constants, then save
 * it locally or send it to the server.
 */
package com.renralia.yq.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.renralia.yq.R;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.activities.ParkSelectActivity;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.ParkByIdBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.utils.webUtils;

import java.util.HashMap;
import java.util.Map;

public class WebParkActivity extends BaseTitleActivity {
    @BindView(R.id.wv_task)
    WebView wvTask;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    private String mUrl;
    private String mPhone;
    @BindView(R.id.tv_switch_park)
    TextView mTvSwitchPark;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_park)
    LinearLayout mLlPark;
    @BindView(R.id.tv_change_park)
    TextView mTvChangePark;
    @BindView(R.id.tv_change_phone)
    TextView mTvChangePhone;
    @BindView(R.id.ll_change_park)
    LinearLayout mLlChangePark;

    /**
     * A value of 1 selects the switch-park bar; any other value, including the default 0, selects
     * the change-park bar.
     */
    private int mFrom;
    /**
     * The park sent to the server by getData and changePark; it is 0 when the extra is missing.
     */
    private int mParkId;
    private String mParkName;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;

    @Override
    public String setTitle() {
        return getString(R.string.park_introduce);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_web_park;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra("WEB");
        mPhone = getIntent().getStringExtra("PHONE");
        mParkName = getIntent().getStringExtra("PARKName");
        mFrom = getIntent().getIntExtra("FROM", 0);
        mParkId = getIntent().getIntExtra("PARKID", 0);
        // An empty or missing URL extra means the page details must first come from the server,
        // and the views stay unset until that reply arrives.
        if (TextUtils.isEmpty(mUrl)) {
            getData();
        } else {
            init();
            initWeb();
        }
    }

    /**
     * Posts the park id. On a non-null reply it takes the URL, hotline and name from it before
     * building the UI; a null reply leaves the screen with no page loaded and no bar chosen.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mParkId);
        RequestUtils.postGetParkById(this, new MyObserver<ParkByIdBean>(this, true) {
            @Override
            public void onSuccess(ParkByIdBean parkByIdBean) {
                if (parkByIdBean != null) {
                    mUrl = parkByIdBean.getProjectTextUrl();
                    mPhone = parkByIdBean.getServiceHotline();
                    mParkName = parkByIdBean.getParkName();
                    init();
                    initWeb();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the user only sees the message in a toast, and the web view is never
                // loaded.
                MyToast.show(WebParkActivity.this, errorMsg.toString());
            }
        }, params);
    }

    private void init() {
        // Rewrites a non-empty mUrl through UrlUtils.getUrl and appends a fixed pname parameter;
        // an empty one stays empty so the no-data view shows. init must run only once, because a
        // second call would append the parameter again.
        mUrl = TextUtils.isEmpty(mUrl) ? "" : UrlUtils.getUrl(mUrl) + "pname=园区";
        if (mFrom == 1) {
            mLlPark.setVisibility(View.VISIBLE);
            mLlChangePark.setVisibility(View.GONE);
        } else {
            mLlPark.setVisibility(View.GONE);
            mLlChangePark.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mUrl)) {
            mProgress.setVisibility(View.GONE);
            wvTask.setVisibility(View.GONE);
            mLlNodata.setVisibility(View.VISIBLE);
        } else {
            mProgress.setVisibility(View.VISIBLE);
            wvTask.setVisibility(View.VISIBLE);
            mLlNodata.setVisibility(View.GONE);
        }

        // With no hotline, the phone button of the visible bar is hidden. The remaining button's
        // weight is then set to the screen width in pixels minus the ScreenUtils.dp2px value for
        // 32, so it fills the row. For example, a 1080 px wide screen where dp2px returns 96 gives
        // a weight of 984.
        if (TextUtils.isEmpty(mPhone)) {
            if (mFrom == 1) {
                mTvPhone.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvSwitchPark.getLayoutParams();
                layoutParams.weight = ScreenUtils.getScreenWidth(WebParkActivity.this) - ScreenUtils.dp2px(WebParkActivity.this, 32);
                mTvSwitchPark.setLayoutParams(layoutParams);
            } else {
                mTvChangePhone.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvChangePark.getLayoutParams();
                layoutParams.weight = ScreenUtils.getScreenWidth(WebParkActivity.this) - ScreenUtils.dp2px(WebParkActivity.this, 32);
                mTvChangePark.setLayoutParams(layoutParams);
            }

        }
    }

    private void initWeb() {
        // Settings are applied before loadUrl so that the first request already uses them.
        webUtils.setWebSeeting(wvTask, null, null);
        wvTask.loadUrl(mUrl);
        // Starting at 5 makes the bar visibly begin moving before the first progress callback
        // arrives.
        mProgress.setProgress(5);
        wvTask.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {

                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }

                    return true;
                } catch (Exception e) {
                    return false;
                }

            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load instead of proceeding with it.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                LogUtil.d("eeeee", "");
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Resets and hides the bar once loading ends; onProgressChanged shows it again if
                // another load starts.
                mProgress.setProgress(0);
                mProgress.setVisibility(View.GONE);


                super.onPageFinished(webView, s);
            }
        });
        wvTask.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setProgress(newProgress);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        wvTask.onResume();
        // JavaScript is enabled at every resume, including the first. On the server path, that
        // first resume runs before initWeb applies the webUtils settings.
        wvTask.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        wvTask.onPause();
        wvTask.getSettings().setLightTouchEnabled(false);

    }

    @Override
    public void onDestroy() {
        if (wvTask != null) {
            wvTask.clearCache(true);
            wvTask.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_switch_park, R.id.tv_phone, R.id.tv_change_phone, R.id.tv_change_park})
    public void onViewClicked(View view) {
        // Offline, every button does nothing beyond the notice that the utility shows.
        if (!NetStateUtils.isNetworkConnectedWithNotice(this)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_switch_park:
                // Opens the park picker with FROM_TYPE set to 5.
                Intent intent = new Intent(this, ParkSelectActivity.class);
                intent.putExtra("FROM_TYPE", 5);
                startActivity(intent);
                break;
            case R.id.tv_phone:
            case R.id.tv_change_phone:
                // Both bars' phone buttons dial the same number, which comes from the intent extra
                // or from the server hotline.
                PhoneUtils.call(WebParkActivity.this, mPhone, true);
                break;
            case R.id.tv_change_park:
                // Makes this park the app-wide current park in the shared Constants fields once
                // the change is accepted.
                // Without a token, the choice is stored only locally under PARKID and PARKNAME,
                // MainActivity switches tab, and every other activity is closed. With a token, the
                // server must accept the change first.
                if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                    Constants.PARKID = mParkId;
                    Constants.PARK_NAME = mParkName;
                    SharePreferenceUtils.putInt(this, "PARKID", Constants.PARKID);
                    SharePreferenceUtils.putString(this, "PARKNAME", Constants.PARK_NAME);
                    MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                    if (mainActivity != null) mainActivity.changeTab();
                    ActivityManager.getInstance().finishAllExcept(MainActivity.class);
                } else {
                    changePark(mParkId);
                }

                break;
        }
    }

    /**
     * Posts the new park id. On success Constants take the new park, MainActivity reloads and all
     * other activities close. On failure the user sees a toast and stays on this screen, while
     * Constants keep the previous park.
     */
    private void changePark(int parkid) {
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", parkid);
        RequestUtils.postChangePark(this, new MyObserver<Object>(this, true) {
            @Override
            public void onSuccess(Object object) {
                Constants.PARKID = parkid;
                Constants.PARK_NAME = mParkName;
                MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                if (mainActivity != null) mainActivity.refreash(true);
                ActivityManager.getInstance().finishAllExcept(MainActivity.class);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(WebParkActivity.this, errorMsg);
            }
        }, params);

    }

    @Override
    public Activity setActivity() {
        return this;
    }
}
