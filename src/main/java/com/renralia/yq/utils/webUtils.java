/*
 * Holds shared helpers for the X5 WebView. One applies a fixed set of settings and optionally
 * registers a JavaScript bridge. The other reads the back-navigation history to report the
 * previous page's URL.
 */
package com.renralia.yq.utils;

import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 WebView 公共设置
 */
public class webUtils {

    /**
     * 常用设置；jsInterface 与 name 都不为空时注入 js 接口
     */
    public static void setWebSeeting(WebView webView, Object jsInterface, String name) {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the bridge registered below to be callable from pages.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        // Wide viewport plus overview mode lays pages out at their declared width and fits them to
        // the screen, with zoom disabled below.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // https 页面中不允许加载 http 资源
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Passing either as null skips the bridge, so the same helper serves pages with and
        // without one.
        if (jsInterface != null && name != null) {
            webView.addJavascriptInterface(jsInterface, name);
        }
    }

    /**
     * 后退一步将要显示的地址，没有时返回 ""
     */
    public static String getLastUrl(WebView webView) {
        // Works on a copy of the history; an index below 1 means there is no earlier entry. With
        // entries A, B, C and current index 2, the result is B's URL.
        WebBackForwardList list = webView.copyBackForwardList();
        if (list == null || list.getCurrentIndex() < 1) {
            return "";
        }
        WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex() - 1);
        return item == null || item.getUrl() == null ? "" : item.getUrl();
    }
}
