/*
 * Read-only government service entry with forward type, permissions, URL, code, extra type and
 * image URL, all kept as strings.
 */
package com.renralia.yq.bean;

/**
 * 政务服务
 */
public class GovermentBean {
    private String forwardType;
    private String permissions;
    private String url;
    private String code;
    private String extType;
    private String imgUrl;

    public String getForwardType() {
        return forwardType;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public String getExtType() {
        return extType;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
