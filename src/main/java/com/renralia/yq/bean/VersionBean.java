/*
 * Describes an app version: a numeric code and display name, a download URL, a force-update flag
 * and a list of description lines.
 */
package com.renralia.yq.bean;

import java.util.List;

/**
 * 版本更新
 */
public class VersionBean {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private boolean forceUpdate;
    /**
     * getUpdateDesc returns this field unchanged, so it can be null.
     */
    private List<String> updateDesc;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public List<String> getUpdateDesc() {
        return updateDesc;
    }
}
