/*
 * Shows one web page inside the home screen and decides where links from that page go. onBindView
 * binds the WebView, sizes it and configures it, then loads the first item's URL if data is
 * already present; refreash loads later data the same way. The WebViewClient set in initEvents
 * opens PDF links in DocumentShowActivity and lets the WebView follow http and https links itself.
 * Any other scheme is handed to the system as an ACTION_VIEW intent.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.webUtils;
import com.renralia.yq.web.DocumentShowActivity;

import java.util.List;

public class HomeFragmentWeb extends BottomItemFragment {

    @BindView(R.id.wv_task)
    WebView mWeb;

    @Override
    public Object setLayout() {
        return R.layout.fragment_hoem_web;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvents() {
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                WebView.HitTestResult hit = webView.getHitTestResult();
                try {

                    // The check is case-sensitive and only looks at the end of the string, so a
                    // link ending in .PDF, or with a query after .pdf, takes the http branch
                    // instead.
                    if (s.endsWith(".pdf")) {
                        Intent intent = new Intent(getActivity(), DocumentShowActivity.class);
                        intent.putExtra("DOWNLOADURL", s);
                        startActivity(intent);
                    }
                    else {
                        if (s.startsWith("http:") || s.startsWith("https:")) {
                            return super.shouldOverrideUrlLoading(webView, s);
                        }
                        else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                            startActivity(intent);
                            return true;
                        }
                    }
                }
                catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // Returning false lets the WebView try to load the URL itself after the intent
                    // failed to start.
                    return false;
                }

                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling refuses the connection, so a page with any certificate error is never
                // shown.
                sslErrorHandler.cancel();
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
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                //获取accept-type 信息
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                String type = null;
                if (acceptTypes != null) {
                    type = acceptTypes[0];
                }

                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            }


            public void onShowCustomView(View view,
                                         IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
            }

            public void onHideCustomView() {
                super.onHideCustomView();
            }
        });
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View v) {
        mUnbinder = ButterKnife.bind(this, v);

        // Fills the screen except for a 50dp band and the status bar. For example, a 2340px screen
        // with a 72px status bar, where dp2px scales by a density of 3, gives 2340 - 150 - 72 =
        // 2118px.
        int height = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.dp2px(getActivity(), 50) - ScreenUtils.getTopStatusBarHeight(getActivity());
        // The cast requires the WebView's parent in the layout to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWeb.getLayoutParams();
        params.height = height;
        mWeb.setLayoutParams(params);
        mWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops ancestor views from intercepting the gesture, so an enclosing scroll
                // container cannot take over scrolling inside the page; returning false still lets
                // the WebView process the event.
                mWeb.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        webUtils.setWebSeeting(mWeb, null, "android");//设置WebView属性


        // mHomeItemBeanList is inherited from BottomItemFragment; data that arrived before the
        // view existed is loaded here, after the settings above are applied.
        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0) {
            refreash(mHomeItemBeanList);
        }
    }

    /**
     * Only the first item's URL is loaded and later items are ignored. An empty list keeps the
     * current page, a null list throws, and mWeb must already be bound.
     */
    public void refreash(List<HomeItemBean> list) {
        if (list.size() > 0) {
            mWeb.loadUrl(list.get(0).getUrl());
        }
    }
}
