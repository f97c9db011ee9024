/*
 * Shows either plain text or a web page in one fragment, chosen by initData. An empty url shows
 * content in the text view; otherwise the url is loaded in the WebView. The url and content come
 * from the constructors and are saved in onSaveInstanceState. onBindView reads them back when the
 * fragment is recreated without them.
 */
package com.renralia.yq.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseFrament;
import com.renralia.yq.utils.UrlUtils;

public class FragmentWeb extends BaseFrament {


    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private String url;
    private String content;

    public FragmentWeb() {
    }

    public FragmentWeb(String url) {
        this.url = url;
    }

    public FragmentWeb(String content, String url) {
        this.url = url;
        this.content = content;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_web;
    }


    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(url)) {
            setContent(content);
        } else {
            setUrl(url);
        }
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        mUnbinder = ButterKnife.bind(this, view);
        // Restores only when both fields are still null, so values passed to a constructor are
        // never overwritten by saved state.
        if (savedInstanceState != null && url == null && content == null) {
            //系统重建时取回页面
            url = savedInstanceState.getString("URL");
            content = savedInstanceState.getString("CONTENT");
        }
        // Applies only above LOLLIPOP, so API 21 itself keeps the WebView default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWeb.getSettings().setBlockNetworkImage(false); // 解决图片不显示

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("URL", url);
        outState.putString("CONTENT", content);
    }

    /**
     * The null checks let this run before views are bound; the WebView is hidden so only the text
     * shows.
     */
    public void setContent(String content) {
        if (mWeb != null) {
            mWeb.setVisibility(View.GONE);
        }
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }

    /**
     * Unlike setContent, this needs bound views.
     */
    public void setUrl(String url) {
        mTvContent.setVisibility(View.GONE);
        // A pname parameter is appended directly after whatever UrlUtils.getUrl returns.
        String urlStr = UrlUtils.getUrl(url) + "pname=园区";
        mWeb.loadUrl(urlStr);
    }

}
