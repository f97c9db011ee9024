/*
 * Holds the result of a QR scan: jump type, content, app id, type, code, and a nested ParamBean
 * with park, activity and ticket ids.
 */
package com.renralia.yq.bean;

/**
 * 扫码结果
 */
public class QrScanResultBean {
    private String jumpType;
    private String content;
    private String appId;
    private String type;
    private String code;
    private ParamBean param;

    /**
     * Each string getter of the outer class turns null into "", so callers can test emptiness
     * without a null check. getParam and the ParamBean getters return their fields unchanged, so
     * those can be null.
     */
    public String getJumpType() {
        return jumpType == null ? "" : jumpType;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public ParamBean getParam() {
        return param;
    }

    public static class ParamBean {
        private String parkId;
        private String activityCode;
        private String ticketId;

        public String getParkId() {
            return parkId;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public String getTicketId() {
            return ticketId;
        }
    }
}
