/*
 * Shows one web page in a WebView under a title bar, using the start URL and title from the WEB
 * and TITLE intent extras and loading the URL with a referer header. Links ending in .pdf open
 * DocumentShowActivity, non-http(s) schemes go to the system, and other links load in the WebView.
 * The back key and the title bar's left button both go through doback, and onDestroy clears the
 * cache and destroys the WebView.
 */
package com.renralia.yq.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.common.Constants;
import com.renralia.yq.utils.DataCleanManager;

import java.util.HashMap;
import java.util.Map;

public class LocationWebActivity extends BaseTitleActivity {

    private String mTitle = "";
    private String mUrl;
    @BindView(R.id.web)
    WebView wvTask;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_web;
    }

    @Override
    public String setTitle() {
        return mTitle;
    }

    @Override
    public void onBackPressed() {
        doback();
    }

    /**
     * Closes the screen when there is no history, or when the page shown is the start URL even if
     * history exists; otherwise it steps back one page.
     */
    public void doback() {
        if (wvTask.canGoBack()) {
            if (wvTask.getUrl().equals(mUrl)) {
                finish();
            } else {
                wvTask.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Binding needs the layout that super.onCreate installs from setLayout.
        ButterKnife.bind(this);
        tvContent.setVisibility(View.GONE);
        init();
        initWeb();
    }

    private void init() {
        setLeftClick(new LeftClickListener() {
            @Override
            public void onLeftClick() {
                doback();
            }
        });

        showClose(View.VISIBLE);

        // A URL already set is kept; otherwise the WEB extra supplies it.
        mUrl = TextUtils.isEmpty(mUrl) ? getIntent().getStringExtra("WEB") : mUrl;
        mTitle = getIntent().getStringExtra("TITLE");
        changeTitle(mTitle);
    }

    private void initWeb() {
        // On API levels above 21, http resources inside https pages are blocked.
        if (Build.VERSION.SDK_INT > 21) {
            wvTask.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wvTask.getSettings().setBlockNetworkImage(false);

        Map<String, String> map = new HashMap<>();
        // The referer header goes only with this first load; pages reached later by links do not
        // get it from here.
        map.put("referer", Constants.REFERER);
        wvTask.loadUrl(mUrl, map);
        wvTask.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getHitTestResult();
                try {
                    // pdf 交给文档页面，非 http(s) 链接交给系统处理
                    if (url.toLowerCase().endsWith(".pdf")) {
                        Intent intent = new Intent(LocationWebActivity.this, DocumentShowActivity.class);
                        intent.putExtra("DOWNLOADURL", url);
                        startActivity(intent);
                        return true;
                    } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } catch (Exception e) {
                    // If starting the handler throws, returning false lets the WebView try to load
                    // the link itself.
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load, the script passes the belongnews attribute of the page's
                // first title element to window.android.getTitle; if the attribute is absent, the
                // concatenation yields the string "null".
                view.loadUrl("javascript:window.android.getTitle(''+document.getElementsByTagName('title')[0].getAttribute('belongnews')+'');");
                super.onPageFinished(view, url);
            }
        });
        wvTask.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });


    }


    @Override
    public void onDestroy() {
        mLeftClickListener = null;
        // Passing true also removes cached files on disk, not only the in-memory cache.
        wvTask.clearCache(true);
        if (wvTask != null) {
            wvTask.destroy();
        }
        DataCleanManager.cleanCache(this);
        super.onDestroy();
    }
}
