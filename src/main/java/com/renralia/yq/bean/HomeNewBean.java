/*
 * Describes one product entry of the home screen: identity and display fields for the product,
 * plus a list of AppLayoutsBean sections that each hold their own HomeItemBean items. The outer
 * getters return fields as stored, so unset values read null. AppLayoutsBean getters instead
 * substitute "" or a new empty list.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeNewBean implements Serializable {


    private String activeIconUrl;
    private String productCode;
    private String productIconUrl;
    private String productName;

    /**
     * Boxed Integer, so an absent id stays null, and unboxing it to int throws a
     * NullPointerException.
     */
    private Integer productId;
    private String subtitle;


    private List<AppLayoutsBean> appLayouts;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }



    public String getActiveIconUrl() {
        return activeIconUrl;
    }

    public void setActiveIconUrl(String activeIconUrl) {
        this.activeIconUrl = activeIconUrl;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductIconUrl() {
        return productIconUrl;
    }

    public void setProductIconUrl(String productIconUrl) {
        this.productIconUrl = productIconUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * May return null, because no empty-list fallback is applied here; check for null before
     * iterating.
     */
    public List<AppLayoutsBean> getAppLayouts() {
        return appLayouts;
    }

    public void setAppLayouts(List<AppLayoutsBean> appLayouts) {
        this.appLayouts = appLayouts;
    }

    /**
     * One section of the layout: a code, icon, name, subtitle and its items. None of its getters
     * returns null.
     */
    public static class AppLayoutsBean implements Serializable {

        private String layoutCode;
        private String layoutIconUrl;
        private String layoutName;
        private String subtitle;
        private List<HomeItemBean> data;

        public String getLayoutCode() {
            return layoutCode==null?"":layoutCode;
        }

        public void setLayoutCode(String layoutCode) {
            this.layoutCode = layoutCode;
        }

        public String getLayoutIconUrl() {
            return layoutIconUrl==null?"":layoutIconUrl;
        }

        public void setLayoutIconUrl(String layoutIconUrl) {
            this.layoutIconUrl = layoutIconUrl;
        }

        public String getLayoutName() {
            return layoutName==null?"":layoutName;
        }

        public void setLayoutName(String layoutName) {
            this.layoutName = layoutName;
        }

        public String getSubtitle() {
            return subtitle==null?"":subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        /**
         * Returns a new, detached empty list when unset, so changes to that result are not kept;
         * store items through setData.
         */
        public List<HomeItemBean> getData() {
            return data==null? new ArrayList<>():data;
        }

        public void setData(List<HomeItemBean> data) {
            this.data = data;
        }

    }
}
