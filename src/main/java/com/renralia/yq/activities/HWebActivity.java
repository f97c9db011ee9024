/*
 * Loads a web page whose address and title come from Intent extras, using the Tencent smtt
 * WebView, and shows the title on a back control that closes the screen. onCreate builds the
 * address and offsets the root layout. init then sets up the WebView clients that drive the
 * progress bar and sizes the WebView from the screen height. The lifecycle methods pass resume and
 * pause on to the WebView, and onDestroy tears it down and clears the cache.
 */
package com.renralia.yq.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.renralia.yq.R;
import com.renralia.yq.base.BaseActivity;
import com.renralia.yq.utils.DataCleanManager;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.utils.webUtils;

public class HWebActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    TextView mIvBack;
    @BindView(R.id.wv_task)
    WebView mWvTask;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    /**
     * Full address to load. It is built once in onCreate and read only by init.
     */
    private String mUrl;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_web);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("TITLE");
        mUrl = getIntent().getStringExtra("URL");
        // The fixed pname parameter is joined by plain concatenation, so the address is well
        // formed only when UrlUtils.getUrl returns a string that already ends in a query
        // separator.
        mUrl = UrlUtils.getUrl(mUrl) + "pname=园区";
        mIvBack.setText(title);
        webUtils.setWebSeeting(mWvTask, null, "android");
        // Status-bar height plus 5 dp. For example, a 72 px status bar at density 3 gives 72 + 15
        // = 87 px.
        int top = ScreenUtils.getTopStatusBarHeight(this) + ScreenUtils.dp2px(this, 5);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLlRoot.getLayoutParams();
        // setMargins takes left, top, right and bottom in that order, so the computed value
        // becomes the left margin and the other three are zero.
        layoutParams.setMargins(top, 0, 0, 0);
        mLlRoot.setLayoutParams(layoutParams);
        // Must run after ButterKnife.bind and after mUrl is built, because init reads both the
        // bound views and mUrl.
        init();
    }

    private void init() {
        webUtils.setWebSeeting(mWvTask, null, "android");
        mWvTask.loadUrl(mUrl);
        // A small starting value makes the bar visible before the first onProgressChanged callback
        // arrives.
        mProgress.setProgress(5);
        mWvTask.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();//证书错误时不继续加载页面内容

            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //取消进度条的显示
                mProgress.setProgress(0);
                // The bar is hidden here and also at progress 100, so whichever callback fires
                // first removes it.
                mProgress.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

        });
        mWvTask.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Any value below 100 shows the bar again, so a later navigation brings it back
                // after it was hidden.
                if (i < 100) {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(i);
                } else {
                    //取消进度条的显示
                    mProgress.setProgress(0);
                    mProgress.setVisibility(View.GONE);
                }
            }
        });
        //获取布局参数
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWvTask.getLayoutParams();
        //设置布局参数
        layoutParams.height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2px(this, 52);
        // The cast requires the WebView's parent to be a LinearLayout. The height is the screen
        // height less 52 dp: on a 2340 px screen at density 3 that is 2340 − 156 = 2184 px.
        mWvTask.setLayoutParams(layoutParams);
    }


    @Override
    public void onResume() {
        super.onResume();
        mWvTask.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWvTask.onPause();
        mWvTask.getSettings().setLightTouchEnabled(false);
    }

    //销毁webview
    @Override
    public void onDestroy() {
        if (mWvTask != null) {
            // The WebView is destroyed before super.onDestroy, while the activity is still alive.
            mWvTask.destroy();
        }
        //清空缓存
        DataCleanManager.cleanCache(this);
        super.onDestroy();

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
