/*
 * Holds the read-only detail page URL of an activity.
 */
package com.renralia.yq.bean;

/**
 * 活动详情地址
 */
public class ActivityDetailUrlBean {
    private String detailUrl;

    public String getDetailUrl() {
        return detailUrl;
    }
}
