/*
 * Holds one read-only URL for the about page.
 */
package com.renralia.yq.bean;

/**
 * 关于我们
 */
public class AboutUsBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
