/*
 * Describes one coded entry from the sample below, with a code, a parent code, a title, an icon
 * name, a url and a status. The String getters turn null into an empty string, and getData turns
 * null into a new empty list. Setters store values unchanged.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataBean implements Serializable {
    /**
     * createTime: "2019-01-19 11:01:55"
     * id: 104
     * status: 1
     * code: "3302"
     * icon: "meitan"
     * list: null
     * parentCode: "330"
     * title: "宁波"
     * url: ""
     * data: []
     */

    private String createTime;
    private int id;
    /**
     * status arrives as a number in the sample but is stored as a String, so comparisons must use
     * its text form, for example "1".
     */
    private String status;
    private String code;
    private String icon;
    /**
     * The sample gives null for list, in which case getList returns an empty string.
     */
    private String list;
    private String parentCode;
    private String title;
    private String url;
    /**
     * The element type is unknown, so callers cast each element themselves. When the field is
     * null, anything added to the list that getData returns is not kept.
     */
    private List<?> data;

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getList() {
        return list == null ? "" : list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getParentCode() {
        return parentCode == null ? "" : parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<?> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<?> data) {
        this.data = data;
    }
}
