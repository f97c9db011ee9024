/*
 * Serializable row of a report info list holding a title, tips, a key, a value and int and boolean
 * display codes. The String setters and getters map null to "", so reads never return null. The
 * constructors assign fields directly, so a null passed there stays stored but still reads as "".
 */
package com.renralia.yq.bean;

import java.io.Serializable;

public class ReportInfoListBean implements Serializable {
    public ReportInfoListBean(String title, int state, String key, String value, int changed, boolean html) {
        this.title = title;
        this.state = state;
        this.key = key;
        this.value = value;
        this.changed = changed;
        this.html = html;
    }

    /**
     * Key-value form: title and titleTips stay null and read as "", while kind, state and changed
     * stay 0 and html stays false.
     */
    public ReportInfoListBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * kind, state and changed are plain ints with no range check; when unset they read 0.
     */
    private int kind;
    private int changed = 0;
    private String titleTips;
    private String title; // 标题
    private int state;
    private String key;
    private boolean html = false;
    private String value;//内容
    private boolean isOthers=false;
    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getChanged() {
        return changed;
    }

    public void setChanged(int changed) {
        this.changed = changed;
    }

    public String getTitleTips() {
        return titleTips == null ? "" : titleTips;
    }

    public void setTitleTips(String titleTips) {
        this.titleTips = titleTips == null ? "" : titleTips;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getKey() {
        return key == null?"":key;
    }

    public void setKey(String key) {
        this.key = key == null?"":key;
    }

    public boolean isHtml() {
        return html;
    }

    public void setHtml(boolean html) {
        this.html = html;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }
}
