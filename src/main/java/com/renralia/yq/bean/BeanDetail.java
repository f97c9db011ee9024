package com.renralia.yq.bean;

import java.io.Serializable;

/**
 * Holds the fields of the JSON sample below: an app id, a gh_id value, a path, a pages value and
 * an integer point. Setters and getters both map null to an empty string.
 */
public class BeanDetail implements Serializable {
    /*
    "appId": "<WECHAT_APP_ID>",
	"gh_id": "<GH_ID>",
	"path": "pages/loading?userName=",
    "pages":"aab",
    "point":1
     */

    private String appId;
    /**
     * The field keeps the underscored JSON key gh_id, but its accessors are getGhId and setGhId,
     * so getter-based tools see a property named ghId instead.
     */
    private String gh_id;
    private String path;
    private String pages;
    private int point;

    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId == null ? "" : appId;
    }

    public String getGhId() {
        return gh_id == null ? "" : gh_id;
    }

    public void setGhId(String ghId) {
        this.gh_id = ghId == null ? "" : ghId;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPages() {
        return pages == null ? "" : pages;
    }

    public void setPages(String pages) {
        this.pages = pages == null ? "" : pages;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
