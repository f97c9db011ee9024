/*
 * Read-only detail of a booking request: requester name and phone, type, remark and creation time,
 * plus the reply with its time. All fields are strings, both times included, and stay null when
 * absent.
 */
package com.renralia.yq.bean;

/**
 * 预约申请详情
 */
public class ApplyDetailBean {
    private String icon;
    private String title;
    private String userName;
    private String userTel;
    private String typeName;
    private String remark;
    private String createTime;
    private String reply;
    private String replyTime;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
