/*
 * Read-only description of a title bar button set from H5: type, icon URL, URL, content and the
 * fun string, all stored as strings.
 */
package com.renralia.yq.bean;

/**
 * H5设置的标题栏按钮
 */
public class JsTitleBean {
    private String type;
    private String iconUrl;
    private String url;
    private String content;
    private String fun;

    public String getType() {
        return type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getFun() {
        return fun;
    }
}
