/*
 * Holds one page of service news: the total page count and that page's HomeItemBean entries.
 */
package com.renralia.yq.bean;

import java.util.List;

/**
 * 服务资讯列表（分页）
 */
public class ServicesListBean {
    private int totalPage;
    private List<HomeItemBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<HomeItemBean> getData() {
        return data;
    }
}
