/*
 * Groups the home screen's content as eight separate lists of HomeItemBean, one per section, each
 * read and written whole through its own getter and setter pair. Unlike the other beans here, its
 * getters return the stored field as it is, so a section that was never set reads as null.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页
 */
public class HomeBean implements Serializable {

    /**
     * All eight lists share the HomeItemBean item type; which section an item belongs to is given
     * only by the list that holds it.
     */
    private List<HomeItemBean> l_enterprisewall_services;//企业风采
    private List<HomeItemBean> l_ecological_services;//生态服务
    private List<HomeItemBean> l_user_services;//服务大厅
    private List<HomeItemBean> l_announcement_services;//公告活动
    private List<HomeItemBean> l_banner_services;//轮播图
    private List<HomeItemBean> l_government_services;
    private List<HomeItemBean> l_company_services;
    private List<HomeItemBean> l_information_services;



    /**
     * Returns null when unset, because no empty-list fallback is applied in this class; every
     * getter here behaves this way, so check for null before iterating.
     */
    public List<HomeItemBean> getL_enterprisewall_services() {
        return l_enterprisewall_services;
    }

    public void setL_enterprisewall_services(List<HomeItemBean> l_enterprisewall_services) {
        this.l_enterprisewall_services = l_enterprisewall_services;
    }

    public List<HomeItemBean> getL_ecological_services() {
        return l_ecological_services;
    }

    public void setL_ecological_services(List<HomeItemBean> l_ecological_services) {
        this.l_ecological_services = l_ecological_services;
    }

    public List<HomeItemBean> getL_user_services() {
        return l_user_services;
    }

    public void setL_user_services(List<HomeItemBean> l_user_services) {
        this.l_user_services = l_user_services;
    }

    public List<HomeItemBean> getL_announcement_services() {
        return l_announcement_services;
    }

    public void setL_announcement_services(List<HomeItemBean> l_announcement_services) {
        this.l_announcement_services = l_announcement_services;
    }

    public List<HomeItemBean> getL_banner_services() {
        return l_banner_services;
    }

    public void setL_banner_services(List<HomeItemBean> l_banner_services) {
        this.l_banner_services = l_banner_services;
    }

    public List<HomeItemBean> getL_government_services() {
        return l_government_services;
    }

    public void setL_government_services(List<HomeItemBean> l_government_services) {
        this.l_government_services = l_government_services;
    }

    public List<HomeItemBean> getL_company_services() {
        return l_company_services;
    }

    public void setL_company_services(List<HomeItemBean> l_company_services) {
        this.l_company_services = l_company_services;
    }

    public List<HomeItemBean> getL_information_services() {
        return l_information_services;
    }

    public void setL_information_services(List<HomeItemBean> l_information_services) {
        this.l_information_services = l_information_services;
    }
}
