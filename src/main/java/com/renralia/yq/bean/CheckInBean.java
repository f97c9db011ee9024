/*
 * Read-only settlement or booking resource type with an id, names, phone, content and URL. It is
 * Serializable, so it can travel in an Intent or Bundle.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

/**
 * 入驻/预约资源类型
 */
public class CheckInBean implements Serializable {
    private int id;
    private String typeName;
    private String type;
    private String userTel;
    private String content;
    private String url;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getType() {
        return type;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
