/*
 * Describes one message category row: its type key, title, icon, latest content and date, unread
 * count and notification status. Only notifyStatus has a setter, so it is the one value that can
 * be changed on an existing instance, and the class is Serializable.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

/**
 * 消息分类
 */
public class MsgAcitityBean implements Serializable {
    private String type;
    private String typeTitle;
    private String iconUrl;
    private String content;
    private String dateString;
    private int unreadCount;
    private int notifyStatus;

    public String getType() {
        return type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getContent() {
        return content;
    }

    public String getDateString() {
        return dateString;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(int notifyStatus) {
        this.notifyStatus = notifyStatus;
    }
}
