/*
 * Read-only name and avatar URL of a company administrator.
 */
package com.renralia.yq.bean;

/**
 * 企业管理员
 */
public class ComUserBean {
    private String headImgUrl;
    private String name;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getName() {
        return name;
    }
}
