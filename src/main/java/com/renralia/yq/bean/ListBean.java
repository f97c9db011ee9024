/*
 * One item shape shared by the cockpit organization tree, discovery news and activities, and
 * enterprise products. Which fields are filled depends on the source, and the rest stay null, 0 or
 * false. The organization part nests: list holds child items of the same type, forming the tree,
 * and select marks an item as chosen.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表项：驾驶舱组织树、发现资讯/活动、企业产品
 */
public class ListBean implements Serializable {
    //驾驶舱组织
    private int organId;
    private String organName;
    /**
     * Changed through setSelect and false by default.
     */
    private boolean select;
    /**
     * Child nodes of the same type, forming the next tree level.
     */
    private List<ListBean> list;
    //发现
    private String code;
    private String title;
    private String typeName;
    private String icon;
    private String showTime;
    private String detailUrl;
    private String url;
    private String shareContent;
    private String wxShareUrl;
    /**
     * Returned as stored and may be null, unlike getList.
     */
    private List<String> labelStrList;
    //活动
    private String activityTypeName;
    private String activityName;
    private String imageUrl;
    private int activityStatus;
    /**
     * An Integer rather than an int, so it can be null when absent and must be checked before
     * unboxing.
     */
    private Integer needLive;
    private String liveUrl;
    //产品
    private String productImg;
    private String productName;
    private String productDetailUrl;

    public int getOrganId() {
        return organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ListBean> getList() {
        // A null list yields a new empty list that is not stored, so items added to it are lost;
        // use setList to attach children.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getIcon() {
        return icon;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getWxShareUrl() {
        return wxShareUrl;
    }

    public List<String> getLabelStrList() {
        return labelStrList;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public Integer getNeedLive() {
        return needLive;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDetailUrl() {
        return productDetailUrl;
    }
}
