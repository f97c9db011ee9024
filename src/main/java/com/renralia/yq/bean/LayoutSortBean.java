/*
 * Layout list of a single home tab, reusing HomeNewBean.AppLayoutsBean items.
 */
package com.renralia.yq.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页布局排序（单个 tab 的布局，结构同 HomeNewBean）
 */
public class LayoutSortBean {

    private List<HomeNewBean.AppLayoutsBean> appLayouts;

    public List<HomeNewBean.AppLayoutsBean> getAppLayouts() {
        // A null list yields a fresh empty list that is not stored.
        return appLayouts == null ? new ArrayList<>() : appLayouts;
    }
}
