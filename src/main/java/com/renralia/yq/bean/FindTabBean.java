/*
 * Wraps the discovery list as ListBean items; getData may return null.
 */
package com.renralia.yq.bean;

import java.util.List;

/**
 * 发现列表
 */
public class FindTabBean {
    private List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }
}
