/*
 * String helpers for web addresses: percent encoding and decoding, adding the "?" or "&"
 * separator, reading or replacing one query parameter, and building page urls with the login token
 * and park parameters. formateUrlByparmas and its no-token variant both rely on getUrl to leave
 * the url ready for one more key=value pair. isOwnHost compares a url's host with the API base
 * url's host and two fixed portal hosts.
 */
package com.renralia.yq.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RetrofitCilent;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    public static String toURLEncoded(String paramString) {
        // Null or empty input and any encoding failure all give an empty string, so callers cannot
        // tell a failure from empty input.
        if (paramString == null || paramString.equals("")) {
            return "";
        }

        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            // URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {

        }

        return "";
    }

    public static String toURLDecoder(String paramString) {
        if (paramString == null || paramString.equals("")) {
            return "";
        }

        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            // A malformed escape, such as a lone "%", throws IllegalArgumentException, which is
            // caught below and turned into an empty string.
            str = URLDecoder.decode(str, "UTF-8");
            return str;
        } catch (UnsupportedEncodingException | IllegalArgumentException localException) {

        }

        return "";
    }

    /**
     * 传入Url并且根据最后的内容判断是否要加上 ? 或者&
     *
     * @param url
     * @return
     */
    public static String getUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Examples: "a/b" becomes "a/b?", "a?x=1" becomes "a?x=1&", and "a?x=" is returned as is
        // so that a value can follow.
        if (!url.contains("?")) {
            url += "?";
        }
        if (url.endsWith("?") || url.endsWith("=")) {
            return url;
        }
        return url + "&";
    }

    /**
     * Both java.net.URL parsing and the platform's URLUtil and WEB_URL checks must pass; a
     * MalformedURLException gives false.
     */
    private boolean isValid(String url) {
        try {
            new URL(url);
            return (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url)
                    .matches());
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * 获取URL对应情况下的某个键的值
     */
    public static String getParmasByKey(Uri uri, String key) {
        // Works on the encoded query, so the value returned is still percent-encoded. Pairs
        // without exactly one "=" are skipped, so "key=" and "a=b=c" never match. The first
        // matching key wins, and a missing key gives an empty string.
        String query = uri.getEncodedQuery();
        if (!TextUtils.isEmpty(query)) {
            String[] split = query.split("&");
            for (String split1 : split) {
                String[] split2 = split1.split("=");
                if (split2 != null && split2.length == 2 && split2[0].equals(key)) {
                    return split2[1];
                }
            }
        }
        return "";
    }

    /**
     * 给链接添加token等其他参数信息
     *
     * @param url
     * @return
     */
    public static String formateUrlByparmas(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // PDF links are returned untouched, with no separator, token or park parameters.
        if (url.toLowerCase().endsWith(".pdf")) {
            return url;
        }
        url = getUrl(url);
        // A url that already carries a token value is left alone; one ending in "token=" still
        // gets the token appended after it.
        if (!url.endsWith("token=") && url.contains("token=")) {
            return url;
        }
        String token = "";
        if (!TextUtils.isEmpty(NetConfig.TOKEN)) {
            // With no stored token nothing is added here, yet the park parameters below are still
            // appended.
            token = (url.endsWith("token=") ? "" : "token=") + NetConfig.TOKEN;
        }

        // If "parkId=" is already present, URL_MARKET_ACTIVITY is appended; otherwise URL_MARKET
        // followed by the current Constants.PARKID.
        return url + token + (url.contains("parkId=") ? Constants.URL_MARKET_ACTIVITY : Constants.URL_MARKET + Constants.PARKID);
    }


    public static String formateUrlByparmasNoToken(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = getUrl(url);
        return url + (url.contains("parkId=") ? Constants.URL_MARKET_ACTIVITY : Constants.URL_MARKET + Constants.PARKID);
    }

    /**
     * 是否本应用自己的页面（与接口同域，或园区门户）：只有这些页面才带上登录凭证
     */
    public static boolean isOwnHost(String url) {
        // An empty url or a url with no host gives a null host and false. Matching is exact, so
        // subdomains of these hosts do not count.
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(RetrofitCilent.getBaseUrl()).getHost())
                || host.equals("portal.example") || host.equals("park-portal.example"));
    }

    public static String getUrlHost(String url) {
        try {
            URL u = new URL(url);
            // Keeps only the scheme and host plus a trailing slash, dropping port, path and query;
            // if parsing fails the input is returned unchanged.
            url = u.getProtocol() + "://" + u.getHost() + "/";
        } catch (MalformedURLException e) {
        }
        return url;
    }

    public static String changeParamForKey(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        // Replaces the value of every occurrence of key at the start or after "?" or "&", keeping
        // that separator through $1. Quoting keeps special characters in key and value literal.
        // Example: key "id" and value "7" turn "a?id=3&x=1" into "a?id=7&x=1"; if the key is
        // absent, nothing is added.
        String match = "(^|[?&])" + Pattern.quote(key) + "=[^&]*";
        String replace = "$1" + Matcher.quoteReplacement(key + "=" + value);
        return url.replaceAll(match, replace);
    }
}
