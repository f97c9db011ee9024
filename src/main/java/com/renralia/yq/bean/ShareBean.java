/*
 * Holds share data: a code plus the URL, title, icon and content used for sharing. All are
 * read-only and returned unchanged, so any of them can be null.
 */
package com.renralia.yq.bean;

/**
 * 分享信息
 */
public class ShareBean {
    private String code;
    private String shareUrl;
    private String shareTitle;
    private String shareIcon;
    private String shareContent;

    public String getCode() {
        return code;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareContent() {
        return shareContent;
    }
}
