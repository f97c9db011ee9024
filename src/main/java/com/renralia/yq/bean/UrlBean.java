/*
 * Serializable holder for an alert title, an alert flag, content, a secrecy value, an image URL
 * and a URL. Null handling differs between fields.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

public class UrlBean implements Serializable {
    private String alertTitle;
    private String alertFlat;
    private String content;
    private String secrecy;
    private String imgUrl;
    private String url;

    public String getAlertTitle() {
        return alertTitle == null ? "" : alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle == null ? "" : alertTitle;
    }

    public String getAlertFlat() {
        return alertFlat == null ? "" : alertFlat;
    }

    public void setAlertFlat(String alertFlat) {
        this.alertFlat = alertFlat == null ? "" : alertFlat;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public String getSecrecy() {
        return secrecy == null ? "" : secrecy;
    }

    public void setSecrecy(String secrecy) {
        // This setter keeps null, but getSecrecy still returns "" for it. The first three fields
        // map null to "" in both their setters and getters.
        this.secrecy = secrecy;
    }

    /**
     * imgUrl and url have no null handling, so their getters return null when unset.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
