/*
 * Read-only company name and URL for an invitation QR code.
 */
package com.renralia.yq.bean;

/**
 * 邀请二维码
 */
public class InviteQrBean {
    private String companyName;
    private String url;

    public String getCompanyName() {
        return companyName;
    }

    public String getUrl() {
        return url;
    }
}
